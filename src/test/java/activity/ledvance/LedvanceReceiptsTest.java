/*
 * Tests that search the signed-in user's receipts and open their details. The first test narrows
 * the search, opens the matching row and follows its document and picture to their viewers. The
 * second opens an unreviewed receipt directly by its key and status.
 */
package activity.ledvance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.luxottica.ReceiptZoomActivity;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The multi-item variant: nothing in this build opens its search screen, so it is
 * started as the variant's own build would; a row opens the receipt's details with its items and
 * documents.
 */
@RunWith(RobolectricTestRunner.class)
public class LedvanceReceiptsTest extends ServerTest {

    @Test
    public void searchFiltersMyReceiptsAndARowShowsItsItemsAndDocuments() {
        // Signs in before the screen opens; both screens then load their data from the server
        // asynchronously.
        DemoLogin.login("demo@example.com", "demo1234");
        LedSearchReceiptActivity search = Robolectric.buildActivity(LedSearchReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LedSearchReceiptActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        // The demo user has two receipts.
        waitFor("my receipts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) search.findViewById(R.id.etReceiptSearch)).setText("sunbr");
        RecyclerView found = search.findViewById(R.id.rvSearchReceipt);
        assertEquals(1, found.getAdapter().getItemCount());
        DemoLogin.layOut(found);
        TextView count = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemCount);
        // The receipt has two items, and the row shows those beyond the first as "+1".
        assertEquals("+1", count.getText().toString());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        LedEditViewReceiptUploadActivity details = Robolectric.buildActivity(LedEditViewReceiptUploadActivity.class, nextStarted(search)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the details", () -> number.getText().length() > 0);
        assertEquals("RC-1001", number.getText().toString());
        // The status text is the approved string in upper case.
        assertEquals(details.getString(R.string.approved).toUpperCase(), ((TextView) details.findViewById(R.id.tvReceiptStatus)).getText().toString());
        assertEquals("Looks good", ((EditText) details.findViewById(R.id.edApproverRemarks)).getText().toString());
        RecyclerView items = details.findViewById(R.id.rvAddedItems);
        assertEquals(2, items.getAdapter().getItemCount());
        RecyclerView documents = details.findViewById(R.id.rvAddedDocumentItems);
        assertEquals(1, documents.getAdapter().getItemCount());
        DemoLogin.layOut(documents);
        documents.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The document opens through a viewer URL that carries the file's server address in its
        // "url" query parameter.
        assertEquals(server.url() + "media/receipts/warranty.pdf", viewer.getData().getQueryParameter("url"));

        details.findViewById(R.id.ivReceiptPic).performClick();
        Intent zoom = nextStarted(details);
        assertEquals(ReceiptZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The receipt picture opens in ReceiptZoomActivity, with the picture's server address
        // passed as "imageUrl".
        assertEquals(server.url() + "media/receipts/rc_1001.jpg", zoom.getStringExtra("imageUrl"));
    }

    @Test
    public void aReceiptStillProcessingHidesTheApproversRemarksAndHasNoDocuments() {
        DemoLogin.login("demo@example.com", "demo1234");
        // Receipt 2 is opened directly by key, with status 0 passed in the intent.
        LedEditViewReceiptUploadActivity details = Robolectric.buildActivity(LedEditViewReceiptUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LedEditViewReceiptUploadActivity.class).putExtra("pk", 2).putExtra("status", 0)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the details", () -> number.getText().length() > 0);
        assertEquals(details.getString(R.string.processing), ((TextView) details.findViewById(R.id.tvReceiptStatus)).getText().toString());
        // While the receipt is still processing, the approver remarks and the documents heading
        // stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tilApproverRemarks).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tvAddedDocumentItems).getVisibility());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rvAddedItems)).getAdapter().getItemCount());
    }
}
