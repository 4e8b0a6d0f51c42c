package activity.ledvance;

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
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import activity.pru_rewards.PruRewardsReceiptsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import server.ReceiptsArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.AddDocumentSheet;
import unnamed.AttachmentAdapter;
import unnamed.ReceiptFormFragment;

/**
 * The multi-item variant: nothing in this build opens its upload screen, so it is started
 * as the variant's own build starts it, on the picked receipt picture; the receipt goes up with its
 * items and documents through its upload service, and its status follows the reviewer's decision.
 */
@RunWith(RobolectricTestRunner.class)
public class LedvanceUploadReceiptTest extends ServerTest {

    static void idle(Activity activity) {
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Logs in and opens the upload screen on one picked picture; gives its page. */
    static ReceiptFormFragment form(LedvanceUploadReceiptActivity[] opened) throws Exception {
        DemoLogin.login("demo@example.com", "demo1234");
        LedvanceUploadReceiptActivity activity = Robolectric.buildActivity(LedvanceUploadReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LedvanceUploadReceiptActivity.class)
                        .putParcelableArrayListExtra("imageList", PruRewardsReceiptsTest.picked())).setup().get();
        opened[0] = activity;
        return (ReceiptFormFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Today as the receipt's date, through the date picker. */
    static void pickToday(LedvanceUploadReceiptActivity activity, View page) {
        page.findViewById(R.id.tvDateOfReceipt).performClick();
        idle(activity);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(activity);
    }

    /** Opens the item form, waits for the categories and chooses the given one. */
    static View itemForm(LedvanceUploadReceiptActivity activity, View page, int category) {
        page.findViewById(R.id.tvAddItem).performClick();
        idle(activity);
        View form = ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("add")).requireView();
        Spinner categories = form.findViewById(R.id.spItemCategory);
        waitFor("the categories", () -> categories.getCount() == 3);
        categories.setSelection(category);
        return form;
    }

    static void addItem(LedvanceUploadReceiptActivity activity, View page, int category, String brand, String amount, String units) {
        View form = itemForm(activity, page, category);
        ((EditText) form.findViewById(R.id.etItemBrand)).setText(brand);
        ((EditText) form.findViewById(R.id.etItemAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.etItemUnits)).setText(units);
        form.findViewById(R.id.btnSaveItem).performClick();
        idle(activity);
    }

    /** Opens the add-document sheet and taps one of its buttons; gives the picker it starts. */
    static Intent addDocument(LedvanceUploadReceiptActivity activity, View page, int button) {
        page.findViewById(R.id.tvAddDocument).performClick();
        idle(activity);
        ((AddDocumentSheet) activity.getSupportFragmentManager().findFragmentByTag("document")).requireView()
                .findViewById(button).performClick();
        idle(activity);
        return nextStarted(activity);
    }

    /** Clicks upload and runs the upload service it starts. */
    static void upload(LedvanceUploadReceiptActivity activity) {
        activity.findViewById(R.id.tvUpload).performClick();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(LedUploadReceiptIntentService.class, service).create().get().onHandleIntent(service);
    }

    @Test
    public void aReceiptWithItemsAndADocumentIsUploadedAndItsStatusFollowsTheReview() throws Exception {
        LedvanceUploadReceiptActivity[] opened = new LedvanceUploadReceiptActivity[1];
        View page = form(opened).requireView();
        LedvanceUploadReceiptActivity activity = opened[0];
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tvPageCount)).getText().toString());
        ((EditText) page.findViewById(R.id.etReceiptNumber)).setText("LR-9");
        pickToday(activity, page);
        ((EditText) page.findViewById(R.id.etDescription)).setText("Two lamps");
        addItem(activity, page, 1, "Sunbright", "40", "2");
        addItem(activity, page, 2, "Clearview", "15.5", "1");
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rvAddedItems)).getAdapter().getItemCount());

        Intent gallery = addDocument(activity, page, R.id.btnOpenGallery);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", PruRewardsReceiptsTest.picked()));
        idle(activity);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvAddedDocuments)).getAdapter().getItemCount());
        // A PDF from the file manager, whose address does not hold its name: the tile and upload keep its name.
        Intent files = addDocument(activity, page, R.id.btnOpenFileManager);
        Uri pdf = Uri.parse("content://com.android.providers.downloads.documents/document/41");
        RoboCursor name = new RoboCursor();
        name.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        name.setResults(new Object[][] {{"warranty.pdf"}});
        shadowOf(activity.getContentResolver()).setCursor(pdf, name);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(pdf, () -> new ByteArrayInputStream("%PDF-1.4".getBytes()));
        shadowOf(activity).receiveResult(files, Activity.RESULT_OK, new Intent().setData(pdf));
        idle(activity);
        RecyclerView documents = page.findViewById(R.id.rvAddedDocuments);
        DemoLogin.layOut(documents);
        AttachmentAdapter.ViewHolder tile = (AttachmentAdapter.ViewHolder) documents.findViewHolderForAdapterPosition(1);
        assertEquals("warranty.pdf", tile.attachmentName.getText().toString());
        assertEquals("PDF", tile.mimeName.getText().toString());

        upload(activity);

        ReceiptsArea.Receipts data = ReceiptsArea.of(server.state());
        waitFor("the receipt", () -> data.all.size() == 3);
        ReceiptsArea.Receipt receipt = data.all.get(2);
        assertEquals("LR-9", receipt.receiptNumber);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), receipt.dateOfReceipt);
        assertEquals("Two lamps", receipt.uploaderRemarks);
        assertEquals("Sunbright", receipt.brand);
        assertEquals(40f, receipt.amount, 0.001f);
        assertEquals(Integer.valueOf(2), receipt.units);
        assertTrue(receipt.picture.length > 0);
        ReceiptsArea.Receipt second = data.items.get(data.items.size() - 1);
        assertEquals(Integer.valueOf(receipt.pk), second.parent);
        assertEquals("Clearview", second.brand);
        assertEquals(2, data.attachments.stream().filter(a -> a.receipt == receipt.pk).count());
        assertTrue(data.attachments.stream().anyMatch(a -> a.receipt == receipt.pk && a.name.endsWith("_warranty.pdf")));
        waitFor("the success message", () -> {
            idle(activity);
            return shows(activity, activity.getString(R.string.ledvance_receipt_uploaded_successfully));
        });
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(0);
        assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals("upload_receipt", shadowOf(done.contentIntent).getSavedIntent().getStringExtra("action"));

        ReceiptsArea.review(server.state(), receipt.pk, 2, "Amounts do not match");
        LedSearchReceiptActivity search = Robolectric.buildActivity(LedSearchReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LedSearchReceiptActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        waitFor("my receipts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        ((EditText) search.findViewById(R.id.etReceiptSearch)).setText("LR-9");
        RecyclerView found = search.findViewById(R.id.rvSearchReceipt);
        assertEquals(1, found.getAdapter().getItemCount());
        DemoLogin.layOut(found);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        LedEditViewReceiptUploadActivity details = Robolectric.buildActivity(LedEditViewReceiptUploadActivity.class, nextStarted(search)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the details", () -> number.getText().length() > 0);
        assertEquals(details.getString(R.string.rejected).toUpperCase(), ((TextView) details.findViewById(R.id.tvReceiptStatus)).getText().toString());
        assertEquals("Amounts do not match", ((EditText) details.findViewById(R.id.edApproverRemarks)).getText().toString());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rvAddedItems)).getAdapter().getItemCount());
    }

    @Test
    public void aReceiptWhoseDocumentCanNoLongerBeReadIsNotSentWithoutIt() throws Exception {
        LedvanceUploadReceiptActivity[] opened = new LedvanceUploadReceiptActivity[1];
        View page = form(opened).requireView();
        LedvanceUploadReceiptActivity activity = opened[0];
        ((EditText) page.findViewById(R.id.etReceiptNumber)).setText("LR-11");
        pickToday(activity, page);
        addItem(activity, page, 1, "Sunbright", "40", "2");
        // A document that its documents app no longer gives by the time the receipt is sent.
        Uri document = Uri.parse("content://documents.example/document/8");
        boolean[] there = {true};
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(document,
                () -> there[0] ? new ByteArrayInputStream("%PDF-1.4".getBytes()) : null);
        shadowOf(activity).receiveResult(addDocument(activity, page, R.id.btnOpenFileManager), Activity.RESULT_OK, new Intent().setData(document));
        idle(activity);
        there[0] = false;
        upload(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the upload to end", () -> {
            idle(activity);
            return !progress.isShowing();
        });
        assertEquals(2, ReceiptsArea.of(server.state()).all.size());
    }

    @Test
    public void theFormRefusesAReceiptWithoutNumberDateOrItemsAndAnItemWithoutCategoryBrandOrAmount() throws Exception {
        LedvanceUploadReceiptActivity[] opened = new LedvanceUploadReceiptActivity[1];
        View page = form(opened).requireView();
        LedvanceUploadReceiptActivity activity = opened[0];
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_receipt_number)));
        ((EditText) page.findViewById(R.id.etReceiptNumber)).setText("LR-10");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_date_of_receipt)));
        ((TextView) page.findViewById(R.id.tvDateOfReceipt)).setText("2999-01-01");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.cant_select_future_date)));
        pickToday(activity, page);
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.ledvance_receipt_list_empty)));

        View form = itemForm(activity, page, 0);
        TextView error = form.findViewById(R.id.tvItemError);
        form.findViewById(R.id.btnSaveItem).performClick();
        assertEquals(activity.getString(R.string.select_prodcut_category), error.getText().toString());
        ((Spinner) form.findViewById(R.id.spItemCategory)).setSelection(1);
        form.findViewById(R.id.btnSaveItem).performClick();
        assertEquals(activity.getString(R.string.led_enter_brand), error.getText().toString());
        ((EditText) form.findViewById(R.id.etItemBrand)).setText("Harbor");
        form.findViewById(R.id.btnSaveItem).performClick();
        assertEquals(activity.getString(R.string.led_enter_valid_amount), error.getText().toString());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvAddedItems)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void anExistingReceiptIsChangedWithoutTheItemAndDocumentRemovedFromIt() throws Exception {
        ReceiptsArea.Receipts data = ReceiptsArea.of(server.state());
        ReceiptsArea.Receipt receipt = data.all.get(0);
        receipt.image = "1_receipt.jpg";
        receipt.picture = java.nio.file.Files.readAllBytes(new File(PruRewardsReceiptsTest.picked().get(0).path).toPath());
        data.attachments.get(0).data = "%PDF-1.4".getBytes();
        DemoLogin.login("demo@example.com", "demo1234");
        LedvanceUploadReceiptActivity activity = Robolectric.buildActivity(LedvanceUploadReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LedvanceUploadReceiptActivity.class).putExtra("pk", 1)).setup().get();
        assertEquals(activity.getString(R.string.edit_receipt), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor("the receipt", () -> {
            idle(activity);
            return !activity.getSupportFragmentManager().getFragments().isEmpty();
        });
        ReceiptFormFragment form = (ReceiptFormFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View page = form.requireView();
        RecyclerView documents = page.findViewById(R.id.rvAddedDocuments);
        waitFor("the picture and the document", () -> {
            idle(activity);
            return form.imagePath.length() > 0 && form.getOriginalDocuments().size() == 1;
        });
        assertEquals("RC-1001", ((EditText) page.findViewById(R.id.etReceiptNumber)).getText().toString());
        assertEquals("Looks good", ((EditText) page.findViewById(R.id.etApproverRemarks)).getText().toString());
        RecyclerView items = page.findViewById(R.id.rvAddedItems);
        assertEquals(2, items.getAdapter().getItemCount());

        ((EditText) page.findViewById(R.id.etReceiptNumber)).setText("RC-1001-B");
        DemoLogin.layOut(items);
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCancel).performClick();
        idle(activity);
        View delete = ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("delete")).requireView();
        delete.findViewById(R.id.btnConfirm).performClick();
        idle(activity);
        assertEquals(1, items.getAdapter().getItemCount());
        DemoLogin.layOut(documents);
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemoveDocument).performClick();
        idle(activity);

        activity.findViewById(R.id.tvUpload).performClick();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(LedUploadReceiptIntentService.class, service).create().get().onHandleIntent(service);
        waitFor("the change", () -> "RC-1001-B".equals(receipt.receiptNumber));
        assertEquals(0, receipt.status);
        assertTrue(data.items.stream().noneMatch(i -> i.parent == 1));
        assertTrue(data.attachments.stream().noneMatch(a -> a.receipt == 1));
        waitFor("the success message", () -> {
            idle(activity);
            return shows(activity, activity.getString(R.string.ledvance_receipt_uploaded_successfully));
        });
    }
}
