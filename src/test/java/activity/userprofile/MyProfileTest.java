/*
 * Shows a profile either as the user's own, opened from the drawer header, or as a colleague's,
 * opened with the intent extras a leaderboard row uses. It also covers the variant screen that
 * shows the organisation and joined date. signIn stands in for a login by writing the session the
 * login code would write, and the other test classes in this package reuse it.
 */
package activity.userprofile;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import testsupport.ServerTest;
import unnamed.SharedDatabase;

/** Job: see my profile (from the drawer header) or a colleague's (as a leaderboard row opens it). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends ServerTest {

    /** Stores a session for the user as the login code does (token, pk, name). */
    public static SharedDatabase signIn(State state, String email) {
        // The token comes from the server state, so requests the screens make with it resolve to
        // this user.
        State.User user = state.userByEmail(email);
        SharedDatabase session = SharedDatabase.getInstance(RuntimeEnvironment.getApplication());
        session.setToken(state.issueToken(user));
        // Only the pk is written through the editor directly, and commit stores it at once.
        session.editor.putInt("user_pk", user.pk).commit();
        session.setFirstName(user.firstName);
        session.setLastName(user.lastName);
        session.setEmail(user.email);
        // The drawer's logo and picture, as the login answer stores them.
        session.setLogo(state.organization(user.organization).details.logo);
        session.setProfilePicUrl(user.profilePicUrl);
        // The shared session is returned so callers can read values such as the token from its
        // preferences.
        return session;
    }

    @Test
    public void drawerHeaderOpensMyOwnProfile() {
        signIn(server.state(), "demo@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("action", "none")).setup().get();
        main.findViewById(R.id.tvViewProfile).performClick();
        MyProfile profile = Robolectric.buildActivity(MyProfile.class, nextStarted(main)).setup().get();
        waitFor("the profile", () -> shows(profile, "Alex Tan"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.edit).getVisibility());
        // On the user's own profile editing is offered and appreciation is hidden.
        assertEquals(View.GONE, profile.appreciateButton.getVisibility());
    }

    @Test
    public void colleaguesProfileOffersAppreciationInsteadOfEditing() {
        signIn(server.state(), "demo@example.com");
        // The extras name user pk 103 and mark the screen as opened from the leaderboard to show
        // another user's profile.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), MyProfile.class)
                .putExtra("pk_user", 103).putExtra("is_coming_from_leaderboard", true)
                .putExtra("_show_other_user_profile_", true);
        MyProfile profile = Robolectric.buildActivity(MyProfile.class, row).setup().get();
        waitFor("the colleague's profile", () -> shows(profile, "Priya Nair"));
        // The session keeps the signed-in user's own name.
        assertEquals("Tan", SharedDatabase.getInstance(profile).getLastName());
        assertEquals(View.GONE, profile.findViewById(R.id.edit).getVisibility());
        // The button uses the colleague's first name in upper case.
        assertEquals("Appreciate PRIYA", ((Button) profile.appreciateButton).getText().toString());
    }

    @Test
    public void experianVariantShowsOrganisationAndJoinedDate() {
        signIn(server.state(), "demo@example.com");
        ExperianProfile profile = Robolectric.buildActivity(ExperianProfile.class).setup().get();
        waitFor("the profile", () -> shows(profile, "Alex Tan"));
        assertEquals("Acme Retail", profile.orgNameView.getText().toString());
        // The joined date is shown as day, short month name and year.
        assertEquals("01-Apr-2019", profile.joinedView.getText().toString());
    }
}
