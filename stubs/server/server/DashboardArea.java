// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home dashboard and the points summaries, computed from the points ledger ({@link HistoryArea}).
 * <ul>
 * <li>{@code GET events/api/dashboard_data/} (token): the caller's points (remaining, total earned,
 *     redeemed), the points that expire at the end of this month (those earned in the same month a
 *     year ago, at most the remaining points), the tier, the unread notification count, the password
 *     expiry (days left, and whether to prompt), the secondary points of the caller's department
 *     (approvers), this month's birthdays and work anniversaries of the organisation's colleagues (the
 *     {@code thumbnail} a path with a leading slash: WishingActivity puts the server without its
 *     trailing slash before it), the
 *     organisation's events of this month ({@link EventsArea}; {@code display} is the thumbnail), the
 *     organisation's seeded announcements and campaigns, the seeded top rewards and flags, its news
 *     feed flag, today's steps and the average of the user's days of steps ({@link TrackerArea}), and
 *     the KPI section ({@link KpiArea}).</li>
 * <li>{@code GET finance/api/transactions/points_summary/} (token, with {@link HistoryArea}): also the
 *     tier names, the current and next tier, the points to the next tier and the points by category.</li>
 * <li>{@code GET finance/api/transactions/point_categories/?period=month|year} (token): the points by
 *     category of this month or year: {@code [{name, slug, points}]}.</li>
 * <li>{@code GET finance/api/secondary_points/} (token): {@code [{department_name, department_slug,
 *     secondary_points}]} for the caller's department.</li>
 * </ul>
 * The seed key {@code dashboard} holds the tiers ({@code [{name, min_points, max_points}]}, by points
 * earned), the password rule ({@code password_expiry_days}, {@code password_prompt_days}), per-user rows
 * ({@code users: [{user, password_age_days, department_receipt_approver}]}), the departments'
 * {@code secondary_points}, the flags {@code show_greetings} and {@code show_events}, and the sections.
 * A password changed since the server started counts from the day of the change.
 */
public final class DashboardArea implements Area {
    private State state;

    /** What the dashboard keeps per user and per department. */
    public static final class Data {
        /** The day each user's password was last set. */
        public final Map<Integer, LocalDate> passwordSetOn = new HashMap<>();
        /** The password as it was on that day, to see a later change. */
        public final Map<Integer, String> passwordThen = new HashMap<>();
        public final Map<Integer, Boolean> receiptApprover = new HashMap<>();
        public final Map<Integer, Integer> secondaryPoints = new HashMap<>();
        public JsonObject seed = new JsonObject();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        of(state);
        router.auth("GET", "events/api/dashboard_data/", this::dashboard);
        router.auth("GET", "finance/api/transactions/point_categories/", this::byPeriod);
        router.auth("GET", "finance/api/secondary_points/", this::secondary);
    }

    /** The dashboard's data kept in the state, made on first use from the seed. */
    public static Data of(State state) {
        return state.part(Data.class, () -> {
            Data data = new Data();
            JsonElement seed = state.seed("dashboard");
            if (seed.isJsonObject()) {
                data.seed = seed.getAsJsonObject();
            }
            for (JsonElement e : array(data.seed, "users")) {
                JsonObject o = e.getAsJsonObject();
                int user = o.get("user").getAsInt();
                data.passwordSetOn.put(user, LocalDate.now().minusDays(o.get("password_age_days").getAsInt()));
                data.passwordThen.put(user, state.user(user).password);
                data.receiptApprover.put(user, o.get("department_receipt_approver").getAsBoolean());
            }
            for (JsonElement e : array(data.seed, "secondary_points")) {
                JsonObject o = e.getAsJsonObject();
                data.secondaryPoints.put(o.get("department").getAsInt(), o.get("points").getAsInt());
            }
            return data;
        });
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The seeded rows under this key that belong to the organisation. */
    private static JsonArray ofOrganization(JsonObject o, String key, int organization) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(o, key)) {
            if (e.getAsJsonObject().get("organization").getAsInt() == organization) {
                out.add(e);
            }
        }
        return out;
    }

    private int flag(String key) {
        JsonElement e = of(state).seed.get(key);
        return e == null ? 0 : e.getAsInt();
    }

    /** Days until the user's password expires (0 or less: expired). */
    public static int daysForPasswordExpiry(State state, State.User user) {
        Data data = of(state);
        if (!user.password.equals(data.passwordThen.get(user.pk))) {
            data.passwordSetOn.put(user.pk, LocalDate.now());
            data.passwordThen.put(user.pk, user.password);
        }
        LocalDate setOn = data.passwordSetOn.getOrDefault(user.pk, LocalDate.now());
        return data.seed.get("password_expiry_days").getAsInt() - (int) ChronoUnit.DAYS.between(setOn, LocalDate.now());
    }

    /** The points the user earned (credits) or, with earned false, spent (debits, as a positive sum). */
    static int sum(State state, int user, boolean earned) {
        int sum = 0;
        for (HistoryArea.Transaction t : HistoryArea.of(state).all) {
            if (t.user == user && (t.points > 0) == earned) {
                sum += Math.abs(t.points);
            }
        }
        return sum;
    }

    /** Points earned in this month a year ago expire at the end of this month (at most the balance). */
    static int expiringThisMonth(State state, State.User user) {
        YearMonth lastYear = YearMonth.now().minusYears(1);
        int sum = 0;
        for (HistoryArea.Transaction t : HistoryArea.of(state).all) {
            if (t.user == user.pk && t.points > 0 && YearMonth.from(t.created).equals(lastYear)) {
                sum += t.points;
            }
        }
        return Math.max(0, Math.min(sum, user.points));
    }

    /** The index (0-based) of the tier the earned points fall in. */
    static int tier(JsonArray tiers, int earned) {
        for (int i = 0; i < tiers.size(); i++) {
            if (earned <= tiers.get(i).getAsJsonObject().get("max_points").getAsInt()) {
                return i;
            }
        }
        return tiers.size() - 1;
    }

    /** The points by category of the caller's transactions since the given time (earned points only). */
    static JsonArray categories(State state, int user, LocalDateTime since) {
        Map<String, Integer> byCategory = new LinkedHashMap<>();
        for (HistoryArea.Transaction t : HistoryArea.of(state).all) {
            if (t.user == user && t.points > 0 && !t.created.isBefore(since)) {
                byCategory.merge(t.category, t.points, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        byCategory.forEach((name, points) -> out.add(Json.obj("name", name, "slug", HistoryArea.slug(name), "points", points)));
        return out;
    }

    /** The points summary: the balance, the tiers and the points by category overall. */
    static JsonObject summary(State state, State.User me) {
        JsonArray tiers = array(of(state).seed, "tiers");
        int earned = sum(state, me.pk, true);
        int current = tier(tiers, earned);
        JsonArray names = new JsonArray();
        for (JsonElement t : tiers) {
            names.add(t.getAsJsonObject().get("name"));
        }
        boolean top = current == tiers.size() - 1;
        return Json.obj("remaining_points", me.points, "org_tiers_name", names,
                "current_tier", tiers.get(current).getAsJsonObject().get("name").getAsString(),
                "next_tier", top ? "" : tiers.get(current + 1).getAsJsonObject().get("name").getAsString(),
                "points_to_next_tier", top ? 0 : tiers.get(current).getAsJsonObject().get("max_points").getAsInt() + 1 - earned,
                "point_categories", categories(state, me.pk, LocalDateTime.MIN));
    }

    Response byPeriod(Request q) {
        String period = q.query("period");
        LocalDate today = LocalDate.now();
        LocalDateTime since;
        if ("month".equals(period)) {
            since = today.withDayOfMonth(1).atStartOfDay();
        } else if ("year".equals(period)) {
            since = today.withDayOfYear(1).atStartOfDay();
        } else {
            throw Response.fail(400, Json.obj("period", Json.list("Must be month or year.")));
        }
        return Response.ok(categories(state, q.user().pk, since));
    }

    Response secondary(Request q) {
        State.User me = q.user();
        State.Department d = state.department(me.department);
        return Response.ok(Json.list(Json.obj("department_name", d.name, "department_slug", d.slug,
                "secondary_points", of(state).secondaryPoints.getOrDefault(d.pk, 0))));
    }

    /** The events of the caller's organisation starting this month ({@link EventsArea}), by start; display is the thumbnail. */
    private JsonArray events(State.User me) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (EventsArea.Event e : EventsArea.of(state).events) {
            if (e.organization == me.organization && YearMonth.from(EventsArea.start(e)).equals(YearMonth.now())) {
                JsonObject o = EventsArea.eventJson(e, me);
                o.addProperty("display", e.thumbnail);
                out.add(o);
            }
        }
        out.sort((a, b) -> a.get("start").getAsString().compareTo(b.get("start").getAsString()));
        JsonArray events = new JsonArray();
        out.forEach(events::add);
        return events;
    }

    private JsonArray greetings(State.User me, boolean birthdays) {
        JsonArray out = new JsonArray();
        int month = LocalDate.now().getMonthValue();
        for (State.User u : state.users()) {
            String date = birthdays ? u.dateOfBirth : u.weddingDate;
            if (u.organization != me.organization || date == null || date.isEmpty()) {
                continue;
            }
            LocalDate d = LocalDate.parse(date);
            if (d.getMonthValue() == month) {
                out.add(Json.obj("id", u.pk, "day", d.getDayOfMonth(), "month", month, "date", date,
                        "type", birthdays ? "birthday" : "anniversary", "thumbnail", "/" + u.profilePicUrl,
                        "user_first_name", u.firstName, "user_last_name", u.lastName, "user_email", u.email,
                        "user_pk", u.pk));
            }
        }
        return out;
    }

    Response dashboard(Request q) {
        State.User me = q.user();
        Data data = of(state);
        State.Organization org = state.organization(me.organization);
        int earned = sum(state, me.pk, true);
        JsonArray tiers = array(data.seed, "tiers");
        JsonArray tierInfos = new JsonArray();
        for (int i = 0; i < tiers.size(); i++) {
            JsonObject t = tiers.get(i).getAsJsonObject();
            tierInfos.add(Json.obj("name", t.get("name"), "min_points", t.get("min_points"),
                    "max_points", t.get("max_points"), "tier_level", i + 1));
        }
        boolean approver = data.receiptApprover.getOrDefault(me.pk, false);
        int days = daysForPasswordExpiry(state, me);
        Map<String, Integer> steps = TrackerArea.steps(state, me.pk);
        JsonObject out = Json.obj(
                "remaining_points", me.points,
                "total_points", earned,
                "redeemed_points", sum(state, me.pk, false),
                "points_expiring_this_month", expiringThisMonth(state, me),
                "badge_counter", NotificationArea.unread(state, me.pk),
                "days_till_password_expire", days,
                "prompt_password_expire", days <= data.seed.get("password_prompt_days").getAsInt(),
                "is_department_receipt_approver", approver,
                "secondary_points", approver ? data.secondaryPoints.getOrDefault(me.department, 0) : null,
                "current_tier", tier(tiers, earned) + 1,
                "tier_infos", tierInfos,
                "points_since_tier_reset", earned,
                "reward_tier_reset_date", "",
                "step_tracker", me.connectedTracker == null ? "Mobile" : me.connectedTracker,
                "step_activity_limit", org.settings.stepActivityLimit == null ? 0 : org.settings.stepActivityLimit,
                "daily_steps", steps.getOrDefault(LocalDate.now().toString(), 0),
                "average_steps", steps.isEmpty() ? 0 : steps.values().stream().mapToInt(Integer::intValue).sum() / steps.size(),
                "enable_referral_page", org.settings.enableReferralPage,
                "referral_count", ReferralArea.of(state).all.stream().filter(r -> r.user == me.pk).count(),
                "show_events", flag("show_events"),
                "events", events(me),
                "show_greetings", flag("show_greetings"),
                "greetings", Json.obj("event_birthday", greetings(me, true), "event_anniversary", greetings(me, false)),
                "announcements", ofOrganization(data.seed, "announcements", me.organization),
                "top_rewards", array(data.seed, "top_rewards"),
                "featured_rewards", new JsonArray(),
                "campaigns", ofOrganization(data.seed, "campaigns", me.organization),
                "atsn_data", KpiArea.atsnData(state, me),
                "is_p2p_staff", me.isStaff,
                "hide_leaderboard", false,
                "hide_team_leaderboard", false,
                "enable_news_feed", org.enableNewsFeed,
                "is_prod_user", KpiArea.isProd(state, me),
                "is_user_hod", KpiArea.isHod(state, me),
                "allow_user_post_feed", true,
                "e_cash_multiplier", null,
                "rewards_points_multiplier", null);
        return Response.ok(out);
    }
}
