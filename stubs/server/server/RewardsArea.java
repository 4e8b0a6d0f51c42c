// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The rewards catalogue (NewRewardsFragment, BrowseAllRewardsFragment, SeeAllRewardsActivity,
 * RewardsFilterActivity, RewardSearchActivity, and the reward detail of RewardDetailActivity).
 * <ul>
 * <li>{@code GET rewards/api/browse_reward_categories/}: {@code {results:[{name, slug, description,
 *     display_img_url, thumbnail_img_url, point_required, reward:[reward summary]}]}}, the categories
 *     with their rewards.</li>
 * <li>{@code GET rewards/api/specialdeals/}: {@code {results:[{pk, deal_type, title, text,
 *     display_img_url, url}]}}; {@code GET rewards/api/specialdeals/{pk}}: a page of the deal's
 *     rewards.</li>
 * <li>{@code GET rewards/api/rewards/?[q][&category=slug][&sub_category=slug...][&sort=az|za|latest]
 *     [&page=n]}: a page of rewards ({@link #PAGE_SIZE} a page, absolute {@code next}, null on the
 *     last page): {@code {count, next, previous, results:[{pk, name, description, display_img_url,
 *     points, redeemable, is_featured, quantity}]}}. {@code q} matches the name or the description,
 *     ignoring case; several {@code sub_category} values match any of them; {@code lat} and
 *     {@code lng} (NearByRewards) keep the rewards with an outlet within {@link #NEARBY_KM}.</li>
 * <li>{@code GET rewards/api/rewards/{pk}/}: the reward's detail (name, points, redemption_type,
 *     valid_until, quantity, merchant, locations, ...).</li>
 * <li>{@code GET rewards/api/categories/[?category=slug]}: {@code [{pk, name, slug, sub_categories:
 *     [{pk, name, slug}]}]}.</li>
 * </ul>
 * Seed keys: {@code reward_categories}, {@code special_deals}, {@code rewards} (see {@link Reward}).
 * A reward is redeemable when it is still valid, in stock and the caller has its points.
 */
public final class RewardsArea implements Area {
    static final int PAGE_SIZE = 6;
    static final double NEARBY_KM = 5;

    private State state;

    /** A sub-category of a category. */
    public static final class SubCategory {
        public int pk;
        public String name;
        public String slug;
    }

    /** A reward category. */
    public static final class Category {
        public int pk;
        public String name;
        public String slug;
        public String description = "";
        public String displayImgUrl = "";
        public String thumbnailImgUrl = "";
        public boolean pointRequired = true;
        public List<SubCategory> subCategories = new ArrayList<>();
    }

    /** A special deal: a banner that opens its rewards or, with a url, a web page. */
    public static final class Deal {
        public int pk;
        public int dealType;
        public String title;
        public String text = "";
        public String displayImgUrl = "";
        public String url = "";
        public List<Integer> rewards = new ArrayList<>();
    }

    /** A shop location of a reward (flash rewards are used there). */
    public static final class Location {
        public int pk;
        public String name;
        public String address;
        public String email = "";
        public String phone = "";
        /** lng, lat. */
        public List<Double> coordinates = new ArrayList<>();
    }

    /**
     * A reward. {@code redemptionType}: e_voucher, physical_voucher, physical_product,
     * physical_delivery, flash, flash_password, mobile_topup, cash, paytm, qwikcilver.
     * {@code quantity}: the stock left, null when not limited. {@code validUntil}: null when it never
     * expires.
     */
    public static final class Reward {
        public int pk;
        public String name;
        public String category;
        public String subCategory;
        public String redemptionType;
        public String description = "";
        public String displayDescription = "";
        public String displayImgUrl = "";
        public String thumbnailImgUrl = "";
        public int points;
        public Integer quantity;
        /** yyyy-MM-ddTHH:mm:ss, or null. */
        public String validUntil;
        public boolean isFeatured;
        public boolean allowBulk;
        public int deliveryFees;
        public boolean deliverySupported;
        public boolean qrEnabled;
        public String brochure;
        public String website = "";
        public String termsAndConditions = "";
        public String merchantDescription = "";
        public String email = "";
        public String phone = "";
        public List<Location> locations = new ArrayList<>();

        public boolean isValid() {
            return validUntil == null || LocalDateTime.parse(validUntil).isAfter(LocalDateTime.now());
        }
    }

    /** The catalogue kept in the state; made on first use from the seed. */
    public static final class Catalogue {
        public final List<Category> categories = new ArrayList<>();
        public final List<Deal> deals = new ArrayList<>();
        public final List<Reward> rewards = new ArrayList<>();

        public Reward reward(int pk) {
            for (Reward r : rewards) {
                if (r.pk == pk) {
                    return r;
                }
            }
            return null;
        }
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        of(state);
        router.auth("GET", "rewards/api/browse_reward_categories/", this::browse);
        router.auth("GET", "rewards/api/specialdeals/", this::deals);
        router.auth("GET", "rewards/api/specialdeals/{pk}", this::deal);
        router.auth("GET", "rewards/api/rewards/", this::list);
        router.auth("GET", "rewards/api/rewards/{pk}/", this::detail);
        router.auth("GET", "rewards/api/categories/", this::categories);
    }

    public static Catalogue of(State state) {
        return state.part(Catalogue.class, () -> {
            Catalogue c = new Catalogue();
            add(state, "reward_categories", new TypeToken<List<Category>>() { }, c.categories);
            add(state, "special_deals", new TypeToken<List<Deal>>() { }, c.deals);
            add(state, "rewards", new TypeToken<List<Reward>>() { }, c.rewards);
            return c;
        });
    }

    private static <T> void add(State state, String key, TypeToken<List<T>> type, List<T> into) {
        JsonElement seed = state.seed(key);
        if (seed.isJsonArray()) {
            List<T> rows = Json.SEED.fromJson(seed, type.getType());
            into.addAll(rows);
        }
    }

    private JsonObject summary(Reward r, State.User me) {
        boolean redeemable = r.isValid() && (r.quantity == null || r.quantity > 0) && me.points >= r.points;
        return Json.obj("pk", r.pk, "name", r.name, "description", r.description,
                "display_description", r.displayDescription, "display_img_url", r.displayImgUrl,
                "thumbnail_img_url", r.thumbnailImgUrl, "points", r.points, "redeemable", redeemable,
                "is_featured", r.isFeatured, "quantity", r.quantity == null ? JsonNull.INSTANCE : r.quantity,
                "redemption_type", r.redemptionType);
    }

    Response browse(Request q) {
        Catalogue c = of(state);
        JsonArray results = new JsonArray();
        for (Category cat : c.categories) {
            JsonArray rewards = new JsonArray();
            for (Reward r : c.rewards) {
                if (cat.slug.equals(r.category)) {
                    rewards.add(summary(r, q.user()));
                }
            }
            results.add(Json.obj("name", cat.name, "slug", cat.slug, "description", cat.description,
                    "display_img_url", cat.displayImgUrl, "thumbnail_img_url", cat.thumbnailImgUrl,
                    "point_required", cat.pointRequired, "reward", rewards));
        }
        return Response.ok(Json.obj("results", results));
    }

    Response deals(Request q) {
        JsonArray results = new JsonArray();
        for (Deal d : of(state).deals) {
            results.add(Json.obj("pk", d.pk, "deal_type", d.dealType, "title", d.title, "text", d.text,
                    "display_img_url", d.displayImgUrl, "url", d.url));
        }
        return Response.ok(Json.obj("results", results));
    }

    Response deal(Request q) {
        int pk = AppreciationArea.number(q.param("pk"), -1);
        for (Deal d : of(state).deals) {
            if (d.pk == pk) {
                List<Reward> found = new ArrayList<>();
                for (int r : d.rewards) {
                    Reward reward = of(state).reward(r);
                    if (reward != null) {
                        found.add(reward);
                    }
                }
                return page(q, found);
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response list(Request q) {
        String text = q.query("q");
        String category = q.query("category");
        List<String> subs = q.queryParams().getOrDefault("sub_category", List.of());
        List<Reward> found = new ArrayList<>();
        for (Reward r : of(state).rewards) {
            if (text != null && !(contains(r.name, text) || contains(r.description, text))) {
                continue;
            }
            if (category != null && !category.isEmpty() && !category.equals(r.category)) {
                continue;
            }
            if (!subs.isEmpty() && !subs.contains(r.subCategory)) {
                continue;
            }
            if (q.query("lat") != null && q.query("lng") != null
                    && !near(r, Double.parseDouble(q.query("lat")), Double.parseDouble(q.query("lng")))) {
                continue;
            }
            found.add(r);
        }
        String sort = q.query("sort");
        if ("za".equals(sort)) {
            found.sort(Comparator.comparing((Reward r) -> r.name.toLowerCase(Locale.ROOT)).reversed());
        } else if ("latest".equals(sort)) {
            found.sort(Comparator.comparingInt((Reward r) -> r.pk).reversed()); // the newest has the highest pk
        } else if ("az".equals(sort)) {
            found.sort(Comparator.comparing((Reward r) -> r.name.toLowerCase(Locale.ROOT)));
        }
        return page(q, found);
    }

    /** Whether one of the reward's outlets ({@code coordinates} lng, lat) is within NEARBY_KM. */
    private static boolean near(Reward r, double lat, double lng) {
        for (Location l : r.locations) {
            double dLat = Math.toRadians(l.coordinates.get(1) - lat);
            double dLng = Math.toRadians(l.coordinates.get(0) - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(l.coordinates.get(1))) * Math.pow(Math.sin(dLng / 2), 2);
            if (6371 * 2 * Math.asin(Math.sqrt(a)) <= NEARBY_KM) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String field, String text) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    private Response page(Request q, List<Reward> found) {
        int page = AppreciationArea.number(q.query("page"), 1);
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray results = new JsonArray();
        for (Reward r : found.subList(from, to)) {
            results.add(summary(r, q.user()));
        }
        String next = to < found.size()
                ? "http://" + q.header("Host") + "/" + q.path + "/?" + AppreciationArea.pageQuery(q, page + 1) : null;
        return Response.ok(Json.obj("count", found.size(), "next", next, "previous", null, "results", results));
    }

    Response detail(Request q) {
        Reward r = of(state).reward(AppreciationArea.number(q.param("pk"), -1));
        if (r == null) {
            throw Response.detail(404, "Not found.");
        }
        JsonObject o = summary(r, q.user());
        JsonArray locations = new JsonArray();
        for (Location l : r.locations) {
            JsonArray at = new JsonArray();
            l.coordinates.forEach(at::add);
            locations.add(Json.obj("pk", l.pk, "name", l.name, "address", l.address,
                    "contact_details", Json.obj("email", l.email, "phone", l.phone), "coordinates", at));
        }
        o.addProperty("valid_until", r.validUntil == null ? "null" : r.validUntil);
        o.addProperty("quantity", r.quantity == null ? "null" : String.valueOf(r.quantity));
        o.addProperty("allow_bulk", r.allowBulk);
        o.addProperty("delivery_fees", r.deliveryFees);
        o.addProperty("delivery_supported", r.deliverySupported);
        o.addProperty("qr_enabled", r.qrEnabled);
        o.addProperty("brochure", r.brochure == null ? "null" : r.brochure);
        o.addProperty("website", r.website);
        o.addProperty("terms_and_conditions", r.termsAndConditions);
        o.add("merchant", Json.obj("description", r.merchantDescription));
        o.add("contact_details", Json.obj("email", r.email, "phone", r.phone));
        o.add("locations", locations);
        o.addProperty("category", r.category);
        o.addProperty("sub_category", r.subCategory);
        return Response.ok(o);
    }

    Response categories(Request q) {
        String category = q.query("category");
        JsonArray out = new JsonArray();
        for (Category c : of(state).categories) {
            if (category != null && !category.isEmpty() && !category.equals(c.slug)) {
                continue;
            }
            JsonArray subs = new JsonArray();
            for (SubCategory s : c.subCategories) {
                subs.add(Json.obj("pk", s.pk, "name", s.name, "slug", s.slug));
            }
            out.add(Json.obj("pk", c.pk, "name", c.name, "slug", c.slug, "sub_categories", subs));
        }
        return Response.ok(out);
    }
}
