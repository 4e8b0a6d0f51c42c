/*
 * Holds an OkHttp Headers object and a RequestBody together in two final fields.
 */
package unnamed;

import okhttp3.Headers;

import okhttp3.RequestBody;

public class RequestPair {
    public final Headers first;
    public final RequestBody second;

    public RequestPair(Headers first, RequestBody second) {
        this.first = first;
        this.second = second;
    }
}
