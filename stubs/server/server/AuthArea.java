// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonObject;

/**
 * Login, two-factor codes, push registration and logout (api.md §1.2):
 * <ul>
 * <li>{@code POST profiles/api/token-auth/} form {@code username} (email or username), {@code password}:
 *     a new token and the user's and organisation's settings, as SignUpActivity's login handler reads them.</li>
 * <li>{@code POST profiles/api/twofa_resend/} JSON {@code {email, password, email_token}}: a new code.</li>
 * <li>{@code POST profiles/api/twofa_confirm_mobile/} JSON {@code {email, password, email_token, token}}:
 *     checks the code.</li>
 * <li>{@code POST push_notifications/api/gcm/} form {@code registration_id}, {@code device_id} (token).</li>
 * <li>{@code GET profiles/api/logout} (token): ends that token.</li>
 * </ul>
 */
public final class AuthArea implements Area {
    static final String BAD_LOGIN = "Unable to log in with provided credentials.";

    State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.open("POST", "profiles/api/token-auth/", this::login);
        router.open("POST", "profiles/api/twofa_resend/", this::resendOtp);
        router.open("POST", "profiles/api/twofa_confirm_mobile/", this::confirmOtp);
        router.auth("POST", "push_notifications/api/gcm/", this::registerDevice);
        router.auth("GET", "profiles/api/logout", this::logout);
    }

    Response login(Request q) {
        String username = q.field("username");
        String password = q.field("password");
        JsonObject errors = new JsonObject();
        requireField(errors, "username", username);
        requireField(errors, "password", password);
        if (errors.size() > 0) {
            throw Response.fail(400, errors);
        }
        State.User user = state.authenticate(username, password);
        if (user == null) {
            throw Response.fail(400, Json.obj("non_field_errors", Json.list(BAD_LOGIN)));
        }
        String token = state.issueToken(user);
        if (user.requireTwofa || user.requireEmailTwofa) {
            state.newOtp(user);
        }
        return Response.ok(loginAnswer(user, token));
    }

    /** The token-auth answer: every key SignUpActivity (luxottica) reads after login. */
    JsonObject loginAnswer(State.User user, String token) {
        State.Organization org = state.organization(user.organization);
        State.Department dept = state.department(user.department);
        JsonObject answer = Json.obj(
                "token", token,
                "require_twofa", user.requireTwofa,
                "require_email_twofa", user.requireEmailTwofa,
                // The app compares the text with "null" to mean no tracker.
                "connected_tracker", user.connectedTracker == null ? "null" : user.connectedTracker,
                "has_point_categories", org != null && org.hasPointCategories,
                "has_discount_categories", org != null && org.hasDiscountCategories,
                "cerra_rewards", org != null && org.cerraRewards,
                "organization_settings", org == null ? new JsonObject() : settings(org.settings),
                "user_details", userDetails(user, org, dept));
        if (org != null) {
            answer.add("organization_details", Json.obj(
                    "pk", org.pk,
                    "name", org.name,
                    "emergency_services_available", org.details.emergencyServicesAvailable,
                    "background_color", org.details.backgroundColor,
                    "logo", org.details.logo));
        }
        return answer;
    }

    static JsonObject settings(State.Organization.Settings s) {
        JsonObject o = new JsonObject();
        putIfSet(o, "enable_facility_checkin", s.enableFacilityCheckin);
        putIfSet(o, "enable_referral_page", s.enableReferralPage);
        putIfSet(o, "step_activity_limit", s.stepActivityLimit);
        putIfSet(o, "enable_activity_tracker", s.enableActivityTracker);
        putIfSet(o, "hide_whats_on", s.hideWhatsOn);
        putIfSet(o, "p2p_points_limit", s.p2pPointsLimit);
        putIfSet(o, "enable_receipts_upload", s.enableReceiptsUpload);
        return o;
    }

    static JsonObject userDetails(State.User u, State.Organization org, State.Department dept) {
        return Json.obj(
                "pk", u.pk,
                "username", u.username,
                "first_name", u.firstName,
                "last_name", u.lastName,
                "email", u.email,
                "is_staff", u.isStaff,
                "profile_pic_url", u.profilePicUrl == null ? "" : u.profilePicUrl,
                "phone_number", u.phoneNumber == null ? "" : u.phoneNumber,
                "organization", u.organization,
                "organization_name", org == null ? "" : org.name,
                "department", u.department,
                "department_name", dept == null ? "" : dept.name,
                "using_default_password", u.usingDefaultPassword);
    }

    /** twofa_resend: the caller proves who it is with email and password, as no token is sent. */
    Response resendOtp(Request q) {
        State.User user = state.authenticate(q.field("email"), q.field("password"));
        if (user == null) {
            throw Response.fail(400, Json.obj("details", BAD_LOGIN));
        }
        state.newOtp(user);
        boolean byEmail = !"false".equalsIgnoreCase(q.field("email_token"));
        return Response.ok(Json.obj("details", byEmail
                ? "A new one-time code has been sent to your email."
                : "A new one-time code has been sent to your phone."));
    }

    /** twofa_confirm_mobile: 200 when {@code token} is the user's current code, which is then used up. */
    Response confirmOtp(Request q) {
        State.User user = state.authenticate(q.field("email"), q.field("password"));
        if (user == null) {
            throw Response.fail(400, Json.list(BAD_LOGIN));
        }
        if (!state.useOtp(user, q.field("token"))) {
            throw Response.fail(400, Json.list("Invalid OTP"));
        }
        return Response.ok(Json.obj("details", "Verified."));
    }

    Response registerDevice(Request q) {
        String registrationId = q.field("registration_id");
        JsonObject errors = new JsonObject();
        requireField(errors, "registration_id", registrationId);
        if (errors.size() > 0) {
            throw Response.fail(400, errors);
        }
        state.registerDevice(q.user(), registrationId, q.field("device_id"));
        return Response.ok(new JsonObject());
    }

    Response logout(Request q) {
        state.invalidateToken(q.token());
        return Response.ok(new JsonObject());
    }

    /** DRF's messages for a missing or blank field. */
    static void requireField(JsonObject errors, String name, String value) {
        if (value == null) {
            errors.add(name, Json.list("This field is required."));
        } else if (value.trim().isEmpty()) {
            errors.add(name, Json.list("This field may not be blank."));
        }
    }

    private static void putIfSet(JsonObject o, String key, Integer value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }
}
