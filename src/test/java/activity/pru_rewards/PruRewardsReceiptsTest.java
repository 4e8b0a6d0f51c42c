/*
 * Drives the claim form end to end against the test server. The helpers log in, open the form on
 * one picked picture, choose a category and plan, fill the date and texts, attach a further
 * document through the bottom sheet and run the upload service by hand. Tests call them in that
 * order, because each step waits on data the step before it asks the server for. The tests then
 * read the server's stored claims. The server starts with two claims, so a third means the claim
 * arrived and a count left at two means it was refused or never sent.
 */
package activity.pru_rewards;

import static activity.luxottica.ReceiptsTest.select;
import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.root.cerra_rewards.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReceiptsArea;
import unnamed.DocumentBottomSheet;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The rewards variant's benefit claims: a claim uploaded from the claim form, started as the
 * variant's own build starts it (nothing in this build opens it), with whom it is for, the benefit
 * category (and the credit left in it), plan and a further document.
 */
@RunWith(RobolectricTestRunner.class)
public class PruRewardsReceiptsTest extends ServerTest {

    /** One picture as the picker hands it back (a real JPEG: the upload compresses it first). */
    public static ArrayList<Image> picked() throws Exception {
        // The picture is written as a real compressed JPEG so the upload has something to decode
        // and recompress. The 40 by 30 size only keeps it small.
        File picture = File.createTempFile("claim", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Image> images = new ArrayList<>();
        // The same list serves two uses: form() passes it under "imageList" to start the form, and
        // the gallery answer passes it under "ImagePickerImages" as a further document.
        images.add(new Image(11, picture.getName(), picture.getPath()));
        return images;
    }

    /** Logs in and opens the claim form on one picture; waits for the benefit categories. */
    static PruRewardsUploadReceiptActivity form() throws Exception {
        DemoLogin.login("demo@example.com", "demo1234");
        // setup() takes the form through create, start and resume, so its request for categories
        // is already made when the wait begins.
        PruRewardsUploadReceiptActivity activity = Robolectric.buildActivity(PruRewardsUploadReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PruRewardsUploadReceiptActivity.class)
                        .putParcelableArrayListExtra("imageList", picked())).setup().get();
        Spinner categories = activity.findViewById(R.id.spBenefitCategory);
        // Categories come from the server, so nothing is chosen until the spinner holds its three
        // entries.
        waitFor("the benefit categories", () -> categories.getCount() == 3);
        return activity;
    }

    /** Chooses the first category, waits for its plans and the credit left, and chooses its first plan. */
    static void chooseBenefit(PruRewardsUploadReceiptActivity activity) {
        // Choosing the category at index 1 leads to two loads, its plans and its credit left. Both
        // are awaited before a plan is picked.
        select(activity.findViewById(R.id.spBenefitCategory), 1);
        Spinner plans = activity.findViewById(R.id.spBenefitType);
        waitFor("the category's plans", () -> plans.getCount() == 2);
        EditText credit = activity.findViewById(R.id.etAvailableCredit);
        // The credit field fills separately from the plan list, so it gets its own wait. The first
        // test reads it right after this returns.
        waitFor("the credit left", () -> credit.getText().length() > 0);
        select(plans, 1);
    }

    /** Today as the receipt's date (through the date picker), then the texts. */
    static void fill(PruRewardsUploadReceiptActivity activity, String amount) {
        activity.findViewById(R.id.tvDateOfReceipt).performClick();
        // Idling the main looper lets the click's posted work show the date picker before it is
        // taken as the latest dialog.
        shadowOf(activity.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.tvDescription)).setText("Glasses");
        ((EditText) activity.findViewById(R.id.edtReceiptNumber)).setText("PR-77");
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.tvRemarks)).setText("New lenses");
    }

    /** Opens the add-document sheet and taps one of its buttons; gives the picker it starts. */
    static Intent addDocument(PruRewardsUploadReceiptActivity activity, int button) {
        activity.findViewById(R.id.tvAddDocument).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The sheet is looked up by its fragment tag once the idle has committed it. button is the
        // id of one of its buttons, gallery or file manager.
        DocumentBottomSheet sheet = (DocumentBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("document");
        sheet.requireView().findViewById(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return nextStarted(activity);
    }

    /** Clicks upload and runs the upload service it starts. */
    static void upload(PruRewardsUploadReceiptActivity activity) {
        activity.findViewById(R.id.tvUpload).performClick();
        // Clicking upload only records the service intent, and Robolectric does not run it, so the
        // intent is taken here.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        // onHandleIntent is called directly on the test thread, which is what runs the upload.
        // Anything it shows on screen still needs the main looper idled.
        Robolectric.buildIntentService(PruUploadReceiptIntentService.class, service).create().get().onHandleIntent(service);
    }

    @Test
    public void aClaimForOneselfIsUploadedUnderItsPlanAndTheCreditLeftShows() throws Exception {
        PruRewardsUploadReceiptActivity activity = form();
        // Benefit-for index 1 is a claim for oneself, so no dependent is asked for and the stored
        // claim's dependent is null.
        select(activity.findViewById(R.id.spBenefitFor), 1);
        chooseBenefit(activity);
        // Before any claim, the plan has 1000.0 of credit left.
        assertEquals("1000.0", ((EditText) activity.findViewById(R.id.etAvailableCredit)).getText().toString());
        fill(activity, "120");
        Intent gallery = addDocument(activity, R.id.btnOpenGallery);
        // The gallery answer carries one more picture, which becomes the claim's one further
        // document.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked()));
        shadowOf(activity.getMainLooper()).idle();
        upload(activity);

        List<ReceiptsArea.BenefitReceipt> claims = ReceiptsArea.of(server.state()).claims;
        // The server held two claims before, so the new claim is the third, at index 2.
        waitFor("the claim", () -> claims.size() == 3);
        ReceiptsArea.BenefitReceipt claim = claims.get(2);
        assertEquals("PR-77", claim.receiptNumber);
        assertEquals("Family plan", claim.planName);
        assertEquals("Health", claim.benefitCategory);
        assertEquals("Glasses", claim.benefitDescription);
        assertEquals(120.0, claim.amount, 0.001);
        assertNull(claim.dependent);
        assertEquals(1, claim.documents.size());
        // The message is posted to the main thread, so each check idles the looper before looking.
        waitFor("the success message", () -> {
            shadowOf(activity.getMainLooper()).idle();
            return shows(activity, activity.getString(R.string.receipt_uploaded_successfully));
        });
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(0);
        // Once the upload is done, notification 0 is no longer ongoing, and its tap intent carries
        // the action "upload_receipt".
        assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals("upload_receipt", shadowOf(done.contentIntent).getSavedIntent().getStringExtra("action"));

        // A fresh form on the same plan shows the 1000.0 less the 120 just claimed, 880.0.
        PruRewardsUploadReceiptActivity next = form();
        select(next.findViewById(R.id.spBenefitFor), 1);
        chooseBenefit(next);
        assertEquals("880.0", ((EditText) next.findViewById(R.id.etAvailableCredit)).getText().toString());
    }

    @Test
    public void theClaimFormAsksWhomItIsForAndWhichDependent() throws Exception {
        PruRewardsUploadReceiptActivity activity = form();
        // The first upload click comes before anything is chosen. Each later click names the next
        // missing choice: whom the claim is for, then the dependent, then the category.
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.select_benefit_for)));
        // Benefit-for index 2 asks for a dependent, so the dependent list is loaded and awaited.
        select(activity.findViewById(R.id.spBenefitFor), 2);
        Spinner dependents = activity.findViewById(R.id.spDependent);
        waitFor("the dependents", () -> dependents.getCount() == 2);
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.select_dependent)));
        select(dependents, 1);
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.select_benefit_category)));
        // None of the refused clicks closes the form or starts the upload service.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void aClaimOverThePlansAmountIsRefusedWithTheServersReason() throws Exception {
        PruRewardsUploadReceiptActivity activity = form();
        select(activity.findViewById(R.id.spBenefitFor), 2);
        Spinner dependents = activity.findViewById(R.id.spDependent);
        waitFor("the dependents", () -> dependents.getCount() == 2);
        select(dependents, 1);
        chooseBenefit(activity);
        // 900 is over the plan's limit. The server's own refusal, naming the 500.0 maximum, is
        // shown word for word.
        fill(activity, "900");
        upload(activity);
        waitFor("the refusal", () -> {
            shadowOf(activity.getMainLooper()).idle();
            return shows(activity, "The amount can be at most 500.0.");
        });
        // The count stays at the two claims the server started with.
        assertEquals(2, ReceiptsArea.of(server.state()).claims.size());
    }

    @Test
    public void aClaimWhoseDocumentCanNoLongerBeReadIsNotSentWithoutIt() throws Exception {
        PruRewardsUploadReceiptActivity activity = form();
        select(activity.findViewById(R.id.spBenefitFor), 1);
        chooseBenefit(activity);
        fill(activity, "120");
        // A document that its documents app no longer gives by the time the claim is sent.
        Uri document = Uri.parse("content://documents.example/document/7");
        // A one-element array lets the supplier lambda read a flag that the test flips later.
        boolean[] there = {true};
        // The supplier hands out a small PDF header while the flag is true and null after, so the
        // document can be read when picked but not when sent.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(document,
                () -> there[0] ? new ByteArrayInputStream("%PDF-1.4".getBytes()) : null);
        shadowOf(activity).receiveResult(addDocument(activity, R.id.btnOpenFileManager), Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(activity.getMainLooper()).idle();
        // The flag is cleared after the document is picked and before the upload, so only the send
        // finds the document unreadable.
        there[0] = false;
        upload(activity);
        // The latest dialog after the upload starts is taken as its progress dialog, and its
        // closing marks the end of the attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the upload to end", () -> {
            shadowOf(activity.getMainLooper()).idle();
            return !progress.isShowing();
        });
        // No third claim is stored, so the claim was not sent without its document.
        assertEquals(2, ReceiptsArea.of(server.state()).claims.size());
    }
}
