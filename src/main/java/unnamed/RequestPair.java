package unnamed;

import okhttp3.RequestBody;

/**
 * Immutable holder joining a request header with its body; either field may be null.
 */
public class RequestPair {
    public final RequestHeader first;
    public final RequestBody second;

    public RequestPair(RequestHeader first, RequestBody second) {
        this.first = first;
        this.second = second;
    }
}
