/*
 * Tests sign-up from the login screen against the test server. A registration code is looked up
 * when its field loses focus, which fills in the organisation and a default department. The
 * department can then be changed through a popup menu before the form is submitted. The success
 * test adds a second department to the server first, so the menu offers a choice, and then proves
 * the new account works by logging in. The failure tests check which message appears when the code
 * is unknown or missing, and that no user is created.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import activity.cerra_rewards.SignUpActivity;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import server.State;
import testsupport.ServerTest;

/** Job: sign up from the login screen (registration code → organisation → department). */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends ServerTest {

    /** The login screen's sign-up link opens SignUpActivity. */
    static SignUpActivity openSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_sign_up).performClick();
        Intent next = nextStarted(login);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
    }

    /** Types the code and moves on to the next field, which looks the code up. */
    static void enterCode(SignUpActivity signUp, String code) {
        EditText field = signUp.findViewById(R.id.acetRegistrationCode);
        field.setText(code);
        field.requestFocus();
        // Moving focus to the next field is what triggers the lookup. Focusing the code field
        // first makes sure it has focus to lose.
        signUp.findViewById(R.id.acetFirstName).requestFocus();
    }

    static void fill(SignUpActivity signUp, int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    static String text(SignUpActivity signUp, int id) {
        return ((TextView) signUp.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserSignsUpWithTheCodeAndTheChosenDepartmentAndCanThenLogIn() {
        // The extra department is added before the screen opens, so the department list fetched
        // after the code lookup can include it.
        State.Department stores = new State.Department();
        stores.pk = 11;
        stores.name = "Store Operations";
        stores.slug = "store-operations";
        stores.organization = 1;
        server.state().addDepartment(stores);
        SignUpActivity signUp = openSignUp();
        enterCode(signUp, "ACME2024");
        // Both fields are filled asynchronously from the server's answer, so the test waits until
        // both show the expected text.
        waitFor("the organisation and department", () -> "Acme Retail".equals(text(signUp, R.id.actvOrganisation))
                && "Customer Experience".equals(text(signUp, R.id.actvDepartment)));
        signUp.findViewById(R.id.actvDepartment).performClick();
        android.widget.PopupMenu departments = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with item 1, the second entry, and the next line
        // checks that this entry is the added department.
        shadowOf(departments).getOnMenuItemClickListener().onMenuItemClick(departments.getMenu().getItem(1));
        assertEquals("Store Operations", text(signUp, R.id.actvDepartment));
        fill(signUp, R.id.acetFirstName, "Nora");
        fill(signUp, R.id.acetLastName, "Lim");
        fill(signUp, R.id.acetEmailID, "nora.lim@example.com");
        fill(signUp, R.id.acetPassword, "Welcome2024");
        fill(signUp, R.id.acetConfirmPassword, "Welcome2024");
        signUp.findViewById(R.id.btnSignUp).performClick();

        waitFor("the thanks", () -> LoginActivityTest.shows(signUp, signUp.getString(R.string.thanks_for_sign_up)));
        // The stored user's department id is resolved back to a name, which confirms that the menu
        // choice, not the default, reached the server.
        assertEquals("Store Operations", server.state().department(
                server.state().userByEmail("nora.lim@example.com").department).name);
        Intent next = nextStarted(LoginActivityTest.submit("nora.lim@example.com", "Welcome2024"));
        // A newly signed-up user has no tracker, so logging in goes on to SetupTracker.
        assertEquals(SetupTracker.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnknownCodeFindsNoOrganisationAndSignUpIsRefused() {
        SignUpActivity signUp = openSignUp();
        enterCode(signUp, "NOPE9999");
        // An unknown code gets an on-screen message once the lookup returns, and the organisation
        // stays unset.
        waitFor("the error", () -> LoginActivityTest.shows(signUp, signUp.getString(R.string.no_organisation_found)));
        fill(signUp, R.id.acetFirstName, "Nora");
        fill(signUp, R.id.acetLastName, "Lim");
        fill(signUp, R.id.acetEmailID, "nora.lim@example.com");
        fill(signUp, R.id.acetPassword, "Welcome2024");
        fill(signUp, R.id.acetConfirmPassword, "Welcome2024");
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The refusal is decided without a request, so one idle of the main looper is enough.
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(signUp, signUp.getString(R.string.first_select_your_organisation)));
        // A null lookup shows that no account was created for this email.
        assertNull(server.state().userByEmail("nora.lim@example.com"));
    }

    @Test
    public void anEmptyRegistrationCodeIsRefusedFirst() {
        SignUpActivity signUp = openSignUp();
        fill(signUp, R.id.acetFirstName, "Nora");
        // Only the first name is filled in. The missing-code message is expected before any
        // message about the other empty fields.
        signUp.findViewById(R.id.btnSignUp).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(signUp, signUp.getString(R.string.enter_registration_code)));
    }
}
