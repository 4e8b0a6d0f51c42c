/*
 * Tests the settings fragment inside MainActivity. main signs the demo user in directly through
 * MyProfileTest.signIn, without the login screen, and builds MainActivity. openSettings then
 * clicks the drawer's setting entry and waits for the fragment and its view. The tests check that
 * privacy switches round-trip through the server's user record, that entries start the expected
 * activities, and that logging out clears the stored token and makes the server refuse it.
 */
package fragment;

import static activity.userprofile.MyProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activity.history.FeedBackSupport;
import activity.userprofile.ChangePassword;
import activity.userprofile.LoginActivity;
import activity.userprofile.MainActivity;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ServerTest;

import unnamed.SharedDatabase;

/** Job: the settings screen (drawer position 11) and its privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends ServerTest {

    SettingsFragment openSettings(MainActivity main) {
        main.findViewById(R.id.setting).performClick();
        // A one-slot array lets the lambda hand back the fragment it found. The wait also needs
        // the view, because switches and entries are read from it.
        SettingsFragment[] shown = new SettingsFragment[1];
        waitFor("the settings", () -> (shown[0] = (SettingsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container)) != null && shown[0].getView() != null);
        return shown[0];
    }

    MainActivity main() {
        signIn(server.state(), "demo@example.com");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("action", "none")).setup().get();
    }

    @Test
    public void privacySwitchIsSavedAndReadBack() {
        // Set on the server before the screen opens, so a checked switch shows that the screen
        // loaded the current values from the server.
        server.state().user(101).hideAppreciation = true;
        SettingsFragment settings = openSettings(main());
        waitFor("the current settings", () -> settings.hideAppreciationSwitch.isChecked());
        // Turning on the birthday switch must save isDobPublic while leaving hideAppreciation
        // true, so the save does not reset the other setting.
        settings.showBirthdaySwitch.performClick();
        waitFor("the saved setting", () -> server.state().user(101).isDobPublic);
        assertTrue(server.state().user(101).hideAppreciation);

        // A second MainActivity reads the settings again, so the switch state here comes from what
        // was saved.
        SettingsFragment reopened = openSettings(main());
        waitFor("the saved setting shown", () -> reopened.showBirthdaySwitch.isChecked());
    }

    @Test
    public void entriesOpenChangePasswordWithinTheAppAndSupport() {
        MainActivity main = main();
        SettingsFragment settings = openSettings(main);
        settings.getView().findViewById(R.id.tvChangePassword).performClick();
        Intent change = nextStarted(main);
        assertEquals(ChangePassword.class.getName(), change.getComponent().getClassName());
        // Only the presence of the extra is checked, not its value.
        assertTrue(change.hasExtra("changing_within_app"));
        settings.getView().findViewById(R.id.tvSupport).performClick();
        assertEquals(FeedBackSupport.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheTokenAndOpensLoginInAFreshTask() throws Exception {
        MainActivity main = main();
        SharedDatabase session = SharedDatabase.getInstance(main);
        // Read before logout, so it can be replayed afterwards against the server.
        String token = session.preferences.getString("token", "");
        openSettings(main).getView().findViewById(R.id.tvLogout).performClick();

        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The "x" default tells a missing key apart from an empty one: the assertion passes only
        // when the token key is still stored and holds "".
        assertEquals("", session.preferences.getString("token", "x"));
        assertTrue(main.isFinishing());

        // Replays the old token against the current-user endpoint. A 401 shows the server ended
        // the token, not only the app.
        HttpURLConnection old = (HttpURLConnection) new URL(server.url() + "profiles/api/users/current/").openConnection();
        old.setRequestProperty("Authorization", "Token " + token);
        assertEquals(401, old.getResponseCode());
    }
}
