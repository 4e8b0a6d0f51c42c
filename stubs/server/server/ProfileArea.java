// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * User profiles (MyProfile, EditProfile):
 * <ul>
 * <li>{@code GET profiles/api/users/{pk}/} (token), {@code pk} a user's number or {@code current}:
 *     the profile with the organisation's strengths and the user's rank by points.</li>
 * </ul>
 * The strengths come from the seed's {@code strengths} rows ({@code id, name, icon}); their
 * endorsement counts come from {@link #endorse}, which the appreciation area calls.
 */
public final class ProfileArea implements Area {
    private State state;

    /** Endorsements a user received, by user and strength id. */
    public static final class Endorsements {
        final java.util.Map<String, Integer> counts = new java.util.HashMap<>();
    }

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/users/{pk}/", this::profile);
    }

    Response profile(Request q) {
        String pk = q.param("pk");
        State.User user = "current".equals(pk) ? q.user() : state.user(parseInt(pk));
        if (user == null) {
            throw Response.detail(404, "Not found.");
        }
        State.Department dept = state.department(user.department);
        JsonArray departments = new JsonArray();
        if (dept != null) {
            departments.add(dept.name);
        }
        int rank = 1;
        for (State.User other : state.users()) {
            if (other.organization == user.organization && other.points > user.points) {
                rank++;
            }
        }
        return Response.ok(Json.obj(
                "pk", user.pk,
                "first_name", user.firstName,
                "last_name", user.lastName,
                "email", user.email,
                "phone_number", user.phoneNumber,
                "profile_pic_url", user.profilePicUrl == null ? "" : user.profilePicUrl,
                "departments", departments,
                "is_dob_public", user.isDobPublic,
                "date_of_birth", user.dateOfBirth,
                "rank", rank,
                "address", user.address,
                "address2", user.address2,
                "real_title", user.realTitle,
                "official_title", user.officialTitle == null ? "" : user.officialTitle,
                "hide_appreciation", user.hideAppreciation,
                "organization", user.organization,
                "strengths", strengths(user)));
    }

    JsonArray strengths(State.User user) {
        Endorsements endorsements = state.part(Endorsements.class, Endorsements::new);
        JsonArray out = new JsonArray();
        JsonElement seed = state.seed("strengths");
        if (seed != null && seed.isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray()) {
                JsonObject strength = e.getAsJsonObject();
                int id = strength.get("id").getAsInt();
                strength.addProperty("endorsements", endorsements.counts.getOrDefault(user.pk + "/" + id, 0));
                out.add(strength);
            }
        }
        return out;
    }

    /** Counts one endorsement of the strength for the user (an appreciation received). */
    public static void endorse(State state, int userPk, int strengthId) {
        synchronized (state) {
            Endorsements endorsements = state.part(Endorsements.class, Endorsements::new);
            endorsements.counts.merge(userPk + "/" + strengthId, 1, Integer::sum);
        }
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw Response.detail(404, "Not found.");
        }
    }
}
