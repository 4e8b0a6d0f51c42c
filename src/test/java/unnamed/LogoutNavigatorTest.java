/*
 * Checks that an expired session ends cleanly. A token is issued for the demo user and saved in
 * the app's session, then the server forgets it, so the profile's next request gets a 401. The
 * test waits for the logout question and confirms it. It then checks that the login screen starts
 * with the task cleared and the saved token emptied.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import activity.userprofile.LoginActivity;
import activity.userprofile.MyProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ServerTest;

/** A 401 from the server ends the session: the user is told, then the login screen opens anew. */
@RunWith(RobolectricTestRunner.class)
public class LogoutNavigatorTest extends ServerTest {

    @Test
    public void requestWithATokenTheServerNoLongerKnowsLogsOut() {
        SharedDatabase session = SharedDatabase.getInstance(RuntimeEnvironment.getApplication());
        String token = server.state().issueToken(server.state().userByEmail("demo@example.com"));
        session.setToken(token);
        // The token must be saved before it is invalidated, so the app still sends it and the
        // server then rejects it.
        server.state().invalidateToken(token);

        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        // A one-element array lets the polling lambda store the dialog it found, because a local
        // variable it captures must be effectively final.
        AlertDialog[] question = new AlertDialog[1];
        waitFor("the logout question", () -> {
            // All shown dialogs are scanned and the last AlertDialog still showing is kept, so a
            // dialog that was already closed is never clicked.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    question[0] = (AlertDialog) dialog;
                }
            }
            return question[0] != null;
        });
        question[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent login = nextStarted(profile);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the intent means the login screen replaces the whole back
        // stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The "x" default tells a token cleared to "" apart from a key that was removed.
        assertEquals("", session.preferences.getString("token", "x"));
    }
}
