// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A forgotten password and the login with an external identity, no token:
 * <ul>
 * <li>{@code POST profiles/api/users/reset_password/} form {@code email}: records a reset (the link a
 *     real server mails) for that user; 204. An unknown email: 400
 *     {@code {"email": ["User with given email does not exist."]}}.</li>
 * <li>{@code POST profiles/api/external-token-auth/} JSON {@code {employee_id, token}}: the identity
 *     provider's token for that employee, as seeded under {@code external_logins}
 *     ({@code employee_id, token, user}); answers as token-auth does (a new token and the settings).</li>
 * </ul>
 */
public final class AccountArea implements Area {
    static final String NO_SUCH_EMAIL = "User with given email does not exist.";

    /** One reset asked for: the user and the token the mailed link carries. */
    public static final class PasswordReset {
        public final int user;
        public final String token;

        PasswordReset(int user, String token) {
            this.user = user;
            this.token = token;
        }
    }

    /** The resets asked for so far, oldest first. */
    public static final class PasswordResets {
        public final List<PasswordReset> all = new ArrayList<>();
    }

    private State state;
    private final AuthArea auth = new AuthArea();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        auth.state = state;
        router.open("POST", "profiles/api/users/reset_password/", this::resetPassword);
        router.open("POST", "profiles/api/external-token-auth/", this::externalLogin);
    }

    /** The resets kept in the state. */
    public static PasswordResets resets(State state) {
        return state.part(PasswordResets.class, PasswordResets::new);
    }

    Response resetPassword(Request q) {
        String email = q.field("email");
        JsonObject errors = new JsonObject();
        AuthArea.requireField(errors, "email", email);
        if (errors.size() > 0) {
            throw Response.fail(400, errors);
        }
        State.User user = state.userByEmail(email.trim());
        if (user == null || !user.isActive) {
            throw Response.fail(400, Json.obj("email", Json.list(NO_SUCH_EMAIL)));
        }
        resets(state).all.add(new PasswordReset(user.pk, UUID.randomUUID().toString()));
        return Response.bytes(204, "application/json", new byte[0]);
    }

    Response externalLogin(Request q) {
        String employeeId = q.field("employee_id");
        String token = q.field("token");
        JsonObject errors = new JsonObject();
        AuthArea.requireField(errors, "employee_id", employeeId);
        AuthArea.requireField(errors, "token", token);
        if (errors.size() > 0) {
            throw Response.fail(400, errors);
        }
        State.User user = null;
        JsonElement rows = state.seed("external_logins");
        if (rows.isJsonArray()) {
            for (JsonElement row : rows.getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                if (o.get("employee_id").getAsString().equals(employeeId.trim())
                        && o.get("token").getAsString().equals(token)) {
                    user = state.user(o.get("user").getAsInt());
                }
            }
        }
        if (user == null || !user.isActive) {
            throw Response.fail(400, Json.obj("non_field_errors", Json.list(AuthArea.BAD_LOGIN)));
        }
        String issued = state.issueToken(user);
        if (user.requireTwofa || user.requireEmailTwofa) {
            state.newOtp(user);
        }
        return Response.ok(auth.loginAnswer(user, issued));
    }
}
