/*
 * Tests the password and email change screens against the test server. A session is started by
 * logging in or by signIn. Its token is read before the change, so the test can check afterwards
 * that the server no longer maps it to a user. A saved change, or leaving a forced one, ends at
 * the login screen. A refused change leaves the stored password as it was.
 */
package activity.userprofile;

import static activity.userprofile.LoginActivityTest.shows;
import static activity.userprofile.MyProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import testsupport.ServerTest;

/** Job: change password (forced after a login with the default password, or from settings), and email. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends ServerTest {

    /**
     * Polls the shown dialogs until one is a showing AlertDialog, and returns the last such dialog
     * in the list. The one-element array lets the lambda hand it back.
     */
    static AlertDialog shownAlert() {
        AlertDialog[] shown = new AlertDialog[1];
        waitFor("a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Types the three passwords and presses save. The caller checks whether the app or the server
     * refuses the change.
     */
    static void fill(ChangePassword screen, String old, String fresh, String confirm) {
        screen.oldPasswordInput.setText(old);
        screen.newPasswordInput.setText(fresh);
        screen.confirmPasswordInput.setText(confirm);
        screen.saveButton.performClick();
    }

    /**
     * The "changing_within_app" extra marks a change opened from settings. Without it, the screen
     * acts as the forced change.
     */
    ChangePassword withinApp() {
        signIn(server.state(), "demo@example.com");
        return Robolectric.buildActivity(ChangePassword.class,
                new Intent().putExtra("changing_within_app", true)).setup().get();
    }

    @Test
    public void defaultPasswordLoginIsSentToChangeItThenLogsOut() {
        State.User demo = server.state().userByEmail("demo@example.com");
        // Flagging the user as still on the default password makes the login show an alert, whose
        // positive button leads to the change screen.
        demo.usingDefaultPassword = true;
        LoginActivity login = LoginActivityTest.submit("demo@example.com", "demo1234");
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class, nextStarted(login)).setup().get();
        // The session token is read now so it can be looked up on the server after the change.
        String token = change.themeManager.preferences.getString("token", "");

        fill(change, "demo1234", "fresh-pass-99", "fresh-pass-99");

        // Saving opens the login screen, stores the new password and ends the old session.
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertEquals("fresh-pass-99", demo.password);
        assertNull(server.state().userForToken(token));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        ChangePassword change = withinApp();
        fill(change, "not-my-password", "fresh-pass-99", "fresh-pass-99");
        // The old password is checked by the server, whose message is shown word for word.
        waitFor("the server's answer", () -> shows(change, "Your old password was entered incorrectly."));
        assertEquals("demo1234", server.state().userByEmail("demo@example.com").password);
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        ChangePassword change = withinApp();
        fill(change, "demo1234", "fresh-pass-99", "fresh-pass-98");
        // Mismatched new passwords are caught by the app's own message, and the stored password
        // stays as it was.
        waitFor("the error", () -> shows(change, change.getString(R.string.password_should_be_same)));
        assertEquals("demo1234", server.state().userByEmail("demo@example.com").password);
    }

    @Test
    public void leavingAForcedChangeLogsOut() {
        String token = signIn(server.state(), "demo@example.com").preferences.getString("token", "");
        // Without the within-app extra, back ends the session and returns to the login screen.
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        change.backButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertNull(server.state().userForToken(token));
    }

    @Test
    public void newEmailThenNewPasswordAreSavedAndTheUserLogsInAgain() {
        signIn(server.state(), "demo@example.com");
        // A turn of the screen on the way keeps the session.
        ChangeEmailPassword change = Robolectric.buildActivity(ChangeEmailPassword.class).setup().recreate().get();
        change.emailInput.setText("alex.tan@example.com");
        change.oldPasswordInput.setText("demo1234");
        change.newPasswordInput.setText("fresh-pass-99");
        change.confirmPasswordInput.setText("fresh-pass-99");
        change.findViewById(R.id.save).performClick();

        // Both the email and the password change are stored on user 101, and the user is sent to
        // log in again.
        assertEquals(LoginActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        State.User demo = server.state().user(101);
        assertEquals("alex.tan@example.com", demo.email);
        assertEquals("fresh-pass-99", demo.password);
    }

    @Test
    public void emailOfAColleagueIsRefused() {
        signIn(server.state(), "demo@example.com");
        ChangeEmailPassword change = Robolectric.buildActivity(ChangeEmailPassword.class).setup().get();
        change.emailInput.setText("priya.nair@example.com");
        change.oldPasswordInput.setText("demo1234");
        change.newPasswordInput.setText("fresh-pass-99");
        change.confirmPasswordInput.setText("fresh-pass-99");
        change.findViewById(R.id.save).performClick();
        // The server refuses an email that another user already holds, and the password is left
        // unchanged.
        waitFor("the server's answer", () -> shows(change, "A user with this email address already exists."));
        assertEquals("demo1234", server.state().user(101).password);
    }
}
