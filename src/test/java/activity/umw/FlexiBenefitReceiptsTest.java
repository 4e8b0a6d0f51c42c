package activity.umw;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * Job 53 (the flexi-benefit variant): a claim's details, started as the variant's claims search
 * would start them (nothing in this build opens that search, and its address, the base address
 * joined to "/profiles/...", gives a doubled slash that the stand-in's HTTP server refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class FlexiBenefitReceiptsTest extends ServerTest {

    @Test
    public void aClaimShowsItsBenefitItsStatusAndTheApproversComments() {
        DemoLogin.login("demo@example.com", "demo1234");
        FBEditViewReceiptUploadActivity details = Robolectric.buildActivity(FBEditViewReceiptUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FBEditViewReceiptUploadActivity.class).putExtra("pk", 1)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the claim", () -> number.getText().length() > 0);
        assertEquals("BR-501", number.getText().toString());
        assertEquals(details.getString(R.string.approved).toUpperCase(), ((TextView) details.findViewById(R.id.tvReceiptStatus)).getText().toString());
        assertEquals("Dental", ((EditText) details.findViewById(R.id.edBenefitType)).getText().toString());
        assertEquals("Within the plan", ((EditText) details.findViewById(R.id.edApproveComments)).getText().toString());
        details.findViewById(R.id.ivReceiptPic).performClick();
        assertEquals(ReceiptZoomActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void aClaimStillProcessingHidesTheApproversComments() {
        DemoLogin.login("demo@example.com", "demo1234");
        FBEditViewReceiptUploadActivity details = Robolectric.buildActivity(FBEditViewReceiptUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FBEditViewReceiptUploadActivity.class).putExtra("pk", 2)).setup().get();
        EditText number = details.findViewById(R.id.edReceiptNumber);
        waitFor("the claim", () -> number.getText().length() > 0);
        assertEquals(View.GONE, details.findViewById(R.id.tilComments).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tilRemarks).getVisibility());
    }
}
