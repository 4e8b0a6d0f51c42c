/*
 * Holds one shared okhttp MediaType for UTF-8 JSON bodies, in a class that cannot be instantiated.
 */
package unnamed;

import okhttp3.MediaType;

/**
 * The media types of request bodies the app builds by hand.
 */
public final class ApiMediaTypes {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private ApiMediaTypes() {
    }
}
