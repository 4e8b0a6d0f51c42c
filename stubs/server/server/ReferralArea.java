// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Referring someone (EmployeeReferralFragment):
 * <ul>
 * <li>{@code POST messages/api/send/} (token; form or multipart {@code message_type, name, email, phone_number,
 *     position, message}): records the referral from the caller and answers it as
 *     {@code {pk, name, email, phone_number, position}}; without a name, or with neither email nor phone,
 *     400 {@code {"detail": ...}}.</li>
 * </ul>
 */
public final class ReferralArea implements Area {
    public static final String DETAILS_REQUIRED = "A name and an email or phone number are required.";

    /** One referral. */
    public static final class Referral {
        public int pk;
        public int user;
        public String name;
        public String email;
        public String phoneNumber;
        public String position;
        public String message;
    }

    /** The referrals made so far, oldest first. */
    public static final class Referrals {
        public final List<Referral> all = new ArrayList<>();
    }

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("POST", "messages/api/send/", this::send);
    }

    public static Referrals of(State state) {
        return state.part(Referrals.class, Referrals::new);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    synchronized Response send(Request q) {
        Referral r = new Referral();
        r.user = q.user().pk;
        r.name = q.field("name");
        r.email = q.field("email");
        r.phoneNumber = q.field("phone_number");
        r.position = q.field("position");
        r.message = q.field("message");
        if (blank(r.name) || (blank(r.email) && blank(r.phoneNumber))) {
            throw Response.detail(400, DETAILS_REQUIRED);
        }
        Referrals data = of(state);
        r.pk = data.all.size() + 1;
        data.all.add(r);
        return Response.ok(Json.obj("pk", r.pk, "name", r.name, "email", r.email, "phone_number", r.phoneNumber,
                "position", r.position));
    }
}
