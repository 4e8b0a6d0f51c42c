// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

/**
 * The recognition feed and heroes (AppreciateFeedFragment's tabs UserFeedFragment and
 * RecognitionHeroesFragment), made from the appreciations AppreciationArea records:
 * <ul>
 * <li>{@code GET profiles/api/recognition-feed/[?search=pk][&user=pk&type=slug][&page]} (token):
 *     the appreciations, newest first, one row per receiver, ten a page with an absolute
 *     {@code next}; {@code search} keeps those a user gave or received, {@code user}+{@code type}
 *     those the user gave ({@code type=appreciators}) or received ({@code type=receivers}).
 *     The filter screen's request (UserFeedFragment's {@code getAppreciationFilters}) adds
 *     {@code feed_type} (all / received / sent by the caller), {@code strength_category} (strength
 *     slugs), {@code organizations} (organisation pks of the giver or receiver), {@code type} without
 *     {@code user} (overall / weekly / monthly / quaterly: the last 7, 30, 90 days) and
 *     {@code start}/{@code end} (year-month-day, both days included); each given one narrows the feed.</li>
 * <li>{@code POST profiles/api/recognition-feed/{pk}/like_toggle/} (token): the caller likes or
 *     unlikes the appreciation; answers the row with its new count.</li>
 * <li>{@code GET profiles/api/recognition-feed/{pk}} (token): {@code {liked_by:[…]}}.</li>
 * <li>{@code GET profiles/api/recognitions/} (token): the hero categories (seed key
 *     {@code recognition_categories}); {@code GET profiles/api/recognition-heros/?type=slug}: the
 *     category with its heroes, most appreciations first.</li>
 * </ul>
 * The pictures HeroAdapter, UserAdapter and LikedByAdapter load as they come are full addresses: the
 * categories' {@code icon} and {@code disabled_icon}, the heroes' and likers' {@code profile_pic_url};
 * the feed rows' {@code img} stays a path (AppreciationFeedAdapter puts the server before it).
 */
public final class RecognitionArea implements Area {
    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/recognition-feed/", this::feed);
        router.auth("POST", "profiles/api/recognition-feed/{pk}/like_toggle/", this::likeToggle);
        router.auth("GET", "profiles/api/recognition-feed/{pk}/", this::likers);
        router.auth("GET", "profiles/api/recognitions/", this::categories);
        router.auth("GET", "profiles/api/recognition-heros/", this::heroes);
    }

    List<AppreciationArea.Appreciation> all() {
        return AppreciationArea.of(state).all;
    }

    Response feed(Request q) {
        String search = q.query("search");
        String user = q.query("user");
        String type = q.query("type");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all().size() - 1; i >= 0; i--) {
            AppreciationArea.Appreciation a = all().get(i);
            for (int receiver : a.receivers) {
                if (search != null && !search.equals(String.valueOf(a.giver)) && !search.equals(String.valueOf(receiver))) {
                    continue;
                }
                if (user != null && !user.equals(String.valueOf("receivers".equals(type) ? receiver : a.giver))) {
                    continue;
                }
                if (!filtered(q, a, receiver)) {
                    continue;
                }
                rows.add(row(a, receiver, q.user().pk));
            }
        }
        int page = AppreciationArea.number(q.query("page"), 1);
        int from = Math.min((page - 1) * 10, rows.size());
        int to = Math.min(from + 10, rows.size());
        JsonArray results = new JsonArray();
        rows.subList(from, to).forEach(results::add);
        String next = to < rows.size()
                ? q.scheme + "://" + q.header("Host") + "/" + q.path + "/?" + AppreciationArea.pageQuery(q, page + 1) : null;
        return Response.ok(Json.obj("count", rows.size(), "next", next, "previous", null, "results", results));
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d", Locale.ROOT);

    /** Whether the row (one receiver of the appreciation) passes the filter screen's parameters. */
    boolean filtered(Request q, AppreciationArea.Appreciation a, int receiver) {
        int me = q.user().pk;
        String feedType = q.query("feed_type");
        if (feedType != null && feedType.equalsIgnoreCase("received") && receiver != me) {
            return false;
        }
        if (feedType != null && feedType.equalsIgnoreCase("sent") && a.giver != me) {
            return false;
        }
        List<String> strengths = list(q.query("strength_category"));
        JsonObject strength = strength(a.strength);
        String slug = strength == null ? "" : strength.get("name").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-');
        if (!strengths.isEmpty() && !strengths.contains(slug)) {
            return false;
        }
        List<String> orgs = list(q.query("organizations"));
        if (!orgs.isEmpty() && !orgs.contains(String.valueOf(state.user(a.giver).organization))
                && !orgs.contains(String.valueOf(state.user(receiver).organization))) {
            return false;
        }
        String range = q.query("user") == null ? q.query("type") : null;
        int days = "weekly".equals(range) ? 7 : "monthly".equals(range) ? 30 : "quaterly".equals(range) ? 90 : 0;
        if (days > 0 && a.created.isBefore(LocalDateTime.now().minusDays(days))) {
            return false;
        }
        LocalDate day = a.created.toLocalDate();
        if (q.query("start") != null && day.isBefore(LocalDate.parse(q.query("start"), DAY))) {
            return false;
        }
        return q.query("end") == null || !day.isAfter(LocalDate.parse(q.query("end"), DAY));
    }

    static List<String> list(String commaJoined) {
        return commaJoined == null || commaJoined.isEmpty() ? List.of() : Arrays.asList(commaJoined.split(","));
    }

    JsonObject row(AppreciationArea.Appreciation a, int receiver, int me) {
        State.User giver = state.user(a.giver);
        State.User to = state.user(receiver);
        JsonObject strength = strength(a.strength);
        return Json.obj("pk", a.id, "message", a.message, "points", String.valueOf(a.points),
                "likes", String.valueOf(a.likes.size()), "has_user_liked", a.likes.contains(me),
                "created", AppreciationArea.CREATED.format(a.created),
                "strength_name", strength == null ? "" : strength.get("name").getAsString(),
                "strength_icon", strength == null ? "" : strength.get("icon").getAsString(),
                "appreciated_by", Json.obj("name", giver.firstName + " " + giver.lastName,
                        "img", giver.profilePicUrl == null ? "" : giver.profilePicUrl,
                        "user_department", departmentName(giver),
                        "receiver_name", to.firstName + " " + to.lastName,
                        "receiver_user_department", departmentName(to)));
    }

    String departmentName(State.User u) {
        State.Department d = state.department(u.department);
        return d == null ? "" : d.name;
    }

    JsonObject strength(int id) {
        JsonElement seed = state.seed("strengths");
        if (seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    AppreciationArea.Appreciation find(Request q) {
        int pk = AppreciationArea.number(q.param("pk"), 0);
        for (AppreciationArea.Appreciation a : all()) {
            if (a.id == pk) {
                return a;
            }
        }
        throw Response.fail(404, Json.obj("detail", "Not found."));
    }

    Response likeToggle(Request q) {
        AppreciationArea.Appreciation a = find(q);
        int me = q.user().pk;
        if (!a.likes.remove(Integer.valueOf(me))) {
            a.likes.add(me);
        }
        return Response.ok(row(a, a.receivers.get(0), me));
    }

    Response likers(Request q) {
        JsonArray out = new JsonArray();
        for (int pk : find(q).likes) {
            State.User u = state.user(pk);
            out.add(Json.obj("first_name", u.firstName, "last_name", u.lastName, "department_name", departmentName(u),
                    "profile_pic_url", q.url(u.profilePicUrl)));
        }
        return Response.ok(Json.obj("liked_by", out));
    }

    JsonArray categoryList(Request q) {
        JsonElement seed = state.seed("recognition_categories");
        JsonArray out = new JsonArray();
        if (seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("icon", q.url(c.get("icon").getAsString()));
                c.addProperty("disabled_icon", q.url(c.get("disabled_icon").getAsString()));
                out.add(c);
            }
        }
        return out;
    }

    Response categories(Request q) {
        JsonArray results = categoryList(q);
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    /** The category named by type with its heroes: who gave (appreciators) or got (receivers) most. */
    Response heroes(Request q) {
        String type = q.query("type");
        JsonObject category = null;
        for (JsonElement e : categoryList(q)) {
            if (e.getAsJsonObject().get("slug").getAsString().equals(type)) {
                category = e.getAsJsonObject();
            }
        }
        if (category == null) {
            throw Response.fail(404, Json.obj("detail", "Not found."));
        }
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (AppreciationArea.Appreciation a : all()) {
            for (int receiver : a.receivers) {
                counts.computeIfAbsent(a.giver, k -> new int[2])[1]++;
                counts.computeIfAbsent(receiver, k -> new int[2])[0]++;
            }
        }
        int index = "receivers".equals(type) ? 0 : 1;
        List<Integer> ranked = new ArrayList<>();
        counts.forEach((pk, c) -> {
            if (c[index] > 0) {
                ranked.add(pk);
            }
        });
        ranked.sort((x, y) -> counts.get(y)[index] - counts.get(x)[index]);
        JsonArray users = new JsonArray();
        for (int pk : ranked) {
            JsonObject u = AppreciationArea.summary(state.user(pk));
            u.addProperty("profile_pic_url", q.url(state.user(pk).profilePicUrl));
            u.add("appreciation_ratio", Json.obj("received", String.valueOf(counts.get(pk)[0]),
                    "given", String.valueOf(counts.get(pk)[1])));
            users.add(u);
        }
        category.add("users", users);
        return Response.ok(category);
    }
}
