// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The points ledger (HistoryFragment): every transaction that changes a user's points.
 * <ul>
 * <li>{@code GET finance/api/transactions/yearly/?date=YYYY-12-31[&category=slug][&page=n]} (token):
 *     the caller's transactions of that year, newest first, ten a page with an absolute {@code next}
 *     (null on the last page): {@code {count, next, results:[{pk, created, icon, points,
 *     reason:{name, category_name}, context}]}}; {@code icon} is a full address (HistoryAdapter loads
 *     it as it comes).</li>
 * <li>{@code GET finance/api/transactions/weekly/?date=YYYY-MM-DD[&category=slug]} and
 *     {@code .../monthly/?date=...} (token; PointsHistoryFragment's tabs): the caller's transactions of
 *     the week (Monday to Sunday) or month holding that day, newest first, as a plain list of
 *     {@code {pk, created, icon, points, barcode, reward_image_url, reason:{name, category_name},
 *     context}} (barcode is the picture's full address, as the voucher dialog loads it; a
 *     redemption's context holds its {@code redemption_type}, {@code redemption_code} and
 *     {@code reward_name}).</li>
 * <li>{@code GET finance/api/transactions/points_summary/} (token): {@code {remaining_points}}, the
 *     caller's points, with the tiers and points by category of {@link DashboardArea#summary}.</li>
 * </ul>
 * The seed key {@code transactions} holds rows {@code {user, points, category, reason, created}};
 * they are credited to their users' points when the server starts. Other areas record what they
 * credit or debit with {@link #record}.
 */
public final class HistoryArea implements Area {
    static final int PAGE_SIZE = 10;

    private State state;

    /** One entry of a user's points ledger. */
    public static final class Transaction {
        public int pk;
        public int user;
        public int points;
        /** The category's name (reason.category_name). */
        public String category;
        /** What the points were for (reason.name). */
        public String reason;
        public LocalDateTime created;
        public JsonObject context = new JsonObject();
        /** A redemption's barcode picture (sent as a full address) and the redeemed reward's picture ("" when none). */
        public String barcode = "";
        public String rewardImageUrl = "";
    }

    /** All transactions, oldest first. */
    public static final class Ledger {
        public final List<Transaction> all = new ArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        of(state);
        router.auth("GET", "finance/api/transactions/yearly/", this::yearly);
        router.auth("GET", "finance/api/transactions/points_summary/", this::summary);
        router.auth("GET", "finance/api/transactions/weekly/", q -> period(q, true));
        router.auth("GET", "finance/api/transactions/monthly/", q -> period(q, false));
    }

    /** The ledger kept in the state; made on first use from the seed, whose rows credit their users. */
    public static Ledger of(State state) {
        return state.part(Ledger.class, () -> {
            Ledger ledger = new Ledger();
            JsonElement seed = state.seed("transactions");
            if (seed.isJsonArray()) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Transaction t = add(ledger, o.get("user").getAsInt(), o.get("points").getAsInt(),
                            o.get("category").getAsString(), o.get("reason").getAsString(), new JsonObject());
                    t.created = LocalDateTime.parse(o.get("created").getAsString());
                    state.user(t.user).points += t.points;
                }
            }
            return ledger;
        });
    }

    private static Transaction add(Ledger ledger, int user, int points, String category, String reason,
                                   JsonObject context) {
        Transaction t = new Transaction();
        t.pk = ledger.all.size() + 1;
        t.user = user;
        t.points = points;
        t.category = category;
        t.reason = reason;
        t.context = context;
        t.created = LocalDateTime.now();
        ledger.all.add(t);
        return t;
    }

    /** Records points already credited (positive) or debited (negative) to a user. */
    public static synchronized Transaction record(State state, int user, int points, String category, String reason) {
        return add(of(state), user, points, category, reason, new JsonObject());
    }

    /** The user's points earned (credits, not redemptions) since the given time (the leaderboard's filter). */
    public static int pointsSince(State state, int user, LocalDateTime since) {
        int sum = 0;
        for (Transaction t : of(state).all) {
            if (t.user == user && t.points > 0 && !t.created.isBefore(since)) {
                sum += t.points;
            }
        }
        return sum;
    }

    static String slug(String category) {
        return category.toLowerCase(Locale.ROOT).replace(' ', '-');
    }

    Response yearly(Request q) {
        State.User me = q.user();
        String date = q.query("date");
        int year = date == null || date.isEmpty() ? LocalDate.now().getYear() : LocalDate.parse(date).getYear();
        String category = q.query("category");
        List<Transaction> found = new ArrayList<>();
        List<Transaction> all = of(state).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            Transaction t = all.get(i);
            if (t.user == me.pk && t.created.getYear() == year
                    && (category == null || category.isEmpty() || slug(t.category).equals(category))) {
                found.add(t);
            }
        }
        int page = AppreciationArea.number(q.query("page"), 1);
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray results = new JsonArray();
        for (Transaction t : found.subList(from, to)) {
            results.add(Json.obj("pk", t.pk, "created", AppreciationArea.CREATED.format(t.created),
                    "icon", q.url("media/categories/" + slug(t.category) + ".png"), "points", t.points,
                    "reason", Json.obj("name", t.reason, "category_name", t.category), "context", t.context));
        }
        String next = to < found.size()
                ? "http://" + q.header("Host") + "/" + q.path + "/?" + AppreciationArea.pageQuery(q, page + 1) : null;
        return Response.ok(Json.obj("count", found.size(), "next", next, "previous", null, "results", results));
    }

    /** The caller's transactions of the week or month holding the date asked for. */
    Response period(Request q, boolean week) {
        State.User me = q.user();
        String date = q.query("date");
        LocalDate day = date == null || date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
        LocalDate from = week ? day.minusDays(day.getDayOfWeek().getValue() - 1) : day.withDayOfMonth(1);
        LocalDate to = week ? from.plusDays(7) : from.plusMonths(1);
        String category = q.query("category");
        JsonArray results = new JsonArray();
        synchronized (HistoryArea.class) {
            List<Transaction> all = of(state).all;
            for (int i = all.size() - 1; i >= 0; i--) {
                Transaction t = all.get(i);
                LocalDate created = t.created.toLocalDate();
                if (t.user == me.pk && !created.isBefore(from) && created.isBefore(to)
                        && (category == null || category.isEmpty() || slug(t.category).equals(category))) {
                    results.add(Json.obj("pk", t.pk, "created", AppreciationArea.CREATED.format(t.created),
                            "icon", "media/categories/" + slug(t.category) + ".png", "points", t.points,
                            "barcode", q.url(t.barcode), "reward_image_url", t.rewardImageUrl,
                            "reason", Json.obj("name", t.reason, "category_name", t.category), "context", t.context));
                }
            }
        }
        return Response.ok(results);
    }

    Response summary(Request q) {
        return Response.ok(DashboardArea.summary(state, q.user()));
    }
}
