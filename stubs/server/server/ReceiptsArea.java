// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * category}]}, {@code receipts} (rows as above, with {@code user} and the picture's file name
 * {@code image}).
 *
 * <p>Multi-item receipts (the variant with items and documents): the receipt row is its first item;
 * further items are rows with {@code parent} (kept in {@link Receipts#items}, seed key
 * {@code receipt_items}), and its documents are {@link Attachment}s (seed key
 * {@code receipt_attachments} {@code [{id, receipt, name}]}). The list gives each receipt its
 * {@code items_count} (the further items) and its picture's full address as {@code img} (the
 * multi-item screens use it as it comes; the others add the server to {@code display} and
 * {@code thumbnail}); {@code GET profiles/api/receipts/?parent=pk&user=u} gives
 * {@code {count, next, previous, results}} with the receipt and its further items, each carrying
 * {@code uploader_remarks} and {@code attachments: [{id, attachment}]} (full addresses, as {@code img});
 * documents are served at {@code media/receipts/{name}} too. {@code POST /profiles/api/multiple_receipts/} (multipart:
 * {@code receipt_number, date_of_receipt, uploader_remarks}, the picture {@code img}, {@code items}
 * as a JSON array of {@code {brand, brand_category, amount, units}} and files {@code attachments})
 * stores a new receipt in status 0; {@code PATCH /profiles/api/multiple_receipts/{pk}/} (the same
 * parts, items with a {@code pk} change that item, {@code attachments_to_delete} and
 * {@code items_to_delete} JSON arrays of ids) changes one of the caller's receipts and puts it back
 * in status 0. A missing number, picture (on create) or item, or an amount that is no number, is 400.
 *
 * <p>Benefit claims (the flexi-benefit variant): {@code GET profiles/api/benefit_receipts/} gives the
 * caller's claims, newest first, as a page of {@code {pk, img, display, thumbnail, user_name, status,
 * updated, created, receipt_number, date_of_receipt, amount, units, remarks, approver_remarks,
 * benefit_category, benefit_description, benefit_type: {id, plan_name, benefit_category,
 * benefit_to_select: {id, name, display_name}}}}; {@code GET profiles/api/benefit_receipts/{pk}} one
 * of them (404 otherwise). Seed key {@code benefit_receipts} (rows with {@code user},
 * {@code plan_name}, {@code benefit_name} and the picture's name {@code image}, served at media/receipts/{image}).
 * {@code GET /benefits/api/benefit-category/} gives the benefit categories {@code [{id, name}]} (seed key
 * {@code benefit_categories}); {@code GET /benefits/api/benefit_plan/?benefit_category=id&receipt_date=d}
 * that category's plans in force on that date as a page of {@code {id, plan_name, plan_amount,
 * benefit_category, benefit_to_select: {id, name, display_name}, ...}} (seed key {@code benefit_plans}
 * {@code [{id, plan_name, plan_amount, category, benefit_id, benefit_name, valid_from, valid_to}]}).
 * {@code POST /profiles/api/benefit_receipts/} (multipart: {@code receipt_number, benefit_category,
 * benefit_type} (the plan), {@code benefit_description, amount, date_of_receipt, remarks?, units} and
 * the picture {@code img}) stores a claim in status 0 with its picture; a missing number or picture,
 * an unknown plan, or an amount over the plan's amount is 400.
 *
 * <p>Benefit claims (the rewards variant): {@code GET benefits/api/benefit_category/?for_org_self=true}
 * gives {@code {results: [{id, name, benefit_receipt_upload_permitted}]}};
 * {@code GET benefits/api/benefit_option/?benefit_category_new=id&for_user=true} that category's plans
 * as {@code {results: [{id, plan_name, plan_amount, available_plan_amount, is_points_deductable}]}};
 * {@code GET benefits/api/benefit-credit/?benefit_category=id&frequency=annual} the credit left in
 * that category this year, {@code {"msa-credit": x}} (the category's {@code annual_credit} less the
 * caller's claims in it dated this year); {@code GET profiles/api/dependent/?user_id=u} the user's
 * dependents {@code {results: [{id, first_name}]}} (seed key {@code benefit_dependents}
 * {@code [{id, user, first_name}]}). The claim upload takes {@code benefit_category_new},
 * {@code dependent} and files {@code attachments} too. Each claim also carries {@code dependent:
 * {id, first_name}} (or null), {@code attachments: [{attachment}]} (its documents, served at
 * {@code media/receipts/{name}}; seed key {@code benefit_receipt_documents} {@code [{receipt, name}]})
 * and {@code benefit_type.benefit_category_new: {id, name}}.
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
        public Integer parent;
        public String uploaderRemarks;
        public String image;
        public String updated = UPDATED.format(LocalDateTime.now());
        public transient byte[] picture;
    }

    /** A benefit claim. */
    public static final class BenefitReceipt {
        public int pk;
        public int user;
        public int status;
        public String receiptNumber;
        public String dateOfReceipt;
        public double amount;
        public int units;
        public String remarks;
        public String approverRemarks;
        public String benefitCategory;
        public String benefitDescription;
        public int planId;
        public String planName;
        public int benefitId;
        public String benefitName;
        public String image;
        public transient byte[] picture;
        public Integer dependent;
        public transient List<byte[]> documents = new ArrayList<>();
        /** The documents' names (served at media/receipts/{name}); an uploaded one's bytes are in documents. */
        public List<String> documentNames = new ArrayList<>();
        public String created = UPDATED.format(LocalDateTime.now());
        public String updated = UPDATED.format(LocalDateTime.now());
    }

    /** A document attached to a multi-item receipt. */
    public static final class BenefitCategory {
        public int id;
        public String name;
        public boolean benefitReceiptUploadPermitted = true;
        public double annualCredit;
    }

    public static final class Dependent {
        public int id;
        public int user;
        public String firstName;
    }

    public static final class BenefitPlan {
        public int id;
        public String planName;
        public double planAmount;
        public int category;
        public int benefitId;
        public String benefitName;
        public String validFrom;
        public String validTo;
    }

    public static final class Attachment {
        public int id;
        public int receipt;
        public String name;
        public transient byte[] data;
    }

    /** The categories, brands and receipts kept in the state. */
    public static final class Receipts {
        public final List<Category> categories = new ArrayList<>();
        public final List<Brand> brands = new ArrayList<>();
        public final List<Receipt> all = new ArrayList<>();
        public final List<Receipt> items = new ArrayList<>();
        public final List<Attachment> attachments = new ArrayList<>();
        public final List<BenefitReceipt> claims = new ArrayList<>();
        public final List<BenefitCategory> benefitCategories = new ArrayList<>();
        public final List<BenefitPlan> plans = new ArrayList<>();
        public final List<Dependent> dependents = new ArrayList<>();
        int nextPk = 1;
        int nextAttachment = 1;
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
        router.auth("POST", "profiles/api/multiple_receipts/", q -> saveMultiple(q, null));
        router.auth("PATCH", "profiles/api/multiple_receipts/{pk}/", q -> saveMultiple(q, q.param("pk")));
        router.auth("GET", "profiles/api/benefit_receipts/", this::claims);
        router.auth("GET", "profiles/api/benefit_receipts/{pk}", this::claim);
        router.auth("POST", "profiles/api/benefit_receipts/", this::saveClaim);
        router.auth("GET", "benefits/api/benefit-category/", q -> Response.ok(categories(false)));
        router.auth("GET", "benefits/api/benefit_plan/", this::plans);
        router.auth("GET", "benefits/api/benefit_category/", q -> Response.ok(Json.obj("results", categories(true))));
        router.auth("GET", "benefits/api/benefit_option/", this::options);
        router.auth("GET", "benefits/api/benefit-credit/", q -> Response.ok(Json.obj("msa-credit", creditLeft(q))));
        router.auth("GET", "profiles/api/dependent/", this::dependents);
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
            seed = state.seed("receipt_items");
            if (seed.isJsonArray()) {
                r.items.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Receipt>>() { }.getType()));
            }
            seed = state.seed("receipt_attachments");
            if (seed.isJsonArray()) {
                r.attachments.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Attachment>>() { }.getType()));
            }
            seed = state.seed("benefit_receipts");
            if (seed.isJsonArray()) {
                r.claims.addAll(Json.SEED.fromJson(seed, new TypeToken<List<BenefitReceipt>>() { }.getType()));
            }
            seed = state.seed("benefit_receipt_documents");
            if (seed.isJsonArray()) {
                for (Attachment a : Json.SEED.<List<Attachment>>fromJson(seed, new TypeToken<List<Attachment>>() { }.getType())) {
                    for (BenefitReceipt claim : r.claims) {
                        if (claim.pk == a.receipt) {
                            claim.documentNames.add(a.name);
                        }
                    }
                }
            }
            seed = state.seed("benefit_categories");
            if (seed.isJsonArray()) {
                r.benefitCategories.addAll(Json.SEED.fromJson(seed, new TypeToken<List<BenefitCategory>>() { }.getType()));
            }
            seed = state.seed("benefit_dependents");
            if (seed.isJsonArray()) {
                r.dependents.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Dependent>>() { }.getType()));
            }
            seed = state.seed("benefit_plans");
            if (seed.isJsonArray()) {
                r.plans.addAll(Json.SEED.fromJson(seed, new TypeToken<List<BenefitPlan>>() { }.getType()));
            }
            for (Receipt receipt : r.all) {
                r.nextPk = Math.max(r.nextPk, receipt.pk + 1);
            }
            for (Receipt receipt : r.items) {
                r.nextPk = Math.max(r.nextPk, receipt.pk + 1);
            }
            for (Attachment a : r.attachments) {
                r.nextAttachment = Math.max(r.nextAttachment, a.id + 1);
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
        if (q.query("parent") != null) {
            return items(q);
        }
        List<JsonObject> results = new ArrayList<>();
        List<Receipt> all = of(state).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).user == q.user().pk) {
                JsonObject row = json(all.get(i));
                row.addProperty("items_count", children(all.get(i).pk).size());
                row.addProperty("img", address(q, all.get(i).image));
                results.add(row);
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

    /** The full address of a stored file, as the multi-item screens use a picture's or document's address. */
    private static String address(Request q, String name) {
        return name == null ? null : q.url("media/receipts/" + name);
    }

    /** The further items of a multi-item receipt. */
    private List<Receipt> children(int pk) {
        List<Receipt> found = new ArrayList<>();
        for (Receipt r : of(state).items) {
            if (r.parent != null && r.parent == pk) {
                found.add(r);
            }
        }
        return found;
    }

    /** A multi-item receipt of the caller as its rows: the receipt, then its further items. */
    Response items(Request q) {
        for (Receipt r : of(state).all) {
            if (String.valueOf(r.pk).equals(q.query("parent")) && r.user == q.user().pk) {
                List<Receipt> rows = new ArrayList<>();
                rows.add(r);
                rows.addAll(children(r.pk));
                List<JsonObject> docs = new ArrayList<>();
                for (Attachment a : of(state).attachments) {
                    if (a.receipt == r.pk) {
                        docs.add(Json.obj("id", a.id, "attachment", address(q, a.name)));
                    }
                }
                // Every row carries the receipt's own fields (picture, number, date, remarks, status, documents).
                JsonObject head = json(r);
                head.addProperty("img", address(q, r.image));
                List<JsonObject> results = new ArrayList<>();
                for (Receipt row : rows) {
                    JsonObject o = json(row);
                    for (String key : new String[]{"img", "display", "thumbnail", "receipt_number", "date_of_receipt", "remarks", "status", "updated"}) {
                        o.add(key, head.get(key));
                    }
                    o.addProperty("parent", row.parent);
                    o.addProperty("uploader_remarks", r.uploaderRemarks);
                    o.add("attachments", Json.list(docs.toArray()));
                    results.add(o);
                }
                return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
            }
        }
        return Response.ok(Json.obj("count", 0, "next", null, "previous", null, "results", new ArrayList<>()));
    }

    /** Creates a multi-item receipt (pk null) or changes one of the caller's. */
    Response saveMultiple(Request q, String pk) {
        Receipts data = of(state);
        synchronized (ReceiptsArea.class) {
            Receipt r = null;
            if (pk != null) {
                for (Receipt each : data.all) {
                    if (String.valueOf(each.pk).equals(pk) && each.user == q.user().pk) {
                        r = each;
                    }
                }
                if (r == null) {
                    throw Response.detail(404, "Not found.");
                }
            }
            Multipart.Part img = q.part("img");
            boolean hasImage = img != null && img.isFile() && img.data.length > 0;
            String number = q.field("receipt_number");
            JsonArray items = array(q.field("items"));
            if (number == null || number.isEmpty() || (r == null && !hasImage) || (r == null && items.size() == 0)) {
                throw Response.fail(400, Json.obj("receipt_number", Json.list("A receipt number, its picture and an item are required.")));
            }
            if (r == null) {
                r = new Receipt();
                r.pk = data.nextPk++;
                r.user = q.user().pk;
                data.all.add(r);
            }
            r.receiptNumber = number;
            r.dateOfReceipt = q.field("date_of_receipt");
            r.uploaderRemarks = q.field("uploader_remarks");
            r.status = 0;
            r.updated = UPDATED.format(LocalDateTime.now());
            if (hasImage) {
                r.image = r.pk + "_" + img.filename;
                r.picture = img.data;
            }
            final int receipt = r.pk;
            for (JsonElement id : array(q.field("items_to_delete"))) {
                data.items.removeIf(c -> c.parent != null && c.parent == receipt && c.pk == id.getAsInt());
            }
            for (JsonElement id : array(q.field("attachments_to_delete"))) {
                data.attachments.removeIf(a -> a.receipt == receipt && a.id == id.getAsInt());
            }
            boolean first = pk == null;
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                Receipt item = first ? r : null;
                if (!first && o.has("pk")) {
                    int itemPk = o.get("pk").getAsInt();
                    item = itemPk == r.pk ? r : null;
                    for (Receipt c : children(r.pk)) {
                        if (c.pk == itemPk) {
                            item = c;
                        }
                    }
                }
                if (item == null) {
                    item = new Receipt();
                    item.pk = data.nextPk++;
                    item.user = r.user;
                    item.parent = r.pk;
                    data.items.add(item);
                }
                first = false;
                item.brand = o.has("brand") ? o.get("brand").getAsString() : null;
                item.brandCategory = o.has("brand_category") ? Integer.valueOf(o.get("brand_category").getAsString()) : null;
                item.amount = parseFloat(o.has("amount") ? o.get("amount").getAsString() : null);
                item.units = o.has("units") ? Integer.valueOf(o.get("units").getAsString()) : null;
            }
            for (Multipart.Part part : q.parts()) {
                if ("attachments".equals(part.name) && part.isFile()) {
                    Attachment a = new Attachment();
                    a.id = data.nextAttachment++;
                    a.receipt = r.pk;
                    a.name = r.pk + "_" + a.id + "_" + part.filename;
                    a.data = part.data;
                    data.attachments.add(a);
                }
            }
            return Response.json(pk == null ? 201 : 200, json(r));
        }
    }

    private static JsonArray array(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw Response.fail(400, Json.obj("items", Json.list("Not a valid list.")));
        }
    }

    Response claims(Request q) {
        List<JsonObject> results = new ArrayList<>();
        List<BenefitReceipt> all = of(state).claims;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).user == q.user().pk) {
                results.add(json(all.get(i)));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    Response claim(Request q) {
        for (BenefitReceipt r : of(state).claims) {
            if (String.valueOf(r.pk).equals(q.param("pk")) && r.user == q.user().pk) {
                return Response.ok(json(r));
            }
        }
        throw Response.detail(404, "Not found.");
    }

    private static String benefitCategoryName(Receipts data, int id) {
        for (BenefitCategory c : data.benefitCategories) {
            if (c.id == id) {
                return c.name;
            }
        }
        return null;
    }

    /** A category's plans in force on the receipt's date (yyyy-MM-dd). */
    Response plans(Request q) {
        Receipts data = of(state);
        String date = q.query("receipt_date");
        List<JsonObject> results = new ArrayList<>();
        for (BenefitPlan p : data.plans) {
            if (String.valueOf(p.category).equals(q.query("benefit_category")) && date != null
                    && date.compareTo(p.validFrom) >= 0 && date.compareTo(p.validTo) <= 0) {
                results.add(Json.obj("id", p.id, "plan_name", p.planName, "plan_amount", p.planAmount,
                        "benefit_category", benefitCategoryName(data, p.category), "benefit_grade", 0,
                        "initial_value", 0, "is_points_deductable", false, "points_needed", 0, "sequence", results.size() + 1,
                        "points_deduction_frequency", 0,
                        "benefit_to_select", Json.obj("id", p.benefitId, "name", p.benefitName, "display_name", p.benefitName)));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    /** The benefit categories; the rewards variant's list also says whether receipts may be claimed in each. */
    private List<JsonObject> categories(boolean permitted) {
        List<JsonObject> results = new ArrayList<>();
        for (BenefitCategory c : of(state).benefitCategories) {
            JsonObject o = Json.obj("id", c.id, "name", c.name);
            if (permitted) {
                o.addProperty("benefit_receipt_upload_permitted", c.benefitReceiptUploadPermitted);
            }
            results.add(o);
        }
        return results;
    }

    /** A category's plans with the amount of each still left to the caller this year. */
    Response options(Request q) {
        Receipts data = of(state);
        List<JsonObject> results = new ArrayList<>();
        for (BenefitPlan p : data.plans) {
            if (String.valueOf(p.category).equals(q.query("benefit_category_new"))) {
                double left = p.planAmount;
                for (BenefitReceipt c : claimsThisYear(q)) {
                    if (c.planId == p.id) {
                        left -= c.amount;
                    }
                }
                results.add(Json.obj("id", p.id, "plan_name", p.planName, "plan_amount", p.planAmount,
                        "available_plan_amount", Math.max(0, left), "is_points_deductable", false));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    private List<BenefitReceipt> claimsThisYear(Request q) {
        String year = String.valueOf(LocalDateTime.now().getYear());
        List<BenefitReceipt> found = new ArrayList<>();
        for (BenefitReceipt c : of(state).claims) {
            if (c.user == q.user().pk && c.dateOfReceipt != null && c.dateOfReceipt.startsWith(year)) {
                found.add(c);
            }
        }
        return found;
    }

    /** The category's annual credit less the caller's claims in it dated this year. */
    double creditLeft(Request q) {
        Receipts data = of(state);
        double left = 0;
        for (BenefitCategory c : data.benefitCategories) {
            if (String.valueOf(c.id).equals(q.query("benefit_category"))) {
                left = c.annualCredit;
                for (BenefitReceipt claim : claimsThisYear(q)) {
                    if (c.name.equals(claim.benefitCategory)) {
                        left -= claim.amount;
                    }
                }
            }
        }
        return Math.max(0, left);
    }

    Response dependents(Request q) {
        List<JsonObject> results = new ArrayList<>();
        for (Dependent d : of(state).dependents) {
            if (String.valueOf(d.user).equals(q.query("user_id"))) {
                results.add(Json.obj("id", d.id, "first_name", d.firstName));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    /** A new benefit claim of the caller, under one of the plans. */
    Response saveClaim(Request q) {
        Multipart.Part img = q.part("img");
        String number = q.field("receipt_number");
        if (img == null || !img.isFile() || img.data.length == 0 || number == null || number.isEmpty()) {
            throw Response.fail(400, Json.obj("receipt_number", Json.list("A receipt number and its picture are required.")));
        }
        Receipts data = of(state);
        BenefitPlan plan = null;
        for (BenefitPlan p : data.plans) {
            if (String.valueOf(p.id).equals(q.field("benefit_type"))) {
                plan = p;
            }
        }
        if (plan == null) {
            throw Response.fail(400, Json.obj("benefit_type", Json.list("A valid benefit plan is required.")));
        }
        Float amount = parseFloat(q.field("amount"));
        if (amount == null || amount > plan.planAmount) {
            throw Response.fail(400, Json.obj("amount", Json.list("The amount can be at most " + plan.planAmount + ".")));
        }
        synchronized (ReceiptsArea.class) {
            BenefitReceipt r = new BenefitReceipt();
            r.pk = 1;
            for (BenefitReceipt c : data.claims) {
                r.pk = Math.max(r.pk, c.pk + 1);
            }
            r.user = q.user().pk;
            r.receiptNumber = number;
            r.dateOfReceipt = q.field("date_of_receipt");
            r.amount = amount;
            String units = q.field("units");
            r.units = units == null || units.isEmpty() ? 1 : Integer.parseInt(units);
            r.remarks = q.field("remarks");
            r.benefitDescription = q.field("benefit_description");
            r.benefitCategory = benefitCategoryName(data, plan.category);
            r.planId = plan.id;
            r.planName = plan.planName;
            r.benefitId = plan.benefitId;
            r.benefitName = plan.benefitName;
            String dependent = q.field("dependent");
            r.dependent = dependent == null || dependent.isEmpty() ? null : Integer.valueOf(dependent);
            for (Multipart.Part part : q.parts()) {
                if ("attachments".equals(part.name) && part.isFile()) {
                    r.documents.add(part.data);
                    r.documentNames.add("claim_" + r.pk + "_" + r.documents.size() + "_" + part.filename);
                }
            }
            r.image = "claim_" + r.pk + "_" + img.filename;
            r.picture = img.data;
            data.claims.add(r);
            return Response.json(201, json(r));
        }
    }

    private JsonObject json(BenefitReceipt r) {
        String path = r.image == null ? null : "media/receipts/" + r.image;
        State.User user = state.user(r.user);
        JsonObject type = Json.obj("id", r.planId, "plan_name", r.planName, "benefit_category", r.benefitCategory,
                "benefit_to_select", Json.obj("id", r.benefitId, "name", r.benefitName, "display_name", r.benefitName));
        Receipts data = of(state);
        for (BenefitPlan p : data.plans) {
            if (p.id == r.planId) {
                type.add("benefit_category_new", Json.obj("id", p.category, "name", benefitCategoryName(data, p.category)));
            }
        }
        JsonObject dependent = null;
        for (Dependent d : data.dependents) {
            if (r.dependent != null && d.id == r.dependent) {
                dependent = Json.obj("id", String.valueOf(d.id), "first_name", d.firstName);
            }
        }
        List<JsonObject> documents = new ArrayList<>();
        for (String name : r.documentNames) {
            documents.add(Json.obj("attachment", "media/receipts/" + name));
        }
        return Json.obj("dependent", dependent, "attachments", documents,
                "pk", r.pk, "img", path, "display", path, "thumbnail", path,
                "user_name", user == null ? null : user.username, "status", r.status, "updated", r.updated,
                "created", r.created, "receipt_number", r.receiptNumber, "date_of_receipt", r.dateOfReceipt,
                "amount", r.amount, "units", r.units, "remarks", r.remarks, "approver_remarks", r.approverRemarks,
                "benefit_category", r.benefitCategory, "benefit_description", r.benefitDescription, "benefit_type", type);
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
        for (BenefitReceipt c : of(state).claims) {
            if (c.picture != null && c.image.equals(q.param("name"))) {
                return Response.bytes(200, "image/jpeg", c.picture);
            }
            int document = c.documentNames.indexOf(q.param("name"));
            if (document >= 0 && document < c.documents.size()) {
                return Response.bytes(200, "application/octet-stream", c.documents.get(document));
            }
        }
        for (Attachment a : of(state).attachments) {
            if (a.data != null && a.name.equals(q.param("name"))) {
                return Response.bytes(200, "application/octet-stream", a.data);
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
