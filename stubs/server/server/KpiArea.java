// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The team and department KPIs (the dashboard's ATSN section and its bar data).
 * <ul>
 * <li>The dashboard's {@code atsn_data} ({@link #atsnData}): this month's period ({@code m}, {@code y}),
 *     the results ({@code [{title, code}]}: per KPI, G when its total meets the target, R when not,
 *     NA without figures) of the caller's own KPIs or, for a head of department, of the department's,
 *     the department's graph URL in {@code hod_api_urls} ({@code [{name, url, key}]}) for a head, and
 *     the caller's {@code pk}; null for a user with neither KPIs nor a department to head.
 *     {@code is_prod_user} and {@code is_user_hod} come from here too.</li>
 * <li>{@code GET atsn/api/wbrs/?pk=} (token): a user's KPIs as bar data, {@code [{name, color, footer,
 *     data: [[label, value]]}]}, for that user or the head of the user's department;
 *     {@code ?department=} the department's KPIs (the figures of its members added up by KPI and label),
 *     for its head only. Otherwise 403.</li>
 * </ul>
 * The seed key {@code kpi} holds the heads ({@code hods: [{user, department}]}), the
 * {@code prod_users} and the KPIs ({@code series: [{user, name, color, target, points: [[label,
 * value]]}]}).
 */
public final class KpiArea implements Area {
    private State state;

    /** One KPI of one user: its figures by label, in order. */
    public static final class Series {
        public int user;
        public String name;
        public String color;
        public int target;
        public final LinkedHashMap<String, Integer> points = new LinkedHashMap<>();
    }

    public static final class Data {
        /** Head of department → the department. */
        public final Map<Integer, Integer> hods = new HashMap<>();
        public final Set<Integer> prodUsers = new HashSet<>();
        public final List<Series> series = new ArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        of(state);
        router.auth("GET", "atsn/api/wbrs/", this::wbrs);
    }

    public static Data of(State state) {
        return state.part(Data.class, () -> {
            Data data = new Data();
            JsonElement seed = state.seed("kpi");
            if (!seed.isJsonObject()) {
                return data;
            }
            JsonObject o = seed.getAsJsonObject();
            for (JsonElement e : o.getAsJsonArray("hods")) {
                data.hods.put(e.getAsJsonObject().get("user").getAsInt(), e.getAsJsonObject().get("department").getAsInt());
            }
            for (JsonElement e : o.getAsJsonArray("prod_users")) {
                data.prodUsers.add(e.getAsInt());
            }
            for (JsonElement e : o.getAsJsonArray("series")) {
                JsonObject s = e.getAsJsonObject();
                Series series = new Series();
                series.user = s.get("user").getAsInt();
                series.name = s.get("name").getAsString();
                series.color = s.get("color").getAsString();
                series.target = s.get("target").getAsInt();
                for (JsonElement p : s.getAsJsonArray("points")) {
                    series.points.put(p.getAsJsonArray().get(0).getAsString(), p.getAsJsonArray().get(1).getAsInt());
                }
                data.series.add(series);
            }
            return data;
        });
    }

    public static boolean isHod(State state, State.User user) {
        return of(state).hods.containsKey(user.pk);
    }

    public static boolean isProd(State state, State.User user) {
        return of(state).prodUsers.contains(user.pk);
    }

    /** The KPIs of the given users, those of the same name added up (figures by label, targets). */
    static List<Series> combined(State state, Set<Integer> users) {
        LinkedHashMap<String, Series> byName = new LinkedHashMap<>();
        for (Series s : of(state).series) {
            if (!users.contains(s.user)) {
                continue;
            }
            Series sum = byName.computeIfAbsent(s.name, n -> {
                Series c = new Series();
                c.name = n;
                c.color = s.color;
                return c;
            });
            sum.target += s.target;
            s.points.forEach((label, value) -> sum.points.merge(label, value, Integer::sum));
        }
        return new ArrayList<>(byName.values());
    }

    static Set<Integer> members(State state, int department) {
        Set<Integer> out = new HashSet<>();
        for (State.User u : state.users()) {
            if (u.department == department) {
                out.add(u.pk);
            }
        }
        return out;
    }

    /** The dashboard's ATSN section of the user, or null when there is nothing to show. */
    public static JsonObject atsnData(State state, State.User me) {
        Integer department = of(state).hods.get(me.pk);
        List<Series> kpis = combined(state, department != null ? members(state, department) : Set.of(me.pk));
        if (kpis.isEmpty() && department == null) {
            return null;
        }
        JsonArray results = new JsonArray();
        for (Series s : kpis) {
            int total = s.points.values().stream().mapToInt(Integer::intValue).sum();
            results.add(Json.obj("title", s.name, "code", s.points.isEmpty() ? "NA" : total >= s.target ? "G" : "R"));
        }
        JsonArray urls = new JsonArray();
        if (department != null) {
            urls.add(Json.obj("name", state.department(department).name, "url", "atsn/api/wbrs/?department=" + department,
                    "key", department));
        }
        LocalDate today = LocalDate.now();
        JsonObject period = Json.obj("m", today.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)),
                "y", today.format(DateTimeFormatter.ofPattern("yy")),
                "w", String.valueOf(today.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)),
                "q", String.valueOf(today.get(java.time.temporal.IsoFields.QUARTER_OF_YEAR)));
        return Json.obj("period", period, "hod_api_urls", urls, "data", results, "pk", me.pk);
    }

    Response wbrs(Request q) {
        State.User me = q.user();
        Data data = of(state);
        Set<Integer> users;
        if (q.query("department") != null) {
            int department = Integer.parseInt(q.query("department"));
            if (!Integer.valueOf(department).equals(data.hods.get(me.pk))) {
                throw Response.detail(403, "Only the head of the department may see its KPIs.");
            }
            users = members(state, department);
        } else if (q.query("pk") != null) {
            State.User user = state.user(Integer.parseInt(q.query("pk")));
            if (user == null || user.pk != me.pk && !Integer.valueOf(user.department).equals(data.hods.get(me.pk))) {
                throw Response.detail(403, "You may not see these KPIs.");
            }
            users = Set.of(user.pk);
        } else {
            throw Response.detail(400, "A department or a pk is required.");
        }
        JsonArray out = new JsonArray();
        for (Series s : combined(state, users)) {
            JsonArray points = new JsonArray();
            s.points.forEach((label, value) -> points.add(Json.list(label, String.valueOf(value))));
            out.add(Json.obj("name", s.name, "color", s.color, "footer", "Target " + s.target, "data", points));
        }
        return Response.ok(out);
    }
}
