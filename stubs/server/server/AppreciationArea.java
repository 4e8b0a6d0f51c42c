// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Peer-to-peer appreciation (P2PUsersFragment, AppreciateUserActivity):
 * <ul>
 * <li>{@code GET profiles/api/organizations/?affiliated=1&appreciation} (token): the organisations
 *     whose people the caller may appreciate, {@code {count, results:[{pk, name, slug}]}};
 *     {@code GET profiles/api/organizations/{pk}/} one with its departments, and
 *     {@code GET profiles/api/departments/} the caller's organisation's departments.</li>
 * <li>{@code GET profiles/api/users_light/?page&page_size[&organization|&department][&search&limit]}
 *     and {@code GET profiles/api/users/?search[&organization]&appreciation} (token): colleagues
 *     of the caller's organisation (never the caller), paged with an absolute {@code next}.</li>
 * <li>{@code GET profiles/api/user_strengths/[?organization]} (token): the strengths (seed key
 *     {@code strengths}) and what is left of the caller's monthly allowance.</li>
 * <li>{@code GET finance/api/appreciations/?user&strength} (token): what a user received for a
 *     strength, by appreciator (ShowAppreciateMessageActivity).</li>
 * <li>{@code POST profiles/api/strength_recognition/} (token, JSON {@code {user:[pk…], strength,
 *     points, subject, message, notify_dept}}): records the appreciation, debits the giver's
 *     monthly budget, credits each receiver's points and endorses the strength on their profile.</li>
 * </ul>
 * The rules come from the seed key {@code appreciation_settings}: {@code appreciation_value} (a
 * fixed number of points per receiver, 0 for free entry), {@code appreciations_per_month} (how many
 * appreciations a giver sends a month) and {@code message_characters} (the shortest message). The
 * monthly points budget is the organisation's {@code p2p_points_limit}. Refusals are 400 with a
 * JSON list of messages, which the app shows without the brackets and quotes.
 */
public final class AppreciationArea implements Area {
    static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    /** The received appreciations' time, in UTC, as AppreciateMessagesAdapter parses it. */
    static final DateTimeFormatter RECEIVED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);

    private State state;

    /** The rules of appreciation_settings (tests may change them). */
    public static final class Settings {
        public int appreciationValue;
        public int appreciationsPerMonth;
        public int messageCharacters;
    }

    /** One appreciation sent: one giver, one strength, to each of the receivers. */
    public static final class Appreciation {
        public int id;
        public int giver;
        public List<Integer> receivers = new ArrayList<>();
        public int strength;
        /** Points each receiver got. */
        public int points;
        public String subject;
        public String message;
        public boolean notifyDept;
        public LocalDateTime created;
        /** Users who like this appreciation in the recognition feed. */
        public List<Integer> likes = new ArrayList<>();
    }

    /** Everything appreciated so far, oldest first, and the rules. */
    public static final class Appreciations {
        public final List<Appreciation> all = new ArrayList<>();
        public Settings settings;
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        // profiles/api/organizations/ and organizations/{pk}/ are shared with sign-up, which calls
        // them without a token: SignupArea answers them and hands the signed-in calls here.
        router.auth("GET", "profiles/api/departments/", this::departments);
        router.auth("GET", "profiles/api/users_light/", this::users);
        router.auth("GET", "profiles/api/users/", this::users);
        router.auth("GET", "profiles/api/user_strengths/", this::strengths);
        router.auth("POST", "profiles/api/strength_recognition/", this::appreciate);
        router.auth("GET", "finance/api/appreciations/", this::received);
    }

    /**
     * The appreciations a user received for one strength, newest first, grouped by appreciator:
     * {@code {next, results:[{appreciator:{…}, strengths:[{context:{message, strength_id, subject},
     * points, created}]}]}}, ten appreciators a page.
     */
    Response received(Request q) {
        int user = number(q.query("user"), q.user().pk);
        String strength = q.query("strength");
        java.util.Map<Integer, JsonArray> byGiver = new java.util.LinkedHashMap<>();
        for (int i = data().all.size() - 1; i >= 0; i--) {
            Appreciation a = data().all.get(i);
            if (!a.receivers.contains(user) || strength != null && !strength.equals(String.valueOf(a.strength))) {
                continue;
            }
            byGiver.computeIfAbsent(a.giver, k -> new JsonArray()).add(Json.obj(
                    "context", Json.obj("message", a.message, "strength_id", a.strength, "subject", a.subject),
                    "points", a.points, "created", RECEIVED.format(a.created.atZone(ZoneId.systemDefault())
                            .withZoneSameInstant(ZoneOffset.UTC))));
        }
        List<Integer> givers = new ArrayList<>(byGiver.keySet());
        int page = number(q.query("page"), 1);
        int from = Math.min((page - 1) * 10, givers.size());
        int to = Math.min(from + 10, givers.size());
        JsonArray results = new JsonArray();
        for (int giver : givers.subList(from, to)) {
            results.add(Json.obj("appreciator", summary(state.user(giver)), "strengths", byGiver.get(giver)));
        }
        String next = to < givers.size() ? "http://" + q.header("Host") + "/" + q.path + "/?" + pageQuery(q, page + 1) : null;
        return Response.ok(Json.obj("count", givers.size(), "next", next, "previous", null, "results", results));
    }

    Appreciations data() {
        return of(state);
    }

    /** The appreciations and rules kept in the state (made from the seed on first use). */
    public static Appreciations of(State state) {
        return state.part(Appreciations.class, () -> {
            Appreciations a = new Appreciations();
            JsonElement seed = state.seed("appreciation_settings");
            a.settings = seed.isJsonObject() ? Json.SEED.fromJson(seed, Settings.class) : new Settings();
            return a;
        });
    }

    /** The departments of the caller's organisation, as a page. */
    Response departments(Request q) {
        JsonArray results = departmentList(q.user().organization);
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    JsonArray departmentList(int organization) {
        JsonArray out = new JsonArray();
        for (State.Department d : state.departments(organization)) {
            out.add(Json.obj("pk", d.pk, "name", d.name, "slug", d.slug, "organization", d.organization));
        }
        return out;
    }

    Response users(Request q) {
        State.User me = q.user();
        String search = q.query("search");
        String org = q.query("organization");
        String dept = q.query("department");
        List<State.User> found = new ArrayList<>();
        for (State.User u : state.users()) {
            if (u.pk == me.pk || !u.isActive || u.organization != me.organization) {
                continue;
            }
            if (org != null && !org.equals(String.valueOf(u.organization))
                    || dept != null && !dept.equals(String.valueOf(u.department))) {
                continue;
            }
            if (search != null && !search.trim().isEmpty() && !matches(u, search.trim())) {
                continue;
            }
            found.add(u);
        }
        int page = number(q.query("page"), 1);
        int size = number(q.query("page_size"), number(q.query("limit"), 20));
        int from = Math.min((page - 1) * size, found.size());
        int to = Math.min(from + size, found.size());
        JsonArray results = new JsonArray();
        for (State.User u : found.subList(from, to)) {
            results.add(summary(u));
        }
        String next = null;
        if (to < found.size()) {
            next = "http://" + q.header("Host") + "/" + q.path + "/?" + pageQuery(q, page + 1);
        }
        return Response.ok(Json.obj("count", found.size(), "next", next, "previous", null, "results", results));
    }

    static boolean matches(State.User u, String search) {
        String s = search.toLowerCase(Locale.ROOT);
        String name = (u.firstName + " " + u.lastName).toLowerCase(Locale.ROOT);
        return name.contains(s) || u.email != null && u.email.toLowerCase(Locale.ROOT).contains(s);
    }

    /** The request's query with another page number. */
    static String pageQuery(Request q, int page) {
        StringBuilder s = new StringBuilder("page=" + page);
        q.queryParams().forEach((k, values) -> {
            if (!k.equals("page")) {
                for (String v : values) {
                    s.append('&').append(k).append(v.isEmpty() ? "" : "=" + java.net.URLEncoder.encode(v,
                            java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        });
        return s.toString();
    }

    static JsonObject summary(State.User u) {
        return Json.obj("pk", u.pk, "email", u.email, "first_name", u.firstName, "last_name", u.lastName,
                "profile_pic_url", u.profilePicUrl == null ? "" : u.profilePicUrl);
    }

    Response strengths(Request q) {
        State.User me = q.user();
        Settings settings = data().settings;
        int budget = budget(me);
        JsonArray strengths = new JsonArray();
        JsonElement seed = state.seed("strengths");
        if (seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                JsonObject out = Json.obj("id", s.get("id"), "name", s.get("name"), "icon", s.get("icon"),
                        "subject", s.get("subject"), "message", s.get("message"),
                        "organization", me.organization, "points", settings.appreciationValue,
                        "slug", s.get("name").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-'));
                strengths.add(out);
            }
        }
        int left = budget - pointsGiven(me);
        return Response.ok(Json.obj(
                "strengths", strengths,
                "p2p_points_limit", budget,
                "remaining_points", left,
                "monthly_appreciation_budget", budget,
                "monthly_appreciation_budget_left", left,
                "appreciation_left", appreciationsLeft(me),
                "appreciation_value", settings.appreciationValue,
                "number_of_chracters_for_appreciation_message", settings.messageCharacters));
    }

    /** The giver's monthly points budget: the organisation's p2p_points_limit (0: none). */
    int budget(State.User giver) {
        State.Organization org = state.organization(giver.organization);
        Integer limit = org == null ? null : org.settings.p2pPointsLimit;
        return limit == null ? 0 : limit;
    }

    List<Appreciation> sentThisMonth(State.User giver) {
        List<Appreciation> out = new ArrayList<>();
        YearMonth now = YearMonth.now();
        for (Appreciation a : data().all) {
            if (a.giver == giver.pk && YearMonth.from(a.created).equals(now)) {
                out.add(a);
            }
        }
        return out;
    }

    int pointsGiven(State.User giver) {
        int sum = 0;
        for (Appreciation a : sentThisMonth(giver)) {
            sum += a.points * a.receivers.size();
        }
        return sum;
    }

    /** Appreciations the giver may still send this month; 0 when there is no such limit. */
    int appreciationsLeft(State.User giver) {
        int perMonth = data().settings.appreciationsPerMonth;
        return perMonth <= 0 ? 0 : Math.max(0, perMonth - sentThisMonth(giver).size());
    }

    Response appreciate(Request q) {
        State.User me = q.user();
        JsonElement body = q.json();
        if (!body.isJsonObject()) {
            throw refuse("Send the appreciation as JSON.");
        }
        JsonObject o = body.getAsJsonObject();
        List<Integer> receivers = new ArrayList<>();
        if (o.has("user") && o.get("user").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("user")) {
                State.User u = state.user(e.getAsInt());
                if (u == null || u.pk == me.pk || u.organization != me.organization) {
                    throw refuse("You cannot appreciate this user.");
                }
                receivers.add(u.pk);
            }
        }
        if (receivers.isEmpty()) {
            throw refuse("Select at least one colleague.");
        }
        Integer strength = o.has("strength") && !o.get("strength").isJsonNull() ? o.get("strength").getAsInt() : null;
        if (strength == null || !strengthExists(strength)) {
            throw refuse("Select a strength.");
        }
        String message = text(o, "message");
        if (message.trim().isEmpty()) {
            throw refuse("The message may not be blank.");
        }
        Settings settings = data().settings;
        if (message.trim().length() < settings.messageCharacters) {
            throw refuse("Write at least " + settings.messageCharacters + " characters.");
        }
        int points = o.has("points") ? o.get("points").getAsInt() : 0;
        if (points < 0) {
            throw refuse("Points cannot be negative.");
        }
        if (settings.appreciationValue > 0 && points != settings.appreciationValue && points != 0) {
            throw refuse("Each appreciation gives " + settings.appreciationValue + " points.");
        }
        if (settings.appreciationsPerMonth > 0 && appreciationsLeft(me) == 0) {
            throw refuse("You have no appreciations left this month.");
        }
        int left = budget(me) - pointsGiven(me);
        if (points * receivers.size() > left) {
            throw refuse("Not enough points in your monthly budget: " + left + " left.");
        }
        Appreciation a = new Appreciation();
        a.id = data().all.size() + 1;
        a.giver = me.pk;
        a.receivers = receivers;
        a.strength = strength;
        a.points = points;
        a.subject = text(o, "subject");
        a.message = message;
        a.notifyDept = o.has("notify_dept") && o.get("notify_dept").getAsBoolean();
        a.created = LocalDateTime.now();
        data().all.add(a);
        for (int pk : receivers) {
            state.user(pk).points += points;
            HistoryArea.record(state, pk, points, "Appreciation", "Appreciated by " + me.firstName + " " + me.lastName);
            ProfileArea.endorse(state, pk, strength);
        }
        return Response.json(201, Json.obj("id", a.id, "user", Json.tree(receivers), "strength", strength,
                "points", points, "subject", a.subject, "message", message, "created", CREATED.format(a.created)));
    }

    boolean strengthExists(int id) {
        JsonElement seed = state.seed("strengths");
        if (seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Response.Failure refuse(String message) {
        return Response.fail(400, Json.list(message));
    }
}
