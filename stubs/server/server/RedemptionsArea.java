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

/**
 * Redeeming rewards of the catalogue ({@link RewardsArea}) and the user's wallet of redemptions
 * (RewardDetailActivity, RedeemedRewardActivity, RedemptionFragment, UseRedeemedRewardFragment).
 * <ul>
 * <li>{@code POST redemptions/api/redemptions/} {@code {reward, quantity, voucher_status,
 *     reward_location, user_data}}: refused with 400 and a list of one message when the reward has
 *     expired, its stock is short, the user lacks points × quantity, or a flash reward with outlets
 *     names none. A cash reward costs the {@code user_data.amount} asked for (one point a unit, as
 *     the dashboard's null {@code e_cash_multiplier} tells the app); a delivery to the user's address
 *     ({@code user_data.address} "user" or {@code address_type} "custom") adds the reward's
 *     delivery fee once. Otherwise the points are deducted (the ledger of {@link HistoryArea} records it),
 *     the stock goes down and the voucher is issued: e_voucher, physical_voucher and qwikcilver give
 *     {@code {pk, description, code, pin}}, the other kinds {@code {pk, reference,
 *     description}}.</li>
 * <li>{@code GET redemptions/api/redemptions/yearly/?date=yyyy-MM-dd[&category=slug]
 *     [&voucher_status=n...]}: the user's redemptions of that year, newest first, paged, narrowed to
 *     the reward's category and to any of the voucher statuses given.</li>
 * <li>{@code GET redemptions/api/redemptions/{pk}/}: one redemption (with the outlet chosen for a
 *     flash reward); {@code PUT} with {@code voucher_status} marks it.</li>
 * </ul>
 * A voucher not used yet (status 1, use later) whose reward's validity has passed shows as
 * expired (status 4).
 */
public final class RedemptionsArea implements Area {
    static final String[] VOUCHER_KINDS = {"e_voucher", "physical_voucher", "qwikcilver"};
    static final int USE_LATER = 1;
    static final int EXPIRED = 4;

    private State state;

    /** One redemption in the wallet. */
    public static final class Redemption {
        public int pk;
        public int user;
        public int reward;
        public int quantity;
        public int points;
        public int voucherStatus;
        public Integer rewardLocation;
        public String code = "";
        public String pin = "";
        public LocalDateTime created;
        /** The {@code user_data} sent (address, mobile number, amount, ...). */
        public JsonObject userData;
    }

    /** The redemptions kept in the state. */
    public static final class Wallet {
        public final List<Redemption> all = new ArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("POST", "redemptions/api/redemptions/", this::redeem);
        router.auth("GET", "redemptions/api/redemptions/yearly/", this::yearly);
        router.auth("GET", "redemptions/api/redemptions/{pk}/", this::detail);
        router.auth("PUT", "redemptions/api/redemptions/{pk}/", this::update);
    }

    public static Wallet of(State state) {
        return state.part(Wallet.class, Wallet::new);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean voucher(String type) {
        for (String k : VOUCHER_KINDS) {
            if (k.equals(type)) {
                return true;
            }
        }
        return false;
    }

    Response redeem(Request q) {
        State.User me = q.user();
        JsonObject body = q.json().getAsJsonObject();
        RewardsArea.Reward r = RewardsArea.of(state).reward(AppreciationArea.number(text(body, "reward"), -1));
        if (r == null) {
            throw Response.fail(400, Json.list("This reward is not available."));
        }
        int quantity = Math.max(1, AppreciationArea.number(text(body, "quantity"), 1));
        String location = text(body, "reward_location");
        synchronized (state) {
            if (!r.isValid()) {
                throw Response.fail(400, Json.list("This reward has expired."));
            }
            if (r.quantity != null && r.quantity < quantity) {
                throw Response.fail(400, Json.list("Only " + r.quantity + " left in stock."));
            }
            JsonObject data = body.has("user_data") && body.get("user_data").isJsonObject()
                    ? body.getAsJsonObject("user_data") : new JsonObject();
            int cost = "cash".equals(r.redemptionType) && data.has("amount")
                    ? data.get("amount").getAsInt() : r.points * quantity;
            if ("user".equals(text(data, "address")) || "custom".equals(text(data, "address_type"))) {
                cost += r.deliveryFees;
            }
            if (me.points < cost) {
                throw Response.fail(400, Json.list("You do not have enough points."));
            }
            if (r.redemptionType.startsWith("flash") && !r.locations.isEmpty() && location == null) {
                throw Response.fail(400, Json.list("Please select an outlet."));
            }
            me.points -= cost;
            if (r.quantity != null) {
                r.quantity -= quantity;
            }
            HistoryArea.Transaction ledgerRow = HistoryArea.record(state, me.pk, -cost, "Rewards", r.name);
            Wallet w = of(state);
            Redemption d = new Redemption();
            d.pk = w.all.size() + 1;
            d.user = me.pk;
            d.reward = r.pk;
            d.quantity = quantity;
            d.points = cost;
            d.voucherStatus = body.has("voucher_status") ? body.get("voucher_status").getAsInt() : 0;
            d.rewardLocation = location == null ? null : AppreciationArea.number(location, 0);
            d.code = String.format("EV-%04d-%06d", r.pk, 100000 + d.pk);
            d.pin = String.format("%04d", 1000 + d.pk);
            d.created = LocalDateTime.now();
            d.userData = data;
            w.all.add(d);
            // The points history shows the redemption with its voucher code.
            ledgerRow.context = Json.obj("redemption_type", r.redemptionType, "redemption_code", d.code, "reward_name", r.name);
            ledgerRow.rewardImageUrl = r.thumbnailImgUrl == null ? "" : r.thumbnailImgUrl;
            ledgerRow.barcode = "media/barcodes/" + d.code + ".png";
            if (voucher(r.redemptionType)) {
                return Response.ok(Json.obj("pk", d.pk, "description", r.description, "code", d.code, "pin", d.pin));
            }
            return Response.ok(Json.obj("pk", d.pk, "reference", 100000 + d.pk, "description", r.description));
        }
    }

    /** The voucher's status as shown: an unused voucher of a reward no longer valid has expired. */
    private int status(Redemption d) {
        RewardsArea.Reward r = RewardsArea.of(state).reward(d.reward);
        return d.voucherStatus == USE_LATER && !r.isValid() ? EXPIRED : d.voucherStatus;
    }

    private JsonObject row(Redemption d) {
        RewardsArea.Reward r = RewardsArea.of(state).reward(d.reward);
        JsonObject user = Json.obj("evoucher", d.code, "pin", d.pin, "cardnumber", "");
        JsonArray outlet = new JsonArray();
        for (RewardsArea.Location l : r.locations) {
            if (d.rewardLocation != null && l.pk == d.rewardLocation) {
                outlet.add(Json.obj("pk", l.pk, "reward", r.pk, "name", l.name, "address", l.address,
                        "contact_details", Json.obj("phone", l.phone, "email", l.email), "coordinates", l.coordinates));
            }
        }
        return Json.obj("pk", d.pk, "redemption_type", r.redemptionType, "reward_name", r.name,
                "reward_points", d.points, "quantity", d.quantity,
                "reward_validity", r.validUntil, "reward_category", r.category,
                "voucher_status", status(d), "display_img_url", r.displayImgUrl,
                "reward_display_img_url", r.displayImgUrl,
                "thumbnail_img_url", r.thumbnailImgUrl, "barcode_url", "", "qrcode_url", "",
                "website", r.website, "merchant_description", r.merchantDescription,
                "redemption_help_text", "", "created", AppreciationArea.CREATED.format(d.created),
                "reward_location", d.rewardLocation, "selected_reward_location", outlet, "user_data", user);
    }

    private Redemption mine(Request q) {
        int pk = AppreciationArea.number(q.param("pk"), -1);
        for (Redemption d : of(state).all) {
            if (d.pk == pk && d.user == q.user().pk) {
                return d;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response yearly(Request q) {
        State.User me = q.user();
        String date = q.query("date");
        int year = date == null || date.isEmpty() ? LocalDate.now().getYear() : LocalDate.parse(date).getYear();
        String category = q.query("category");
        List<String> statuses = q.queryParams().getOrDefault("voucher_status", List.of());
        List<Redemption> found = new ArrayList<>();
        List<Redemption> all = of(state).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            Redemption d = all.get(i);
            if (d.user == me.pk && d.created.getYear() == year
                    && (category == null || category.equals(RewardsArea.of(state).reward(d.reward).category))
                    && (statuses.isEmpty() || statuses.contains(String.valueOf(status(d))))) {
                found.add(d);
            }
        }
        int page = AppreciationArea.number(q.query("page"), 1);
        int from = Math.min((page - 1) * RewardsArea.PAGE_SIZE, found.size());
        int to = Math.min(from + RewardsArea.PAGE_SIZE, found.size());
        JsonArray results = new JsonArray();
        for (Redemption d : found.subList(from, to)) {
            JsonObject o = row(d);
            o.addProperty("user_points", me.points);
            results.add(o);
        }
        String next = to < found.size()
                ? "http://" + q.header("Host") + "/" + q.path + "/?" + AppreciationArea.pageQuery(q, page + 1) : null;
        return Response.ok(Json.obj("count", found.size(), "next", next, "previous", null, "results", results));
    }

    Response detail(Request q) {
        return Response.ok(row(mine(q)));
    }

    Response update(Request q) {
        Redemption d = mine(q);
        JsonObject body = q.json().getAsJsonObject();
        if (body.has("voucher_status")) {
            d.voucherStatus = body.get("voucher_status").getAsInt();
        }
        return Response.ok(row(d));
    }
}
