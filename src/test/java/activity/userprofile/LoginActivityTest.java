/*
 * Logs in through the real LoginActivity against the fake server and follows where each answer
 * leads. It covers the main screen, the tracker setup, a server error and a refusal made before
 * any request. It also picks a region and goes to the sign-up. The shared helpers, submit and
 * shows, are used by the other tests in this package: submit drives the form, and shows searches a
 * window's views for an exact text.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.ServerTest;
import unnamed.ApiRequest;
import unnamed.SharedDatabase;
import utils.AppController;

/** Log in with username and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Only clicks login and returns at once; callers wait for the outcome with nextStarted or
     * waitFor.
     */
    static LoginActivity submit(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(username);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        return login;
    }

    /** True when a view showing exactly this text is on the activity's window. */
    public static boolean shows(android.app.Activity activity, String text) {
        // Searches from the decor view, so dialogs and snackbars attached to the activity's window
        // count too.
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        // Any TextView subclass counts, such as a Button or an EditText, but only when its whole
        // text equals the given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first search through the children, which stops at the first match; for example, a
        // match two levels down returns true without visiting later siblings.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void seededUserLandsOnMainActivityWithTheirNameInTheDrawer() {
        LoginActivity login = submit("demo@example.com", "demo1234");
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login passes action "none" to the main screen.
        assertEquals("none", main.getStringExtra("action"));
        String token = SharedDatabase.getInstance(login).preferences.getString("token", "");
        // The token the app stored must map on the server to the demo user.
        assertEquals(server.state().userByEmail("demo@example.com"), server.state().userForToken(token));

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView name = mainActivity.findViewById(R.id.tvUserName);
        assertEquals("Alex Tan", name.getText().toString());
        // Remote Config's defaults ask for no update.
        assertNull(ForceUpdateTest.updateDialog(mainActivity));
    }

    /** The chosen region's server becomes the selected one and the sign-up is told the region. */
    @Test
    public void chosenRegionSwitchesTheServerAndGoesToTheSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.regionView.performClick();
        ListView regions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks row 2, which must select basicBaseUrls[2] and tell the sign-up screen "Malaysia".
        regions.performItemClick(regions.getAdapter().getView(2, null, regions), 2, 2);
        assertEquals(ApiRequest.basicBaseUrls[2], AppController.getInstance().getSelectedUrl());
        login.findViewById(R.id.tv_sign_up).performClick();
        assertEquals("Malaysia", nextStarted(login).getStringExtra("selected_server"));
    }

    @Test
    public void userWithoutATrackerIsOfferedTrackerSetupFirst() {
        // This seeded colleague has no tracker linked, so the login answer leads to SetupTracker.
        LoginActivity login = submit("priya.nair@example.com", "colleague1234");
        Intent next = nextStarted(login);
        assertEquals(SetupTracker.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersError() {
        LoginActivity login = submit("demo@example.com", "wrong-password");
        waitFor("the error", () -> shows(login, "Unable to log in with provided credentials."));
        // After an error nothing is started, and the token preference keeps its default.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedDatabase.getInstance(login).preferences.getString("token", ""));
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        // A password of only spaces counts as empty.
        LoginActivity login = submit("demo@example.com", "  ");
        // Runs the main looper's pending work so the message is shown before the check, since no
        // server answer is awaited here.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(login, login.getString(R.string.please_enter_username_password)));
        // No token was issued for the user, which shows the form never reached the server.
        assertTrue(server.state().tokens(server.state().userByEmail("demo@example.com")).isEmpty());
    }
}
