// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer support contacts (FeedBackSupport):
 * <ul>
 * <li>{@code GET profiles/api/customersupport/} (token): {@code {count, results: [{email, phone, faq,
 *     tutorial}]}}, the contacts of the caller's organisation (the app reads the first).</li>
 * </ul>
 * Rows come from the seed's {@code customer_support} key, one per organisation; tests reach them
 * through {@link #data}.
 */
public final class SupportArea implements Area {
    private State state;

    /** An organisation's support contacts; a blank field is one the organisation does not offer. */
    public static final class Contact {
        public int organization;
        public String email;
        public String phone;
        public String faq;
        public String tutorial;
    }

    /** All organisations' support contacts. */
    public static final class Contacts {
        public final List<Contact> rows = new ArrayList<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/customersupport/", this::contacts);
    }

    /** The contacts, seeded on first use. */
    public static Contacts data(State state) {
        synchronized (state) {
            return state.part(Contacts.class, () -> {
                Contacts c = new Contacts();
                JsonElement seed = state.seed("customer_support");
                if (seed.isJsonArray()) {
                    c.rows.addAll(Json.SEED.fromJson(seed, new TypeToken<List<Contact>>() { }.getType()));
                }
                return c;
            });
        }
    }

    Response contacts(Request q) {
        JsonArray results = new JsonArray();
        synchronized (state) {
            for (Contact c : data(state).rows) {
                if (c.organization == q.user().organization) {
                    results.add(Json.obj("email", c.email, "phone", c.phone, "faq", c.faq, "tutorial", c.tutorial));
                }
            }
        }
        return Response.ok(Json.obj("count", results.size(), "results", results));
    }
}
