/*
 * Runs the forgotten-password flow against the test server that ServerTest provides. Each test
 * opens the reset screen through the login screen's link, submits an email, and checks two things:
 * the screen that follows and the reset records in the server's state. A known address records one
 * reset for that user and leads to a confirmation screen that returns to login. An unknown or
 * empty address leaves the reset list empty. A last test reaches a date dialog through a long
 * press and checks that only a well-formed date is stored on AppController.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.AccountArea;
import testsupport.ServerTest;
import utils.AppController;

/** Reset a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends ServerTest {

    /** The login screen's forgotten-password link opens ResetPasswordActivity. */
    static ResetPasswordActivity openReset() {
        // setup() takes the activity through its creation lifecycle, so the link's click listener
        // is attached before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        // The intent that login started is both checked and used to build the next activity, so
        // the reset screen gets whatever login put into it.
        Intent next = nextStarted(login);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
    }

    @Test
    public void resetIsRecordedForTheUserAndTheConfirmationLeadsBackToLogin() {
        ResetPasswordActivity reset = openReset();
        reset.emailInput.setText("demo@example.com");
        reset.resetButton.performClick();
        Intent next = nextStarted(reset);
        assertEquals(ResetPasswordConfirmation.class.getName(), next.getComponent().getClassName());
        // The reset is matched to the user by primary key. get(0) relies on this being the only
        // reset recorded in this test's server state.
        assertEquals(server.state().userByEmail("demo@example.com").pk,
                AccountArea.resets(server.state()).all.get(0).user);

        ResetPasswordConfirmation confirmation =
                Robolectric.buildActivity(ResetPasswordConfirmation.class, next).setup().get();
        confirmation.findViewById(R.id._backBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(confirmation).getComponent().getClassName());
        // isFinishing shows that the confirmation closes itself instead of staying beneath the
        // login screen.
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void anUnknownEmailGetsTheServersErrorAndNoReset() {
        ResetPasswordActivity reset = openReset();
        reset.emailInput.setText("nobody@example.com");
        reset.resetButton.performClick();
        // This error comes back from a server call, so the test polls with waitFor instead of
        // idling the looper once.
        waitFor("the error", () -> LoginActivityTest.shows(reset, "User with given email does not exist."));
        assertTrue(AccountArea.resets(server.state()).all.isEmpty());
    }

    @Test
    public void anEmptyEmailIsRefusedWithoutARequest() {
        ResetPasswordActivity reset = openReset();
        reset.resetButton.performClick();
        // No request is expected, so one idle of the main looper is enough to show the refusal
        // message.
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(reset, reset.getString(R.string.enter_email_id)));
        assertTrue(AccountArea.resets(server.state()).all.isEmpty());
    }

    /** The date field (a long press on the title) takes only a real yyyy-MM-dd date. */
    @Test
    public void theDateFieldStoresOnlyAWellFormedDate() {
        ResetPasswordActivity reset = openReset();
        // An impossible month and day give a toast and leave the stored value empty. The
        // well-formed date that follows is stored exactly as typed.
        enterDate(reset, "2024-13-45");
        assertEquals("enter date in YYYY-MM-DD format", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppController.getInstance().getLastUpdatedGfitSteps());
        enterDate(reset, "2024-05-01");
        assertEquals("2024-05-01", AppController.getInstance().getLastUpdatedGfitSteps());
    }

    static void enterDate(ResetPasswordActivity reset, String date) {
        // The dialog opens only on a long press of the title, and getLatestDialog returns the
        // dialog that press just showed.
        reset.findViewById(R.id.tv_reset_title).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input field is found by walking the window's view tree rather than by id.
        editTextIn(dialog.getWindow().getDecorView()).setText(date);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first EditText, or the view itself if it is one. It
     * returns null when the tree holds none.
     */
    static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The cast to ViewGroup runs only after instanceof holds. A plain leaf view fails the
        // condition at once and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
