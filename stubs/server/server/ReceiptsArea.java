// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchase receipts (the receipts screen, drawer 12):
 * <ul>
 * <li>{@code GET profiles/api/receipts/}: the caller's receipts, newest first, as
 *     {@code {count, next, previous, results: [receipt]}}.</li>
 * <li>{@code POST profiles/api/receipts/} (multipart: {@code receipt_number, brand, brand_model,
 *     brand_category?, date_of_receipt, amount, units} and the picture {@code img}): stores a new
 *     receipt in status 0 (processing) with its picture; a missing receipt number or picture is 400.</li>
 * <li>{@code GET profiles/api/receipts/{pk}}: one of the caller's receipts (404 otherwise).</li>
 * <li>{@code GET finance/api/brand_categories/}: the product categories {@code [{pk, name, description,
 *     icon, slug}]}; {@code GET finance/api/sub_categories/?brand_category=N}: that category's brands
 *     as a page {@code {results: [{pk, name, points, category, category_name}]}}.</li>
 * <li>{@code GET media/receipts/{name}}: a stored picture.</li>
 * </ul>
 * A receipt is {@code {pk, img, display, thumbnail, user_name, status, updated, receipt_number, brand,
 * brand_model, brand_category, brand_category_name, amount, units, date_of_receipt, remarks}}, status
 * 0 processing, 1 approved, 2 rejected. Approving ({@link #review}) credits the brand's points to the
 * uploader and records them in the points ledger. Seed keys: {@code receipt_brand_categories}
 * {@code [{pk, name, description, icon, slug}]}, {@code receipt_brands} {@code [{pk, name, points,
 * category}]}, {@code receipts} (rows as above, with {@code user}).
 */
public final class ReceiptsArea implements Area {
    static final DateTimeFormatter UPDATED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public static final class Category {
        public int pk;
        public String name;
        public String description = "";
        public String icon = "";
        public String slug = "";
    }

    public static final class Brand {
        public int pk;
        public String name;
        public int points;
        public int category;
    }

    public static final class Receipt {
        public int pk;
        public int user;
        public int status;
        public String receiptNumber;
        public String brand;
        public String brandModel;
        public Integer brandCategory;
        public Float amount;
        public Integer units;
        public String dateOfReceipt;
        public String remarks;
        public String image;
        public String updated = UPDATED.format(LocalDateTime.now());
        public transient byte[] picture;
    }

    /** The categories, brands and receipts kept in the state. */
    public static final class Receipts {
        public final List<Category> categories = new ArrayList<>();
        public final List<Brand> brands = new ArrayList<>();
        public final List<Receipt> all = new ArrayList<>();
        int nextPk = 1;
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/receipts/", this::list);
        router.auth("POST", "profiles/api/receipts/", this::upload);
        router.auth("GET", "profiles/api/receipts/{pk}", this::detail);
        router.auth("GET", "finance/api/brand_categories/", q -> Response.ok(of(state).categories));
        router.auth("GET", "finance/api/sub_categories/", this::brands);
        router.open("GET", "media/receipts/{name}", this::picture);
    }

    public static Receipts of(State state) {
        return state.part(Receipts.class, () -> {
            Receipts r = new Receipts();
            JsonElement seed = state.seed("receipt_brand_categories");
            if (seed.isJsonArray()) {
                r.categories.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Category>>() { }.getType()));
            }
            seed = state.seed("receipt_brands");
            if (seed.isJsonArray()) {
                r.brands.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Brand>>() { }.getType()));
            }
            seed = state.seed("receipts");
            if (seed.isJsonArray()) {
                r.all.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Receipt>>() { }.getType()));
            }
            for (Receipt receipt : r.all) {
                r.nextPk = Math.max(r.nextPk, receipt.pk + 1);
            }
            return r;
        });
    }

    /**
     * The reviewer's decision: status 1 approves (crediting the brand's points to the uploader, in
     * the ledger too), 2 rejects; the remarks show on the receipt.
     */
    public static synchronized void review(State state, int pk, int status, String remarks) {
        Receipts data = of(state);
        for (Receipt r : data.all) {
            if (r.pk == pk) {
                r.status = status;
                r.remarks = remarks;
                r.updated = UPDATED.format(LocalDateTime.now());
                Brand brand = brand(data, r);
                if (status == 1 && brand != null && brand.points > 0) {
                    state.user(r.user).points += brand.points;
                    HistoryArea.record(state, r.user, brand.points, "Receipts", "Receipt " + r.receiptNumber + " approved");
                }
            }
        }
    }

    private static Brand brand(Receipts data, Receipt r) {
        for (Brand b : data.brands) {
            if (b.name.equals(r.brand) && (r.brandCategory == null || r.brandCategory == b.category)) {
                return b;
            }
        }
        return null;
    }

    Response list(Request q) {
        List<JsonObject> results = new ArrayList<>();
        List<Receipt> all = of(state).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).user == q.user().pk) {
                results.add(json(all.get(i)));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    Response detail(Request q) {
        for (Receipt r : of(state).all) {
            if (String.valueOf(r.pk).equals(q.param("pk")) && r.user == q.user().pk) {
                return Response.ok(json(r));
            }
        }
        throw Response.detail(404, "Not found.");
    }

    Response upload(Request q) {
        Multipart.Part img = q.part("img");
        String number = q.field("receipt_number");
        if (img == null || !img.isFile() || img.data.length == 0 || number == null || number.isEmpty()) {
            throw Response.fail(400, Json.obj("receipt_number", Json.list("A receipt number and its picture are required.")));
        }
        Receipts data = of(state);
        synchronized (ReceiptsArea.class) {
            Receipt r = new Receipt();
            r.pk = data.nextPk++;
            r.user = q.user().pk;
            r.receiptNumber = number;
            r.brand = q.field("brand");
            r.brandModel = q.field("brand_model");
            String category = q.field("brand_category");
            r.brandCategory = category == null ? null : Integer.valueOf(category);
            r.amount = parseFloat(q.field("amount"));
            String units = q.field("units");
            r.units = units == null || units.isEmpty() ? null : Integer.valueOf(units);
            r.dateOfReceipt = q.field("date_of_receipt");
            r.image = r.pk + "_" + img.filename;
            r.picture = img.data;
            data.all.add(r);
            return Response.json(201, json(r));
        }
    }

    Response brands(Request q) {
        List<JsonObject> results = new ArrayList<>();
        Receipts data = of(state);
        for (Brand b : data.brands) {
            if (String.valueOf(b.category).equals(q.query("brand_category"))) {
                results.add(Json.obj("pk", b.pk, "name", b.name, "points", String.valueOf(b.points),
                        "category", b.category, "category_name", categoryName(data, b.category)));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    Response picture(Request q) {
        for (Receipt r : of(state).all) {
            if (r.picture != null && r.image.equals(q.param("name"))) {
                return Response.bytes(200, "image/jpeg", r.picture);
            }
        }
        throw Response.detail(404, "Not found.");
    }

    private static Float parseFloat(String s) {
        try {
            return s == null || s.isEmpty() ? null : Float.valueOf(s);
        } catch (NumberFormatException e) {
            throw Response.fail(400, Json.obj("amount", Json.list("A valid number is required.")));
        }
    }

    private static String categoryName(Receipts data, Integer pk) {
        for (Category c : data.categories) {
            if (pk != null && c.pk == pk) {
                return c.name;
            }
        }
        return null;
    }

    private JsonObject json(Receipt r) {
        String path = r.image == null ? null : "media/receipts/" + r.image;
        State.User user = state.user(r.user);
        return Json.obj("pk", r.pk, "img", path, "display", path, "thumbnail", path,
                "user_name", user == null ? null : user.username, "status", r.status, "updated", r.updated,
                "receipt_number", r.receiptNumber, "brand", r.brand, "brand_model", r.brandModel,
                "brand_category", r.brandCategory, "brand_category_name", categoryName(of(state), r.brandCategory),
                "amount", r.amount, "units", r.units, "date_of_receipt", r.dateOfReceipt, "remarks", r.remarks);
    }
}
