// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Step counters and activity trackers a user links (SetupTracker, ConnectAppsFragment):
 * <ul>
 * <li>{@code GET services/api/connect/} (token): {@code {"urls": {"step_counter": [...], "activity_tracker": [...]}}},
 *     one {@code {service_name, url, logo}} per service of the seed's {@code trackers}; {@code url} is
 *     {@code "false"} for a linked service, else the page that links it.</li>
 * <li>{@code GET services/oauth/{name}/authorize/} (no token): the tracker's own authorisation page,
 *     with an Allow link to the {@code redirect_uri} carrying a new {@code code} and a Deny link
 *     (OAuth 2: fitbit, jawbone, runkeeper, strava). Garmin (OAuth 1) gets an {@code oauth_callback}
 *     and its links carry {@code oauth_token} and {@code oauth_verifier} ({@code null} when denied).
 *     These pages stand for the trackers' sites: their links name the host {@code localhost}, so they
 *     are not taken for the server's own pages (SetupWebViewClient watches for those). An activity
 *     tracker's Allow goes through its {@code allow} page first.</li>
 * <li>{@code GET services/oauth/{name}/allow/?code=..&state=..&redirect_uri=..} (no token): links the activity
 *     tracker to the user the {@code state} names, then sends the browser on to the redirect
 *     (ActivityTrackerFragment stops the browser there and sends no code).</li>
 * <li>{@code POST services/api/{name}/callback/?code=...} (token; the app's sendAuthCode posts the redirect
 *     URL): links the service to the caller when the code is one its page gave out.</li>
 * <li>{@code GET services/api/garmin/callback/?oauth_token=..&oauth_verifier=..} (token; the garmin page
 *     is reloaded with the Authorization header): links garmin.</li>
 * <li>{@code GET services/api/{name}/callback/?code=..&state=..} (no token): the page a browser lands on after
 *     the redirect (StepTrackerFragment lets the page load); links the service to the
 *     user the {@code state} of the connect page names, when the code is one its page gave out.</li>
 * <li>{@code GET services/api/disconnect/{name}/} (token): unlinks the service.</li>
 * <li>{@code GET media/trackers/{file}}: the trackers' logos.</li>
 * <li>{@code POST services/api/activities/steps/} (token, JSON {@code {"steps": [{date_time, value}]}}): the caller's
 *     step counts by day (StepSync, from Google Fit); a day posted again takes the newer count. Answers
 *     {@code {"steps": {day: count}}}, all the caller's days.</li>
 * </ul>
 * A linked step counter is the user's {@code connectedTracker} (login's {@code connected_tracker});
 * linked activity trackers are kept here.
 */
public final class TrackerArea implements Area {
    /** The trackers' logos: one green pixel each. */
    static final byte[] LOGO = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPwWR8AAAKWAUz5yDqGAAAAAElFTkSuQmCC");

    private State state;

    /** Codes given out by the authorisation pages (code → service) and linked activity trackers. */
    public static final class Links {
        final Map<String, String> codes = new HashMap<>();
        final Map<Integer, Set<String>> activity = new HashMap<>();
        /** The state each user's authorisation pages carry back to the redirect (state → user pk). */
        final Map<String, Integer> states = new HashMap<>();
        /** Step counts by user and day. */
        final Map<Integer, Map<String, Integer>> steps = new HashMap<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "services/api/connect/", this::connected);
        router.open("GET", "services/oauth/{name}/authorize/", this::authorizePage);
        router.open("GET", "services/oauth/{name}/allow/", this::allowPage);
        router.auth("GET", "services/api/garmin/callback/", this::garminCallback);
        router.auth("POST", "services/api/{name}/callback/", this::authCode);
        router.open("GET", "services/api/{name}/callback/", this::landingPage);
        router.auth("GET", "services/api/disconnect/{name}/", this::disconnect);
        router.open("GET", "media/trackers/{file}", q -> Response.bytes(200, "image/png", LOGO));
        router.auth("POST", "services/api/activities/steps/", this::postSteps);
    }

    Links links() {
        return state.part(Links.class, Links::new);
    }

    /** The seed's services of one kind ({@code step_counter} or {@code activity_tracker}). */
    JsonArray services(String kind) {
        JsonElement seed = state.seed("trackers");
        if (seed.isJsonObject() && seed.getAsJsonObject().has(kind)) {
            return seed.getAsJsonObject().getAsJsonArray(kind);
        }
        return new JsonArray();
    }

    String kindOf(String name) {
        for (String kind : new String[] {"step_counter", "activity_tracker"}) {
            for (JsonElement e : services(kind)) {
                if (e.getAsJsonObject().get("service_name").getAsString().equalsIgnoreCase(name)) {
                    return kind;
                }
            }
        }
        throw Response.detail(404, "Not found.");
    }

    boolean linked(State.User user, String name) {
        if ("step_counter".equals(kindOf(name))) {
            return name.equalsIgnoreCase(user.connectedTracker);
        }
        return links().activity.getOrDefault(user.pk, new HashSet<>()).contains(name.toLowerCase());
    }

    Response connected(Request q) {
        String base = base(q);
        String port = q.header("Host").replaceFirst(".*:", "");
        JsonObject urls = new JsonObject();
        for (String kind : new String[] {"step_counter", "activity_tracker"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : services(kind)) {
                String name = e.getAsJsonObject().get("service_name").getAsString();
                String callback = base + "services/api/" + name + "/callback/";
                String page = "http://localhost:" + port + "/services/oauth/" + name + "/authorize/?"
                        + ("garmin".equals(name)
                        ? "oauth_callback=" + encode(callback)
                        : "response_type=code&client_id=cerra&state=" + state(q.user())
                        + "&redirect_uri=" + encode(callback));
                out.add(Json.obj(
                        "service_name", name,
                        "url", linked(q.user(), name) ? "false" : page,
                        "logo", base + e.getAsJsonObject().get("logo").getAsString()));
            }
            urls.add(kind, out);
        }
        return Response.ok(Json.obj("urls", urls));
    }

    /**
     * For the OAuth 2 trackers this page accepts any client_id, any response_type and any
     * redirect_uri, and never checks them against a registered client. An OAuth 2 authorisation
     * server (RFC 6749) refuses a missing or unknown client_id or a redirect URI that is not the
     * client's, and shows its own error page instead of redirecting. It also answers an
     * unsupported response_type with an error.
     */
    Response authorizePage(Request q) {
        String name = q.param("name");
        kindOf(name);
        String code = UUID.randomUUID().toString().replace("-", "");
        links().codes.put(code, name);
        String allow;
        String deny;
        if ("garmin".equals(name)) {
            String back = q.query("oauth_callback") + "?oauth_token=" + code;
            allow = back + "&oauth_verifier=" + code;
            deny = back + "&oauth_verifier=null";
        } else {
            String state = q.query("state") == null ? "" : "&state=" + q.query("state");
            allow = q.query("redirect_uri") + "?code=" + code + state;
            if ("activity_tracker".equals(kindOf(name))) {
                allow = base(q) + "services/oauth/" + name + "/allow/?code=" + code + state
                        + "&redirect_uri=" + encode(q.query("redirect_uri"));
            }
            deny = q.query("redirect_uri") + "?error=access_denied" + state;
        }
        return html("<h1>Link " + name + " to Cerra Rewards</h1>"
                + "<a id=\"allow\" href=\"" + allow + "\">Allow</a> <a id=\"deny\" href=\"" + deny + "\">Deny</a>");
    }

    Response allowPage(Request q) {
        Integer user = q.query("state") == null ? null : links().states.get(q.query("state"));
        if (user == null) {
            throw Response.detail(400, "Unknown state.");
        }
        link(state.user(user), q.param("name"), q.query("code"));
        String back = q.query("redirect_uri") + "?code=" + q.query("code") + "&state=" + q.query("state");
        return html("<meta http-equiv=\"refresh\" content=\"0; url=" + back + "\"><p>" + q.param("name") + " is linked.</p>");
    }

    Response authCode(Request q) {
        return link(q.user(), q.param("name"), q.query("code"));
    }

    Response garminCallback(Request q) {
        link(q.user(), "garmin", q.query("oauth_verifier"));
        return html("<p>Garmin is linked.</p>");
    }

    Response link(State.User user, String name, String code) {
        String kind = kindOf(name);
        if (code == null || !name.equals(links().codes.remove(code))) {
            throw Response.detail(400, "Invalid authorization code.");
        }
        if ("step_counter".equals(kind)) {
            user.connectedTracker = name;
        } else {
            links().activity.computeIfAbsent(user.pk, k -> new HashSet<>()).add(name);
        }
        return Response.ok(Json.obj("service_name", name, "connected", true));
    }

    synchronized Response postSteps(Request q) {
        JsonElement body = q.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("steps") || !body.getAsJsonObject().get("steps").isJsonArray()) {
            throw Response.detail(400, "steps is required.");
        }
        Map<String, Integer> mine = links().steps.computeIfAbsent(q.user().pk, k -> new java.util.TreeMap<>());
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray("steps")) {
            JsonObject day = e.getAsJsonObject();
            mine.put(day.get("date_time").getAsString(), day.get("value").getAsInt());
        }
        return Response.ok(Json.obj("steps", mine));
    }

    /** The user's step counts by day (yyyy-MM-dd), as posted. */
    public static Map<String, Integer> steps(State state, int user) {
        return state.part(Links.class, Links::new).steps.getOrDefault(user, new HashMap<>());
    }

    Response landingPage(Request q) {
        // A browser that follows an Allow link lands here without the app's token: the state
        // names the user whose page it was.
        Integer user = q.query("state") == null ? null : links().states.get(q.query("state"));
        if (user != null && q.query("code") != null && links().codes.containsKey(q.query("code"))) {
            link(state.user(user), q.param("name"), q.query("code"));
        }
        return html("<p>You can go back to the app.</p>");
    }

    Response disconnect(Request q) {
        String name = q.param("name").toLowerCase();
        if (!linked(q.user(), name)) {
            throw Response.detail(400, name + " is not connected.");
        }
        if ("step_counter".equals(kindOf(name))) {
            q.user().connectedTracker = null;
        } else {
            links().activity.get(q.user().pk).remove(name);
        }
        return Response.ok(Json.obj("detail", "Disconnected."));
    }

    /** The state that names this user on the authorisation pages. */
    String state(State.User user) {
        for (Map.Entry<String, Integer> e : links().states.entrySet()) {
            if (e.getValue() == user.pk) {
                return e.getKey();
            }
        }
        String s = UUID.randomUUID().toString().replace("-", "");
        links().states.put(s, user.pk);
        return s;
    }

    /** The server's own address as the caller reached it, with a trailing slash. */
    static String base(Request q) {
        return "http://" + q.header("Host") + "/";
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    static Response html(String body) {
        return Response.bytes(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
