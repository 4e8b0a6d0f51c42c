// Part of the stand-in backend (stubs/server) that the app's tests and start command run in place of
// the real rewards API.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * User profiles (MyProfile, ExperianProfile, EditProfile, ChangeEmailPassword):
 * <ul>
 * <li>{@code GET profiles/api/users/{pk}/} (token), {@code pk} a user's number or {@code current}:
 *     the profile with the organisation's strengths and the user's rank (their row's on the leaderboard).</li>
 * <li>{@code PUT profiles/api/users/current/} (token), JSON fields or a multipart body with the
 *     {@code profile_pic} file: changes the fields sent (the {@code delivery_address} object is kept
 *     by {@link AddressArea}) and answers the profile.</li>
 * <li>{@code GET media/profile_pics/{name}}: a stored profile picture.</li>
 * <li>{@code POST profiles/api/users/current/set_password/} (token), form {@code old_password},
 *     {@code new_password}: checks the old password and sets the new one.</li>
 * <li>{@code GET/POST profiles/api/users/current/privacy_settings/} (token), form {@code is_dob_public},
 *     {@code hide_appreciation}: the privacy settings, which the profile shows to colleagues.</li>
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

    /** Uploaded profile pictures by path ({@code media/profile_pics/...}). */
    public static final class Pictures {
        public final java.util.Map<String, Multipart.Part> files = new java.util.HashMap<>();
    }

    /** The profile fields a PUT may change: JSON / form key and the user field it sets. */
    static final String[][] EDITABLE = {
        {"first_name", "firstName"}, {"last_name", "lastName"}, {"email", "email"},
        {"phone_number", "phoneNumber"}, {"address", "address"}, {"address2", "address2"},
        {"real_title", "realTitle"}, {"official_title", "officialTitle"}, {"date_of_birth", "dateOfBirth"},
    };

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.auth("GET", "profiles/api/users/{pk}/", this::profile);
        router.auth("PUT", "profiles/api/users/current/", this::edit);
        router.open("GET", "media/profile_pics/{name}", this::picture);
        router.auth("POST", "profiles/api/users/current/set_password/", this::setPassword);
        router.auth("GET", "profiles/api/users/current/privacy_settings/", q -> privacy(q.user()));
        router.auth("POST", "profiles/api/users/current/privacy_settings/", this::setPrivacy);
    }

    Response setPrivacy(Request q) {
        State.User user = q.user();
        if (q.field("is_dob_public") != null) {
            user.isDobPublic = Boolean.parseBoolean(q.field("is_dob_public"));
        }
        if (q.field("hide_appreciation") != null) {
            user.hideAppreciation = Boolean.parseBoolean(q.field("hide_appreciation"));
        }
        return privacy(user);
    }

    Response privacy(State.User user) {
        return Response.ok(Json.obj("is_dob_public", user.isDobPublic, "hide_appreciation", user.hideAppreciation));
    }

    Response setPassword(Request q) {
        State.User user = q.user();
        String oldPassword = q.field("old_password");
        String newPassword = q.field("new_password");
        if (oldPassword == null || !oldPassword.equals(user.password)) {
            throw Response.fail(400, Json.list("Your old password was entered incorrectly."));
        }
        if (newPassword == null || newPassword.trim().isEmpty()) {
            throw Response.fail(400, Json.list("The new password may not be blank."));
        }
        user.password = newPassword;
        user.usingDefaultPassword = false;
        return Response.ok(Json.obj("status", "password set"));
    }

    Response edit(Request q) throws ReflectiveOperationException {
        State.User user = q.user();
        String email = q.field("email");
        if (email != null) {
            State.User holder = state.userByEmail(email.trim());
            if (email.trim().isEmpty() || !email.contains("@")) {
                throw Response.fail(400, Json.list("Enter a valid email address."));
            }
            if (holder != null && holder != user) {
                throw Response.fail(400, Json.list("A user with this email address already exists."));
            }
        }
        for (String[] field : EDITABLE) {
            String value = q.field(field[0]);
            if (value != null) {
                State.User.class.getField(field[1]).set(user, value.trim());
            }
        }
        if (q.field("is_dob_public") != null) {
            user.isDobPublic = Boolean.parseBoolean(q.field("is_dob_public"));
        }
        if (q.field("delivery_address") != null) {
            AddressArea.setDelivery(state, user.pk, q.json().getAsJsonObject().get("delivery_address"));
        }
        Multipart.Part photo = q.part("profile_pic");
        if (photo != null && photo.isFile()) {
            Pictures pictures = state.part(Pictures.class, Pictures::new);
            String path = "media/profile_pics/" + user.pk + "_" + (pictures.files.size() + 1) + "_"
                    + photo.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            pictures.files.put(path, photo);
            user.profilePicUrl = path;
        }
        return profile(user);
    }

    Response picture(Request q) {
        Multipart.Part file = state.part(Pictures.class, Pictures::new).files.get("media/profile_pics/" + q.param("name"));
        if (file == null) {
            throw Response.detail(404, "Not found.");
        }
        return Response.bytes(200, file.contentType == null ? "application/octet-stream" : file.contentType, file.data);
    }

    Response profile(Request q) {
        String pk = q.param("pk");
        State.User user = "current".equals(pk) ? q.user() : state.user(parseInt(pk));
        if (user == null) {
            throw Response.detail(404, "Not found.");
        }
        return profile(user);
    }

    Response profile(State.User user) {
        State.Organization org = state.organization(user.organization);
        State.Department dept = state.department(user.department);
        JsonArray departments = new JsonArray();
        if (dept != null) {
            departments.add(dept.name);
        }
        int rank = LeaderboardArea.ranked(state, user.organization, 0, new ArrayList<>()).indexOf(user) + 1;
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
                "organization_name", org == null ? "" : org.name,
                "wedding_date", user.weddingDate,
                "delivery_address", AddressArea.delivery(state, user.pk),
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
