// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

/**
 * Sign-up (activity/cerra_rewards/SignUpActivity and its variants), no token:
 * <ul>
 * <li>{@code GET profiles/api/organizations/?signup_code=...}: a page ({@code count, next, previous,
 *     results: [{pk, name, slug}]}) of the organisations with that sign-up code; the app sends the code
 *     Base64-encoded, a plain code is taken too.</li>
 * <li>{@code GET profiles/api/organizations/?parent=...}: the same page of the companies under that
 *     parent (luxottica/SignUpActivity).</li>
 * <li>{@code GET profiles/api/organizations/{pk}}: the organisation with its
 *     {@code departments: [{pk, name, slug}]} (a company's branches).</li>
 * <li>{@code POST profiles/api/register} (JSON or form) {@code first_name, last_name} (may be blank),
 *     {@code email, password, signup_code} (the form variant: {@code registration_code}),
 *     {@code organization} (slug), {@code department} (slug): a new user, who can then log in (with a
 *     one-time code where the company requires it).</li>
 * </ul>
 * The companies and the organisations beside the seeded one come from the seed key {@code signup_orgs}:
 * organisation rows with a {@code parent} slug, {@code require_twofa} for their new users and their
 * {@code branches} (departments).
 */
public final class SignupArea implements Area {
    private State state;
    /** Company pk → the parent slug it is listed under. */
    private final Map<Integer, String> parents = new HashMap<>();
    /** Organisations whose new users log in with a one-time code. */
    private final Set<Integer> twofaForNewUsers = new HashSet<>();

    @Override
    public void register(Router router, State state) {
        this.state = state;
        JsonElement rows = state.seed("signup_orgs");
        if (rows.isJsonArray()) {
            for (JsonElement row : rows.getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                State.Organization org = state.addOrganization(Json.SEED.fromJson(o, State.Organization.class));
                if (o.has("parent")) {
                    parents.put(org.pk, o.get("parent").getAsString());
                }
                if (o.has("require_twofa") && o.get("require_twofa").getAsBoolean()) {
                    twofaForNewUsers.add(org.pk);
                }
                for (JsonElement branch : o.getAsJsonArray("branches")) {
                    State.Department d = Json.SEED.fromJson(branch, State.Department.class);
                    d.organization = org.pk;
                    state.addDepartment(d);
                }
            }
        }
        router.open("GET", "profiles/api/organizations/", this::organizations);
        router.open("GET", "profiles/api/organizations/{pk}", this::organization);
        router.open("POST", "profiles/api/register", this::registerUser);
    }

    Response organizations(Request q) {
        String parent = q.query("parent");
        JsonArray results = new JsonArray();
        if (q.query("signup_code") == null && parent == null) {
            // Without a code or a parent company it is the signed-in list (colleagues to appreciate): the caller's own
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
            if (parent != null ? parent.equals(parents.get(o.pk)) : isCodeOf(q.query("signup_code"), o)) {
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
        String code = q.field("signup_code") != null ? q.field("signup_code") : q.field("registration_code");
        JsonObject errors = new JsonObject();
        for (String field : new String[] {"first_name", "email", "password", "organization", "department"}) {
            AuthArea.requireField(errors, field, q.field(field));
        }
        AuthArea.requireField(errors, "signup_code", code);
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
        if (org == null || !isCodeOf(code, org)) {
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
        user.lastName = q.field("last_name") == null ? "" : q.field("last_name");
        user.organization = org.pk;
        user.department = dept.pk;
        user.requireTwofa = twofaForNewUsers.contains(org.pk);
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
