// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request as a handler sees it: method, normalised path, path parameters, query, headers and
 * the body read as a form (x-www-form-urlencoded), JSON or multipart/form-data, whichever the
 * Content-Type says. On authenticated routes {@link #user()} is the caller.
 */
public final class Request {
    public final String method;
    /** The path with repeated slashes collapsed and no leading or trailing slash, e.g. {@code profiles/api/logout}. */
    public final String path;
    /** "https" when asked through {@link StubServer#listenTls()}, else "http". */
    public String scheme = "http";
    private final Headers headers;
    private final byte[] body;
    private final Map<String, List<String>> query;
    private Map<String, String> pathParams = Collections.emptyMap();
    private Map<String, List<String>> form;
    private List<Multipart.Part> parts;
    private JsonElement json;
    private State.User user;
    private String token;

    Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = decodeForm(rawQuery);
        String type = contentType();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form = decodeForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            String boundary = Multipart.boundary(header("Content-Type"));
            parts = boundary == null ? new ArrayList<>() : Multipart.parse(body, boundary);
        } else if (type.contains("json") || looksLikeJson()) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonSyntaxException e) {
                throw Response.detail(400, "JSON parse error - " + e.getMessage());
            }
        }
    }

    void bind(Map<String, String> pathParams, String token, State.User user) {
        this.pathParams = pathParams;
        this.token = token;
        this.user = user;
    }

    // ---- path, query, headers

    /** A path parameter of the route pattern, e.g. {@code param("pk")} for {@code .../{pk}/}. */
    public String param(String name) {
        return pathParams.get(name);
    }

    /** The first value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, List<String>> queryParams() {
        return query;
    }

    /** A request header (case-insensitive name), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    // ---- body

    public byte[] body() {
        return body;
    }

    /** Form fields: the url-encoded body, or the text parts of a multipart body; empty otherwise. */
    public Map<String, List<String>> form() {
        if (form != null) {
            return form;
        }
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (parts != null) {
            for (Multipart.Part p : parts) {
                if (!p.isFile() && p.name != null) {
                    fields.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p.text());
                }
            }
        }
        return fields;
    }

    /** The parsed JSON body, or JsonNull when the body is not JSON. */
    public JsonElement json() {
        return json == null ? JsonNull.INSTANCE : json;
    }

    /** The parts of a multipart body (empty when the body is not multipart). */
    public List<Multipart.Part> parts() {
        return parts == null ? Collections.emptyList() : parts;
    }

    /** The first multipart part with the given name, or null. */
    public Multipart.Part part(String name) {
        for (Multipart.Part p : parts()) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A body field whatever the encoding: a form field, a multipart text part or a member of a JSON
     * object (primitives as text, anything else as JSON). Null when absent.
     */
    public String field(String name) {
        List<String> v = form().get(name);
        if (v != null && !v.isEmpty()) {
            return v.get(0);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement e = ((JsonObject) json).get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** The full address of a path of this server as the caller reached it ("" for none), for a picture loaded as it comes. */
    public String url(String path) {
        return path == null || path.isEmpty() ? "" : scheme + "://" + header("Host") + "/" + path;
    }

    // ---- caller

    /** The authenticated caller; null on routes registered with {@link Router#open}. */
    public State.User user() {
        return user;
    }

    /** The token the caller sent (authenticated routes). */
    public String token() {
        return token;
    }

    // ----

    private String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t.toLowerCase(Locale.ROOT).trim();
    }

    private boolean looksLikeJson() {
        for (byte b : body) {
            if (!Character.isWhitespace(b)) {
                return b == '{' || b == '[';
            }
        }
        return false;
    }

    static Map<String, List<String>> decodeForm(String encoded) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>())
                    .add(URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
