// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Method + path pattern → handler. Paths are compared with repeated slashes collapsed and leading and
 * trailing slashes ignored (the app builds some URLs as {@code base + "/profiles/..."} and calls some
 * without the trailing slash); the query is parsed apart. A pattern segment {@code {name}} matches any
 * one segment and is read with {@link Request#param}. Where several patterns match, the one with
 * fewer parameters wins ({@code users/current/} before {@code users/{pk}/}).
 *
 * <p>Routes added with {@link #auth} need {@code Authorization: Token <token>} naming a live token;
 * otherwise the answer is 401 {"detail": "Invalid token."} (the app logs out on 401). Routes added
 * with {@link #open} take no token. Handlers run one at a time, holding the State's lock.
 *
 * <p>A picture under {@code media/} that no area has a file for (the seed's logos, profile pictures,
 * rewards, events, receipts' pictures and documents) is a small PNG of one colour of its own.
 */
public final class Router implements HttpHandler {
    /** Handles one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;
        final int params;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.auth = auth;
            this.handler = handler;
            int n = 0;
            for (String s : segments) {
                if (isParam(s)) {
                    n++;
                }
            }
            this.params = n;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (isParam(segments[i])) {
                    values.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    private final State state;
    private final List<Route> routes = new ArrayList<>();

    Router(State state) {
        this.state = state;
    }

    /** A route that needs a valid token; {@link Request#user()} is the caller. */
    public void auth(String method, String pattern, Handler handler) {
        add(new Route(method.toUpperCase(Locale.ROOT), pattern, true, handler));
    }

    /** A route that takes no token (login, two-factor, register ...). */
    public void open(String method, String pattern, Handler handler) {
        add(new Route(method.toUpperCase(Locale.ROOT), pattern, false, handler));
    }

    private void add(Route route) {
        routes.add(route);
        routes.sort(Comparator.comparingInt(r -> r.params)); // stable: keeps registration order
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Response response;
        String path = normalise(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            response = dispatch(method, path, exchange, body);
        } catch (Response.Failure f) {
            response = f.response;
        } catch (Exception e) {
            System.err.println("[stub-server] " + method + " /" + path + " failed:");
            e.printStackTrace();
            response = Response.json(500, Json.obj("detail", "Stub server error: " + e));
        }
        if (response.status == 404 && method.equals("GET") && path.startsWith("media/")) {
            response = Response.solidPng(48, 48, path.hashCode() & 0xFFFFFF);
        }
        if (response.status == 404) {
            System.err.println("[stub-server] 404 " + method + " /" + path + " " + response.text());
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private Response dispatch(String method, String path, HttpExchange exchange, byte[] body) throws Exception {
        String[] segments = split(path);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            request.scheme = exchange instanceof HttpsExchange ? "https" : "http";
            synchronized (state) {
                String token = null;
                State.User user = null;
                if (route.auth) {
                    token = tokenOf(request.header("Authorization"));
                    user = token == null ? null : state.userForToken(token);
                    if (user == null) {
                        return Response.json(401, Json.obj("detail", "Invalid token."));
                    }
                }
                request.bind(params, token, user);
                return route.handler.handle(request);
            }
        }
        if (pathKnown) {
            return Response.json(405, Json.obj("detail", "Method \"" + method + "\" not allowed."));
        }
        return Response.json(404, Json.obj("detail", "Not found."));
    }

    /** The token of an {@code Authorization: Token <token>} header, or null. */
    static String tokenOf(String authorization) {
        if (authorization == null) {
            return null;
        }
        String[] words = authorization.trim().split("\\s+");
        if (words.length != 2 || !words[0].equalsIgnoreCase("Token") || words[1].isEmpty()) {
            return null;
        }
        return words[1];
    }

    /** Collapses repeated slashes and drops the leading and trailing one. */
    static String normalise(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String[] split(String path) {
        String p = normalise(path);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static boolean isParam(String segment) {
        return segment.startsWith("{") && segment.endsWith("}") && segment.length() > 2;
    }
}
