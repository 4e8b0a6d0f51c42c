// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.google.gson.JsonObject;

/**
 * Sign-up (activity/cerra_rewards/SignUpActivity and its variants), no token:
 * <ul>
 * <li>{@code GET profiles/api/organizations/?signup_code=...}: a page ({@code count, next, previous,
 *     results: [{pk, name, slug}]}) of the organisations with that sign-up code; the app sends the code
 *     Base64-encoded, a plain code is taken too.</li>
 * <li>{@code GET profiles/api/organizations/{pk}}: the organisation with its {@code departments: [{name, slug}]}.</li>
 * <li>{@code POST profiles/api/register} (JSON or form) {@code first_name, last_name, email, password,
 *     signup_code, organization} (slug), {@code department} (slug): a new user, who can then log in.</li>
 * </ul>
 */
public final class SignupArea implements Area {
    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.open("GET", "profiles/api/organizations/", this::organizations);
        router.open("GET", "profiles/api/organizations/{pk}", this::organization);
        router.open("POST", "profiles/api/register", this::registerUser);
    }

    Response organizations(Request q) {
        JsonArray results = new JsonArray();
        if (q.query("signup_code") == null) {
            // Without a code it is the signed-in list (colleagues to appreciate): the caller's own
            // organisation.
            State.User user = state.userForToken(Router.tokenOf(q.header("Authorization")));
            if (user == null) {
                throw Response.detail(401, "Invalid token.");
            }
            State.Organization own = state.organization(user.organization);
            results.add(Json.obj("pk", own.pk, "name", own.name, "slug", own.slug));
            return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
        }
        for (State.Organization o : state.organizations()) {
            if (isCodeOf(q.query("signup_code"), o)) {
                results.add(Json.obj("pk", o.pk, "name", o.name, "slug", o.slug));
            }
        }
        return Response.ok(Json.obj("count", results.size(), "next", null, "previous", null, "results", results));
    }

    Response organization(Request q) {
        State.Organization o = state.organization(ProfileArea.parseInt(q.param("pk")));
        if (o == null) {
            throw Response.detail(404, "Not found.");
        }
        JsonArray departments = new JsonArray();
        for (State.Department d : state.departments(o.pk)) {
            departments.add(Json.obj("pk", d.pk, "name", d.name, "slug", d.slug));
        }
        return Response.ok(Json.obj("pk", o.pk, "name", o.name, "slug", o.slug, "departments", departments));
    }

    Response registerUser(Request q) {
        JsonObject errors = new JsonObject();
        for (String field : new String[] {"first_name", "last_name", "email", "password", "signup_code",
                "organization", "department"}) {
            AuthArea.requireField(errors, field, q.field(field));
        }
        if (errors.size() > 0) {
            throw Response.fail(400, errors);
        }
        if (state.userByEmail(q.field("email").trim()) != null) {
            throw Response.fail(400, Json.obj("email", Json.list("user with this email already exists.")));
        }
        State.Organization org = null;
        for (State.Organization o : state.organizations()) {
            if (o.slug.equals(q.field("organization"))) {
                org = o;
            }
        }
        if (org == null || !isCodeOf(q.field("signup_code"), org)) {
            throw Response.fail(400, Json.obj("signup_code", Json.list("Invalid registration code.")));
        }
        State.Department dept = null;
        for (State.Department d : state.departments(org.pk)) {
            if (d.slug.equals(q.field("department"))) {
                dept = d;
            }
        }
        if (dept == null) {
            throw Response.fail(400, Json.obj("department", Json.list("Invalid department.")));
        }
        State.User user = new State.User();
        user.email = q.field("email").trim();
        user.username = user.email;
        user.password = q.field("password");
        user.firstName = q.field("first_name");
        user.lastName = q.field("last_name");
        user.organization = org.pk;
        user.department = dept.pk;
        state.addUser(user);
        return Response.json(201, Json.obj("pk", user.pk, "email", user.email,
                "first_name", user.firstName, "last_name", user.lastName));
    }

    /** True when the code sent, as typed or Base64-encoded (as the app sends it), is the organisation's. */
    static boolean isCodeOf(String sent, State.Organization org) {
        if (sent == null || org.signupCode == null) {
            return false;
        }
        if (sent.trim().equalsIgnoreCase(org.signupCode)) {
            return true;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(sent.trim()), StandardCharsets.UTF_8).trim()
                    .equalsIgnoreCase(org.signupCode);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
