/*
 * Tests that reach the support screen from settings and check the contacts it shows and what
 * tapping them starts. openFromSettings signs in through MyProfileTest's helper, opens
 * MainActivity directly, and follows the settings and support clicks. The second test blanks the
 * phone of the organisation's first support row first, to show a missing contact.
 */
package activity.history;

import static activity.userprofile.MyProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;

import android.content.Intent;
import android.view.View;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SupportArea;
import testsupport.ServerTest;

/** Job: contact support from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackSupportTest extends ServerTest {

    FeedBackSupport openFromSettings() {
        signIn(server.state(), "demo@example.com");
        // MainActivity is opened with action "none" after the sign-in above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("action", "none")).setup().get();
        main.findViewById(R.id.setting).performClick();
        // The settings appear asynchronously, so the support entry is only clicked once it exists.
        waitFor("the settings", () -> main.findViewById(R.id.tvSupport) != null);
        main.findViewById(R.id.tvSupport).performClick();
        return Robolectric.buildActivity(FeedBackSupport.class, nextStarted(main)).setup().get();
    }

    @Test
    public void contactsShowAndATapDialsOrMails() {
        FeedBackSupport support = openFromSettings();
        // The contacts load from the server asynchronously; the test waits for the phone number
        // before checking the others.
        waitFor("the support phone", () -> support.phoneText.getText().toString().equals("+65 6123 4567"));
        assertEquals("https://acme-retail.example.com/rewards/faq", support.faqText.getText().toString());
        assertEquals(View.GONE, support.tutorialLayout.getVisibility());

        support.phoneText.performClick();
        Intent dial = nextStarted(support);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's tel: URI holds the number as its scheme-specific part.
        assertEquals("+65 6123 4567", dial.getData().getSchemeSpecificPart());

        support.emailText.performClick();
        // The mail tap starts a chooser, and the mail intent itself is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent mail = nextStarted(support).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getData().toString());
        assertEquals("support@acme-retail.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aContactTheOrganisationDoesNotOfferStaysUnavailableAndDialsNothing() {
        // A phone of a single space is shown as not available, and tapping it starts nothing.
        SupportArea.data(server.state()).rows.get(0).phone = " ";
        FeedBackSupport support = openFromSettings();
        waitFor("the support email", () -> support.emailText.getText().toString().equals("support@acme-retail.example.com"));
        assertEquals(support.getString(R.string.not_available), support.phoneText.getText().toString());
        support.phoneText.performClick();
        assertNull(shadowOf(support).getNextStartedActivity());
    }
}
