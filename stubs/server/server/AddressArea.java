// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery addresses for physical rewards (NewAddressActivity, PhysicalProductAddressActivity,
 * PhysicalDeliveryAddressActivity):
 * <ul>
 * <li>{@code GET profiles/api/physical_address/}: the caller's addresses, the default first:
 *     {@code {count, next, previous, results:[{pk, user, first_name, last_name, email,
 *     address_line_1, address_line_2, contact_number, pincode, province, country, is_active,
 *     is_default}]}}.</li>
 * <li>{@code POST profiles/api/physical_address/} (form, the fields above): adds an address; the
 *     first one is the default. First and last name, email, address line 1, contact number and
 *     country are required (400 otherwise).</li>
 * <li>{@code PUT profiles/api/physical_address/{pk}/} (form): changes the fields sent.</li>
 * <li>{@code POST profiles/api/physical_address/{pk}/mark_default/}: makes it the only default.</li>
 * <li>{@code POST profiles/api/physical_address/{pk}/delete/}: removes it; when it was the default,
 *     the next one becomes the default.</li>
 * </ul>
 * The profile's single delivery address ({@code delivery_address} of {@code PUT/GET
 * profiles/api/users/current/}) is kept here too, see {@link #delivery} and {@link #setDelivery}.
 */
public final class AddressArea implements Area {
    static final String[] FIELDS = {"first_name", "last_name", "email", "address_line_1", "address_line_2",
        "contact_number", "pincode", "province", "country"};
    static final String[] REQUIRED = {"first_name", "last_name", "email", "address_line_1", "contact_number",
        "country"};

    private State state;

    /** One saved address. */
    public static final class Address {
        public int pk;
        public int user;
        public boolean isDefault;
        public final Map<String, String> fields = new HashMap<>();
    }

    /** The addresses and profile delivery addresses kept in the state. */
    public static final class Book {
        public final List<Address> all = new ArrayList<>();
        public final Map<Integer, JsonObject> delivery = new HashMap<>();
        int next = 1;

        public List<Address> of(int user) {
            List<Address> mine = new ArrayList<>();
            for (Address a : all) {
                if (a.user == user) {
                    mine.add(a);
                }
            }
            return mine;
        }
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/physical_address/", this::list);
        router.auth("POST", "profiles/api/physical_address/", this::add);
        router.auth("PUT", "profiles/api/physical_address/{pk}/", this::edit);
        router.auth("POST", "profiles/api/physical_address/{pk}/mark_default/", this::makeDefault);
        router.auth("POST", "profiles/api/physical_address/{pk}/delete/", this::delete);
    }

    public static Book of(State state) {
        return state.part(Book.class, Book::new);
    }

    /** The user's profile delivery address, or JSON null when none was saved. */
    public static JsonElement delivery(State state, int user) {
        JsonObject saved = of(state).delivery.get(user);
        return saved == null ? JsonNull.INSTANCE : saved;
    }

    /** Keeps the {@code delivery_address} object of a profile update. */
    public static void setDelivery(State state, int user, JsonElement address) {
        if (address != null && address.isJsonObject()) {
            JsonObject o = address.getAsJsonObject();
            of(state).delivery.put(user, Json.obj("address", text(o, "address"), "address2", text(o, "address2"),
                    "contact_number", text(o, "contact_number"), "pincode", text(o, "pincode")));
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject json(Address a) {
        JsonObject o = Json.obj("pk", a.pk, "user", a.user, "is_active", true, "is_default", a.isDefault);
        for (String f : FIELDS) {
            o.addProperty(f, a.fields.getOrDefault(f, ""));
        }
        return o;
    }

    private Address mine(Request q) {
        int pk = AppreciationArea.number(q.param("pk"), -1);
        for (Address a : of(state).of(q.user().pk)) {
            if (a.pk == pk) {
                return a;
            }
        }
        throw Response.detail(404, "Not found.");
    }

    private static void take(Request q, Address a) {
        for (String f : FIELDS) {
            String v = q.field(f);
            if (v != null) {
                a.fields.put(f, v.trim());
            }
        }
        for (String f : REQUIRED) {
            if (a.fields.getOrDefault(f, "").isEmpty()) {
                throw Response.fail(400, Json.obj(f, Json.list("This field may not be blank.")));
            }
        }
    }

    Response list(Request q) {
        List<Address> mine = of(state).of(q.user().pk);
        mine.sort((x, y) -> Boolean.compare(y.isDefault, x.isDefault));
        JsonArray results = new JsonArray();
        mine.forEach(a -> results.add(json(a)));
        return Response.ok(Json.obj("count", mine.size(), "next", null, "previous", null, "results", results));
    }

    Response add(Request q) {
        synchronized (state) {
            Book book = of(state);
            Address a = new Address();
            a.user = q.user().pk;
            take(q, a);
            a.pk = book.next++;
            a.isDefault = book.of(a.user).isEmpty();
            book.all.add(a);
            return Response.ok(json(a));
        }
    }

    Response edit(Request q) {
        synchronized (state) {
            Address a = mine(q);
            Address changed = new Address();
            changed.fields.putAll(a.fields);
            take(q, changed);
            a.fields.putAll(changed.fields);
            return Response.ok(json(a));
        }
    }

    Response makeDefault(Request q) {
        synchronized (state) {
            Address chosen = mine(q);
            for (Address a : of(state).of(q.user().pk)) {
                a.isDefault = a == chosen;
            }
            return Response.ok(json(chosen));
        }
    }

    Response delete(Request q) {
        synchronized (state) {
            Address gone = mine(q);
            Book book = of(state);
            book.all.remove(gone);
            List<Address> left = book.of(q.user().pk);
            if (gone.isDefault && !left.isEmpty()) {
                left.get(0).isDefault = true;
            }
            return Response.ok(Json.obj("detail", "Address deleted."));
        }
    }
}
