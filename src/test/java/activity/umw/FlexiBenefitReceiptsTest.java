/*
 * Tests the benefit claim screens against the test server. The details screen loads a claim by pk
 * and shows its fields and status. The upload form receives picked images as an intent extra,
 * choose() sets the date, category and plan, and fill() sets the text fields. Upload hands the
 * work to an IntentService, which the test runs itself. The claim then appears in server state,
 * and a notification reports the finish. The search screen filters the user's loaded claims
 * locally.
 */
package activity.umw;

import static activity.luxottica.ReceiptsTest.select;
import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import activity.luxottica.ReceiptZoomActivity;
import activity.pru_rewards.PruRewardsReceiptsTest;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.root.cerra_rewards.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReceiptsArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The flexi-benefit variant: a claim uploaded from the claim form, the claims search and
 * a claim's details, each started as the variant's own build starts them (nothing in this build
 * opens them).
 */
@RunWith(RobolectricTestRunner.class)
public class FlexiBenefitReceiptsTest extends ServerTest {

    @Test
    public void aClaimShowsItsBenefitItsStatusAndTheApproversComments() {
        // Logging in first means the claim request is made as the demo user.
        DemoLogin.login("demo@example.com", "demo1234");
        FBEditViewReceiptUploadActivity details = Robolectric.buildActivity(FBEditViewReceiptUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FBEditViewReceiptUploadActivity.class).putExtra("pk", 1)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        // The receipt number fills in only once the claim has loaded, so a non-empty field marks
        // the load as done.
        waitFor("the claim", () -> number.getText().length() > 0);
        assertEquals("BR-501", number.getText().toString());
        // The status label shows the approved string in upper case.
        assertEquals(details.getString(R.string.approved).toUpperCase(), ((TextView) details.findViewById(R.id.tvReceiptStatus)).getText().toString());
        assertEquals("Dental", ((EditText) details.findViewById(R.id.edBenefitType)).getText().toString());
        assertEquals("Within the plan", ((EditText) details.findViewById(R.id.edApproveComments)).getText().toString());
        details.findViewById(R.id.ivReceiptPic).performClick();
        // Tapping the picture starts the zoom screen, read from the intent the details screen
        // started.
        assertEquals(ReceiptZoomActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void aClaimStillProcessingHidesTheApproversComments() {
        DemoLogin.login("demo@example.com", "demo1234");
        FBEditViewReceiptUploadActivity details = Robolectric.buildActivity(FBEditViewReceiptUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FBEditViewReceiptUploadActivity.class).putExtra("pk", 2)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the claim", () -> number.getText().length() > 0);
        // Claim pk 2 is still processing, so both the comments and remarks layouts are GONE.
        assertEquals(View.GONE, details.findViewById(R.id.tilComments).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tilRemarks).getVisibility());
    }

    /** Logs in and opens the claim form on one picked picture. */
    static FlexiBenefitUploadReceiptActivity form(ArrayList<Image> picked) {
        DemoLogin.login("demo@example.com", "demo1234");
        // The picked images arrive under the "imageList" extra, as the form expects.
        return Robolectric.buildActivity(FlexiBenefitUploadReceiptActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FlexiBenefitUploadReceiptActivity.class).putParcelableArrayListExtra("imageList", picked)).setup().get();
    }

    /** Picks today as the receipt's date, then the first category and its first plan once they have come. */
    static void choose(FlexiBenefitUploadReceiptActivity activity) {
        activity.findViewById(R.id.tvDateOfReceipt).performClick();
        // The click only posts the dialog, so the looper is idled before the newest
        // DatePickerDialog is fetched; its positive button accepts the preset date, which is
        // today.
        shadowOf(activity.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Spinner categories = activity.findViewById(R.id.spBenefitCategory);
        // Position 0 is not a category, so index 1 is the first one, and choosing it starts the
        // load of its plans.
        waitFor("the benefit categories", () -> categories.getCount() == 3);
        select(categories, 1);
        Spinner plans = activity.findViewById(R.id.spBenefitType);
        waitFor("the category's plans", () -> plans.getCount() == 2);
        select(plans, 1);
    }

    /**
     * The receipt number and remarks are always "BR-601" and "Braces"; only the description and
     * amount vary. An empty string leaves a field blank for the form's checks.
     */
    static void fill(FlexiBenefitUploadReceiptActivity activity, String description, String amount) {
        ((EditText) activity.findViewById(R.id.acetDescription)).setText(description);
        ((EditText) activity.findViewById(R.id.etReceiptNumber)).setText("BR-601");
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.acetRemarks)).setText("Braces");
    }

    @Test
    public void aClaimIsUploadedUnderItsPlanWithItsPicture() throws Exception {
        ArrayList<Image> picked = PruRewardsReceiptsTest.picked();
        FlexiBenefitUploadReceiptActivity activity = form(picked);
        choose(activity);
        fill(activity, "Orthodontist", "320.5");
        // Upload finishes the form and starts a service instead of sending the claim itself.
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(activity.isFinishing());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        // Robolectric does not run started services, so the test builds the IntentService and
        // calls onHandleIntent with the same intent on the test thread.
        Robolectric.buildIntentService(FBUploadReceiptIntentService.class, service).create().get().onHandleIntent(service);

        java.util.List<ReceiptsArea.BenefitReceipt> claims = ReceiptsArea.of(server.state()).claims;
        // Two claims are seeded, so the new claim is the third, at index 2.
        waitFor("the claim", () -> claims.size() == 3);
        ReceiptsArea.BenefitReceipt claim = claims.get(2);
        assertEquals("BR-601", claim.receiptNumber);
        assertEquals("Health", claim.benefitCategory);
        assertEquals("Family plan", claim.planName);
        assertEquals("Orthodontist", claim.benefitDescription);
        assertEquals(320.5, claim.amount, 0.001);
        assertEquals("Braces", claim.remarks);
        // A freshly uploaded claim carries status 0.
        assertEquals(0, claim.status);
        // The stored picture must equal the picked file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(new File(picked.get(0).path).toPath()), claim.picture);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 0 stays ongoing during the upload, so waiting until
        // FLAG_ONGOING_EVENT clears means the completion notice has replaced it.
        waitFor("the completion notification", () -> shadowOf(notifications).getNotification(0) != null
                && (shadowOf(notifications).getNotification(0).flags & Notification.FLAG_ONGOING_EVENT) == 0);
        // Tapping the completion notice opens an intent whose "action" extra is "upload_receipt".
        assertEquals("upload_receipt", shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getStringExtra("action"));
    }

    @Test
    public void theClaimFormRefusesAMissingDescriptionOrAmountAndMoreThanThePlan() throws Exception {
        FlexiBenefitUploadReceiptActivity activity = form(PruRewardsReceiptsTest.picked());
        choose(activity);
        // Each refusal is checked in turn: first an empty description, then an empty amount.
        fill(activity, "", "20");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_description)));
        fill(activity, "Check-up", "");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_amount)));
        // 500.01 is refused because it exceeds the chosen plan's amount of 500.
        fill(activity, "Check-up", "500.01");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_amount_less_than_selected_plan_amount)));
        assertFalse(activity.isFinishing());
        // No service was started, so none of the three refusals sent anything.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void theClaimsSearchFiltersMyClaimsOnTheDevice() {
        DemoLogin.login("demo@example.com", "demo1234");
        FBSearchReceiptActivity search = Robolectric.buildActivity(FBSearchReceiptActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        // The search lists the demo user's two seeded claims once they have loaded.
        waitFor("my claims", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) search.findViewById(R.id.etReceiptSearch)).setText("gym");
        // The count is read right after setText without waiting, so the filter runs on the device
        // with no server round trip, and "gym" keeps one claim.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rvSearchReceipt)).getAdapter().getItemCount());
    }
}
