/*
 * Tests the sign-up screen whose company and branch are chosen from two list dialogs fed by the
 * server. open waits for the companies, fill types a valid set of personal fields, and pick drives
 * one dialog, so each test varies only the choices it makes. A successful sign-up is checked in
 * the server's state and by the delayed start of the one-time-code screen; refusals are checked by
 * the message shown and by no user being created.
 */
package activity.luxottica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import activity.userprofile.LoginActivityTest;
import activity.userprofile.OtpLogin;

import com.root.cerra_rewards.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import testsupport.ServerTest;

/**
 * The company → branch variant. Nothing in this app's screens opens it: it is started
 * directly, as its own build's onboarding would.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTest {

    static SignUpActivity open() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // companyList stays null until the companies arrive, and the company picker has nothing to
        // show before then.
        waitFor("the companies", () -> signUp.companyList != null);
        return signUp;
    }

    /** Opens a picker from its field, checks a row and presses OK. */
    static void pick(View field, int row) {
        field.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the row only marks it; the choice is read when OK is pressed.
        picker.getListView().setItemChecked(row, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK handler posted, such as the request for a chosen company's
        // branches.
        ShadowLooper.idleMainLooper();
    }

    static void fill(SignUpActivity signUp) {
        signUp.firstNameInput.setText("Mei");
        signUp.lastNameInput.setText("Ong");
        signUp.emailInput.setText("mei.ong@example.com");
        signUp.passwordInput.setText("Vision2024");
        // Password and confirmation match, so any refusal comes from the company or branch choice
        // rather than from them.
        signUp.confirmPasswordInput.setText("Vision2024");
        signUp.registrationCodeInput.setText("LUXSG2024");
    }

    @Test
    public void newUserPicksCompanyAndBranchRegistersAndIsLoggedInToTheOneTimeCode() {
        SignUpActivity signUp = open();
        fill(signUp);
        pick(signUp.companyNameView, 0);
        // The branches are requested only after a company is picked, so branchList stays null
        // until that answer arrives.
        waitFor("the branches", () -> signUp.branchList != null);
        pick(signUp.branchNameView, 1);
        assertEquals("Marina Bay", signUp.branchNameView.getText().toString());
        signUp.findViewById(R.id.tvSignUpDone).performClick();

        waitFor("the thanks", () -> LoginActivityTest.shows(signUp, signUp.getString(R.string.thanks_for_sign_up)));
        State.User user = server.state().userByEmail("mei.ong@example.com");
        assertEquals("Luxottica Retail Singapore", server.state().organization(user.organization).name);
        // The stored user refers to its organization and department by id, so both are looked up
        // to compare names.
        assertEquals("Marina Bay", server.state().department(user.department).name);

        // The one-time-code screen starts only after a delay; advancing the main looper's clock by
        // three seconds lets it run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = nextStarted(signUp);
        assertEquals(OtpLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("mei.ong@example.com", next.getStringExtra("email"));
    }

    @Test
    public void noCompanyChosenIsRefusedWithoutARequest() {
        SignUpActivity signUp = open();
        fill(signUp);
        signUp.findViewById(R.id.tvSignUpDone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(signUp, signUp.getString(R.string.select_your_company)));
        // No user exists on the server afterwards, so the refusal happened before any registration
        // was sent.
        assertNull(server.state().userByEmail("mei.ong@example.com"));
    }

    @Test
    public void theBranchPickerWaitsForACompany() {
        SignUpActivity signUp = open();
        signUp.branchNameView.performClick();
        ShadowLooper.idleMainLooper();
        // With no company picked, the branch field shows a message instead of a picker.
        assertTrue(LoginActivityTest.shows(signUp, signUp.getString(R.string.first_select_your_company)));
    }
}
