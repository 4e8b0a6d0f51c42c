package activity.luxottica;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import activity.userprofile.MainActivity;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.root.cerra_rewards.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ReceiptsArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.ReceiptStatusFragment;
import unnamed.ReceiptUploadStatusFragment;

/** This build's variant: upload receipts from drawer 12, follow their status, search, view and zoom. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest extends ServerTest {

    /** Logs in and opens the receipts screen as the upload notification's action does; waits for the tabs. */
    public static MainActivity openReceipts() {
        return tabs(DemoLogin.openMain("demo@example.com", "demo1234", "upload_receipt"));
    }

    /** Waits for the receipts screen's four tabs. */
    static MainActivity tabs(MainActivity main) {
        assertEquals(ReceiptUploadStatusFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        ViewPager pager = main.findViewById(R.id.pagerReceiptUpload);
        waitFor("the status tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return main;
    }

    /** The rows of one status tab (0 all, 1 processing, 2 approved, 3 rejected). */
    public static RecyclerView tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.pagerReceiptUpload);
        pager.setCurrentItem(index);
        shadowOf(main.getMainLooper()).idle();
        RecyclerView list = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).requireView().findViewById(R.id.rvReceipts);
        DemoLogin.layOut(list);
        return list;
    }

    /** One picture as the picker hands it back. */
    static ArrayList<Image> picked() throws Exception {
        File picture = File.createTempFile("receipt", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(7, picture.getName(), picture.getPath()));
        return images;
    }

    /** Starts the upload form as the receipts screen starts it, and waits for the categories. */
    static PickImageUploadReceiptActivity form(Intent intent) {
        PickImageUploadReceiptActivity activity = Robolectric.buildActivity(PickImageUploadReceiptActivity.class, intent).setup().get();
        Spinner categories = activity.findViewById(R.id.spFrameCategory);
        waitFor("the product categories", () -> categories.getCount() == 3);
        return activity;
    }

    /** Chooses a spinner's item as a tap does, once the choice its list came with has been told. */
    public static void select(Spinner spinner, int position) {
        DemoLogin.layOut(spinner);
        shadowOf(spinner.getContext().getMainLooper()).idle();
        spinner.setSelection(position);
        DemoLogin.layOut(spinner);
        shadowOf(spinner.getContext().getMainLooper()).idle();
    }

    /** Picks the form's first product category and, once they have come, its first brand. */
    static void choose(PickImageUploadReceiptActivity activity) {
        Spinner categories = activity.findViewById(R.id.spFrameCategory);
        select(categories, 1);
        Spinner brands = activity.findViewById(R.id.spBrand);
        // The screen's layout passes may tell the choice twice, and each asks for the brands again
        // (the list grows by each answer): wait until the answers have stopped coming.
        waitFor("the category's brands", () -> brands.getCount() > 1);
        int[] seen = {0, 0};
        waitFor("the last answer", () -> {
            seen[1] = seen[0] == brands.getCount() ? seen[1] + 1 : 0;
            seen[0] = brands.getCount();
            return seen[1] == 25;
        });
        select(brands, 1);
    }

    /** Fills the form's page: number, model, date (through the date picker), amount, units. */
    static void fill(PickImageUploadReceiptActivity activity, String number, int year, String units) {
        ((EditText) activity.findViewById(R.id.etReceiptNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.etBrandModel)).setText("SB-7");
        activity.findViewById(R.id.tvDateOfReceipt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etAmount)).setText("149.5");
        ((EditText) activity.findViewById(R.id.etUnitSold)).setText(units);
    }

    static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void aPickedPictureIsUploadedWithItsFormAndShowsAsProcessing() throws Exception {
        MainActivity main = openReceipts();
        main.findViewById(R.id.fab).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());

        ArrayList<Image> picked = picked();
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        PickImageUploadReceiptActivity activity = form(nextStarted(main));

        choose(activity);
        fill(activity, "RC-2001", 2024, "2");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(texts(activity.getWindow().getDecorView()), activity.isFinishing());
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UploadReceiptIntentService.class, service).create().get().onHandleIntent(service);

        ReceiptsArea.Receipt sent = ReceiptsArea.of(server.state()).all.get(2);
        assertEquals("RC-2001", sent.receiptNumber);
        assertEquals("Sunbright", sent.brand);
        assertEquals(Integer.valueOf(1), sent.brandCategory);
        assertEquals("2024-02-03", sent.dateOfReceipt);
        assertEquals(Integer.valueOf(2), sent.units);
        assertArrayEquals(Files.readAllBytes(new File(picked.get(0).path).toPath()), sent.picture);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getNotification(0);
        assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);

        // The notification tapped while the receipts screen is open brings it to the front with its action.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(done.contentIntent).getSavedIntent());
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView processing = tab(tabs(main), 1);
        assertEquals(1, processing.getAdapter().getItemCount());
        assertTrue(shows(main, "RC-2001"));
    }

    @Test
    public void theFormRefusesMissingAndOutOfRangeEntries() throws Exception {
        DemoLogin.login("demo@example.com", "demo1234");
        PickImageUploadReceiptActivity activity = form(new Intent(RuntimeEnvironment.getApplication(),
                PickImageUploadReceiptActivity.class).putParcelableArrayListExtra("imageList", picked()));
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.enter_receipt_number)));

        choose(activity);
        fill(activity, "RC-2002", 2100, "2");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.cant_select_future_date)));

        fill(activity, "RC-2002", 2024, "9");
        activity.findViewById(R.id.tvUpload).performClick();
        assertTrue(shows(activity, activity.getString(R.string.quantity_less_than)));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void anApprovedReceiptMovesToTheApprovedTabAndCreditsTheBrandsPoints() {
        int before = server.state().userByEmail("demo@example.com").points;
        ReceiptsArea.of(server.state()).all.get(1).status = 0;
        ReceiptsArea.review(server.state(), 2, 1, "Fine");
        ActivityController<MainActivity> screen = DemoLogin.mainScreen("demo@example.com", "demo1234", "upload_receipt");
        MainActivity main = tabs(screen.get());
        assertEquals(2, tab(main, 2).getAdapter().getItemCount());
        assertEquals(0, tab(main, 3).getAdapter().getItemCount());
        assertEquals(before + 30, server.state().userByEmail("demo@example.com").points);

        // Turned: the tabs that the system recreates show the same receipts.
        main = tabs(screen.recreate().get());
        assertEquals(2, tab(main, 2).getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersMyReceiptsOnTheDevice() {
        MainActivity main = openReceipts();
        main.findViewById(R.id.linear_search).performClick();
        SearchReceiptActivity search = Robolectric.buildActivity(SearchReceiptActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        waitFor("my receipts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) search.findViewById(R.id.etReceiptSearch)).setText("clear");
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rvSearchReceipt)).getAdapter().getItemCount());
        search.findViewById(R.id.btnSearchCancel).performClick();
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rvSearchReceipt)).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensTheReceiptsDetailsAndItsPictureZooms() {
        MainActivity main = openReceipts();
        RecyclerView rejected = tab(main, 3);
        rejected.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditViewReceiptUploadActivity details = Robolectric.buildActivity(EditViewReceiptUploadActivity.class, nextStarted(main)).setup().get();
        TextView status = details.findViewById(R.id.tvReceiptStatus);
        waitFor("the details", () -> status.getText().length() > 0);
        assertEquals(details.getString(R.string.rejected).toUpperCase(), status.getText().toString());
        assertEquals("RC-1002", ((EditText) details.findViewById(R.id.edReceiptNumber)).getText().toString());
        assertEquals("The picture is not readable", ((EditText) details.findViewById(R.id.edComments)).getText().toString());
        details.findViewById(R.id.ivReceiptPic).performClick();
        Intent zoom = nextStarted(details);
        assertEquals(ReceiptZoomActivity.class.getName(), zoom.getComponent().getClassName());
        Robolectric.buildActivity(ReceiptZoomActivity.class, zoom).setup();
    }
}
