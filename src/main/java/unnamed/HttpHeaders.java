package unnamed;

import java.util.List;

public final class HttpHeaders {
    private static final ByteSequence QUOTED_STRING_DELIMITERS = ByteSequence.encodeUtf8("\"\\");
    private static final ByteSequence TOKEN_DELIMITERS = ByteSequence.encodeUtf8("\t ,=");

    /**
     * Returns the next index in {@code input} at or after {@code pos} that contains a character from
     * {@code characters}. Returns the input length if none of the requested characters can be found.
     */
    public static int skipUntil(String input, int pos, String characters) {
        for (; pos < input.length(); pos++) if (characters.indexOf(input.charAt(pos)) != -1) break;
        return pos;
    }

    /**
     * Clamps parsed values: 5000000000 gives Integer.MAX_VALUE, -3 gives 0. Non-numeric text,
     * including overflow beyond long, gives defaultValue.
     */
    public static int parseSeconds(String value, int defaultValue) {
        try {
            long seconds = Long.parseLong(value);
            if (seconds > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else if (seconds < 0) {
                return 0;
            } else {
                return (int) seconds;
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void receiveHeaders(CookieStore cookieJar, WebUrl url, HeaderSet headers) {
        // Skips cookie parsing entirely when cookies are disabled.
        if (cookieJar == CookieStore.NO_COOKIES) return;
        List<WebCookie> cookies = WebCookie.parseAll(url, headers);
        if (cookies.isEmpty()) return;
        cookieJar.saveFromResponse(url, cookies);
    }

    /**
     * Returns true if the response must have a (possibly 0-length) body.
     */
    public static boolean hasBody(Response2 response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request.method.equals("HEAD")) {
            return false;
        }

        // Every status outside 1xx, 204 and 304 implies a body.
        int responseCode = response.code;
        if ((responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304) {
            return true;
        }

        // For 1xx, 204 and 304 responses, a body is still assumed when the headers announce one.
        if (HttpHeaders.contentLength(response) != -1L
                || "chunked".equalsIgnoreCase(response.headers.get("Transfer-Encoding"))) {
            return true;
        }

        return false;
    }

    /**
     * Missing or non-numeric Content-Length both report -1, meaning unknown.
     */
    public static long contentLength(Response2 response) {
        try {
            String value = response.headers.get("Content-Length");
            return value == null ? -1L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
