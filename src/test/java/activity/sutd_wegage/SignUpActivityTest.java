/*
 * Tests the sign-up screen with an organisation and department step. Moving focus off the
 * registration code field looks the code up on the server, fills in the organisation and reveals
 * the department field. The department is then picked from a single-choice AlertDialog. Submitting
 * sends the sign-up, and the test reads its effect back from server state. Field checks run before
 * any request, so a refused form leaves no user behind.
 */
package activity.sutd_wegage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import activity.userprofile.LoginActivityTest;

import com.root.cerra_rewards.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.ServerTest;

/**
 * The organisation → department variant. Nothing in this app's screens opens it: it is
 * started directly, as its own build's login screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTest {

    /**
     * Sets text without moving focus, so filling the code field alone never starts the lookup.
     */
    static void fill(SignUpActivity signUp, int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView subclass, which covers the auto-complete organisation and department
     * fields.
     */
    static String text(SignUpActivity signUp, int id) {
        return ((TextView) signUp.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserChoosesADepartmentOfTheOrganisationAndSignsUp() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Leaving the code field looks the organisation up.
        signUp.findViewById(R.id.acetRegistrationCode).requestFocus();
        fill(signUp, R.id.acetRegistrationCode, "HARBOUR01");
        // Moving focus to the first-name field is what makes the code field lose focus and start
        // the lookup.
        signUp.findViewById(R.id.acetFirstName).requestFocus();
        waitFor("the departments", () -> "Harbour University".equals(text(signUp, R.id.actvOrganisation))
                && signUp.findViewById(R.id.input_layout_department).getVisibility() == View.VISIBLE);

        signUp.findViewById(R.id.actvDepartment).performClick();
        // The picker is the newest dialog; checking row 1 and pressing the positive button chooses
        // "Design".
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().setItemChecked(1, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted update that writes the choice into the field.
        ShadowLooper.idleMainLooper();
        assertEquals("Design", text(signUp, R.id.actvDepartment));

        fill(signUp, R.id.acetFirstName, "Arun");
        fill(signUp, R.id.acetLastName, "Das");
        fill(signUp, R.id.acetEmailID, "arun.das@example.com");
        fill(signUp, R.id.acetPassword, "Harbour2024");
        fill(signUp, R.id.acetConfirmPassword, "Harbour2024");
        signUp.findViewById(R.id.btnSignUp).performClick();

        waitFor("the thanks", () -> LoginActivityTest.shows(signUp, signUp.getString(R.string.thanks_for_sign_up)));
        // The server stores the department as an id, so resolving it gives the name to compare.
        assertEquals("Design", server.state().department(
                server.state().userByEmail("arun.das@example.com").department).name);
        // Advancing the clock by three seconds lets the delayed close after the thanks message
        // run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void anEmptyLastNameIsRefusedWithoutARequest() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // No focus change happens here, so no lookup starts, and the empty last name is refused at
        // submit.
        fill(signUp, R.id.acetRegistrationCode, "HARBOUR01");
        fill(signUp, R.id.acetFirstName, "Arun");
        signUp.findViewById(R.id.btnSignUp).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(signUp, signUp.getString(R.string.enter_last_name)));
        // The absence of a user with that email shows that no sign-up request reached the server.
        assertNull(server.state().userByEmail("arun.das@example.com"));
    }
}
