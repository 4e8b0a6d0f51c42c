/*
 * Tests the claims search and claim details screens, with claims seeded in the server's state.
 * search logs in, opens the search screen directly and waits for both claims; row filters it down
 * to exactly one bound row; details opens that row's claim screen from the intent the click
 * started. Tests change a seeded claim before opening so its details show another case, then check
 * text fields, what is hidden, and the intents started for documents and pictures.
 */
package activity.pru_rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import activity.luxottica.ReceiptZoomActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReceiptsArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The rewards variant: the claims search, started as the variant's own build starts it
 * (nothing in this build opens it), filtering on the device, and a claim's details opened from its
 * row, with its documents and picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PruClaimsTest extends ServerTest {

    static PruSearchReceiptActivity search() {
        DemoLogin.login("demo@example.com", "demo1234");
        PruSearchReceiptActivity search = Robolectric.buildActivity(PruSearchReceiptActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        // The adapter is set only once the claims arrive, and two are expected.
        waitFor("my claims", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return search;
    }

    /** The search's only row after typing the query. */
    static View row(PruSearchReceiptActivity search, String query) {
        ((EditText) search.findViewById(R.id.etReceiptSearch)).setText(query);
        RecyclerView list = search.findViewById(R.id.rvSearchReceipt);
        // Asserting a single match guarantees getChildAt(0) below is the claim that was searched
        // for.
        assertEquals(1, list.getAdapter().getItemCount());
        // The filtered row exists as a child view only after a layout pass.
        DemoLogin.layOut(list);
        return list.getChildAt(0);
    }

    /** Opens the claim's details from its search row. */
    static PruEditViewReceiptUploadActivity details(String number) {
        PruSearchReceiptActivity search = search();
        row(search, number).performClick();
        // The details screen is built from the intent the row click started.
        return Robolectric.buildActivity(PruEditViewReceiptUploadActivity.class, nextStarted(search)).setup().get();
    }

    static String text(PruEditViewReceiptUploadActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void theSearchFiltersMyClaimsOnTheDeviceAndItsButtonsClearAndClose() {
        // The image name is set on the second claim before searching, so the zoom URL below can be
        // checked against server.url() plus media/receipts/ plus this name.
        ReceiptsArea.of(server.state()).claims.get(1).image = "claim_2_gym.jpg";
        PruSearchReceiptActivity search = search();
        View row = row(search, "gym");
        assertEquals("Gym month", ((TextView) row.findViewById(R.id.tvBrandModel)).getText().toString());
        row.findViewById(R.id.ivReceipt).performClick();
        Intent zoom = nextStarted(search);
        assertEquals(ReceiptZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(server.url() + "media/receipts/claim_2_gym.jpg", zoom.getStringExtra("imageUrl"));
        search.findViewById(R.id.btnSearchCancel).performClick();
        // Cancel clears the query and brings back both claims.
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rvSearchReceipt)).getAdapter().getItemCount());
        search.findViewById(R.id.ivBack).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aClaimOpensFromItsRowWithItsBenefitStatusCommentsAndDocuments() {
        // Searching with lower case still finds the claim shown as BR-501, so the filter ignores
        // case.
        PruEditViewReceiptUploadActivity details = details("br-501");
        assertEquals("BR-501", text(details, R.id.edReceiptNumber));
        assertEquals("Myself", text(details, R.id.edBenefitFor));
        assertEquals("Health", text(details, R.id.edBenefitCategory));
        assertEquals("Family plan", text(details, R.id.edBenefitType));
        // The amount is shown as a decimal number, so whole values keep their ".0".
        assertEquals("150.0", text(details, R.id.edAmount));
        assertEquals(details.getString(R.string.approved).toUpperCase(), text(details, R.id.tvReceiptStatus));
        assertEquals("Within the plan", text(details, R.id.edApproveComments));
        // The dependent field is hidden for a claim made for oneself.
        assertEquals(View.GONE, details.findViewById(R.id.tilBenefitDependent).getVisibility());

        RecyclerView documents = details.findViewById(R.id.rvAddedDocumentItems);
        DemoLogin.layOut(documents);
        // Both documents must be laid out as children before each can be clicked.
        assertEquals(2, documents.getChildCount());
        documents.getChildAt(0).performClick();
        Intent viewer = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The PDF opens through a view intent whose data carries the file's server address in its
        // url query parameter.
        assertEquals(server.url() + "media/receipts/dental_invoice.pdf", viewer.getData().getQueryParameter("url"));
        documents.getChildAt(1).performClick();
        // The picture document instead starts an intent with an imageUrl extra, the same extra the
        // zoom screen is given elsewhere in this file.
        assertEquals(server.url() + "media/receipts/dental_xray.png", nextStarted(details).getStringExtra("imageUrl"));
        details.findViewById(R.id.ivReceiptPic).performClick();
        Intent zoom = nextStarted(details);
        assertEquals(ReceiptZoomActivity.class.getName(), zoom.getComponent().getClassName());
    }

    @Test
    public void aDependentsClaimStillProcessingShowsTheDependentAndHidesWhatIsEmpty() {
        // Both changes hit the seeded claim opened below, before its screen loads.
        ReceiptsArea.of(server.state()).claims.get(1).dependent = 1;
        ReceiptsArea.of(server.state()).claims.get(1).benefitDescription = null;
        PruEditViewReceiptUploadActivity details = details("BR-502");
        assertEquals("A dependent", text(details, R.id.edBenefitFor));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tilBenefitDependent).getVisibility());
        assertEquals("Mia", text(details, R.id.edBenefitDependent));
        // The dependent field's hint carries the same label as the benefit-for field.
        assertEquals("A dependent", String.valueOf(((TextInputLayout) details.findViewById(R.id.tilBenefitDependent)).getHint()));
        // A processing status is shown as the plain string, not upper-cased as approved is.
        assertEquals(details.getString(R.string.processing), text(details, R.id.tvReceiptStatus));
        assertEquals(View.GONE, details.findViewById(R.id.tilComments).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tilRemarks).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tilDescription).getVisibility());
        // Empty comments, remarks and description are hidden, and so is the heading of the
        // documents list.
        assertEquals(View.GONE, details.findViewById(R.id.tvAddedDocumentItems).getVisibility());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }
}
