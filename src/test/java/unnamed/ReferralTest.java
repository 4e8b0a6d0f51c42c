/*
 * Tests sending a referral from the referral page, which the "refer" action opens as a tabbed
 * screen. openReferral runs the pending transactions and lays out the window so the tabs attach
 * their pages. It then returns the first page, the employee referral form. One test fills the form
 * from a faked contact pick and checks the referral the server stored. The other checks that the
 * form's checks refuse bad input in order and that nothing is sent.
 */
package unnamed;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import activity.userprofile.MainActivity;
import activity.userprofile.SelectContactActivity;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReferralArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Refer someone from the drawer's referral page. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends ServerTest {

    static EmployeeReferralFragment openReferral() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "refer");
        // The action's fragment transaction is still pending after login, so it is run before the
        // container is read.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(ReferralTabsFragment.class, shown.getClass());
        // The tabs' pages are only created once the window has been laid out, and their own
        // transactions are then run by hand.
        DemoLogin.layOut(main.getWindow().getDecorView());
        shown.getChildFragmentManager().executePendingTransactions();
        // The first child is taken to be the employee form; another page there makes the cast
        // throw.
        return (EmployeeReferralFragment) shown.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void referringAPhoneContactSendsTheReferral() {
        // READ_CONTACTS is granted before the tap, so the test covers the path where the app
        // already has permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EmployeeReferralFragment referral = openReferral();
        Activity main = referral.requireActivity();
        main.findViewById(R.id.btn_select_contact).performClick();
        Intent contacts = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectContactActivity.class.getName(), contacts.getComponent().getClassName());
        // The picker's answer returns the name and phone under "contact_name" and "contact_phone",
        // which fill the form.
        shadowOf(main).receiveResult(contacts, Activity.RESULT_OK, new Intent()
                .putExtra("contact_name", "Jane Tan").putExtra("contact_phone", "+65 9123 4567"));
        assertEquals("Jane Tan", referral.nameInput.getText().toString());
        referral.positionInput.setText("Store manager");
        main.findViewById(R.id.btn_refer).performClick();

        waitFor("the thanks", () -> shows(main, main.getString(R.string.referral_sent)));
        ReferralArea.Referral sent = ReferralArea.of(server.state()).all.get(0);
        assertEquals("Jane Tan", sent.name);
        assertEquals("+65 9123 4567", sent.phoneNumber);
        assertEquals("Store manager", sent.position);
        // The referral is stored under the logged-in user's pk.
        assertEquals(server.state().userByEmail("demo@example.com").pk, sent.user);
    }

    @Test
    public void missingOrInvalidDetailsAreRefusedBeforeSending() {
        EmployeeReferralFragment referral = openReferral();
        Activity main = referral.requireActivity();
        // The checks run in order: first a name, then a contact, then a valid email. Each tap
        // stops at the first one that fails.
        main.findViewById(R.id.btn_refer).performClick();
        assertEquals(main.getString(R.string.referral_name_required), referral.nameInput.getError().toString());

        referral.nameInput.setText("Jane Tan");
        main.findViewById(R.id.btn_refer).performClick();
        assertEquals(main.getString(R.string.referral_contact_required), referral.emailInput.getError().toString());

        referral.emailInput.setText("jane.tan");
        main.findViewById(R.id.btn_refer).performClick();
        assertEquals(main.getString(R.string.referral_invalid_email), referral.emailInput.getError().toString());
        // An always-true wait lets any request a tap might have started arrive before the server's
        // list is checked to be empty.
        waitFor("no request", () -> true);
        assertEquals(0, ReferralArea.of(server.state()).all.size());
    }
}
