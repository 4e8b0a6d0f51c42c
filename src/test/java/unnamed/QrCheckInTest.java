/*
 * Checks place check-in by QR code and the bottom bar's profile item. scan logs in and taps the
 * bar item with id 10, which starts the scanner for a result. It then hands back a result as the
 * scanner would, with a null data intent when there is no code. The tests check a credited
 * check-in, a refused unknown code, a cancelled scan and the profile item.
 */
package unnamed;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import activity.event.EventQRCodeCaptureActivity;
import activity.userprofile.MainActivity;
import activity.userprofile.MyProfile;

import com.google.zxing.client.android.Intents;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CheckInArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Check in at a place by its QR code; the bottom bar's profile item. */
@RunWith(RobolectricTestRunner.class)
public class QrCheckInTest extends ServerTest {

    /** Logs in, taps the bar's check-in item and hands the scanner's answer back as the camera would. */
    static MainActivity scan(int resultCode, String code) {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        // The bar's items are found by their plain numeric ids: 10 is check-in and 9 is the
        // profile.
        main.findViewById(10).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Robolectric records the scanner's intent without running it, so the result can be faked
        // below.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EventQRCodeCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // With no code, the result carries no data intent at all, as a cancelled scan would.
        Intent result = code == null ? null : new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code);
        // receiveResult sends the result to the activity's result handling, which then sends the
        // check-in to the server.
        shadowOf(main).receiveResult(scanner, resultCode, result);
        return main;
    }

    @Test
    public void scanningAPlacesCodeChecksInAndCreditsItsPoints() {
        int before = server.state().userByEmail("demo@example.com").points;
        MainActivity main = scan(Activity.RESULT_OK, "ACME-LOBBY-01");
        // The exact class is compared, so a subclass in the container would fail.
        assertEquals(QrCheckInFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        waitFor("the check-in panel", () -> main.findViewById(R.id.cltCheckInSuccess).getVisibility() == View.VISIBLE);
        CheckInArea.CheckIns checkIns = CheckInArea.of(server.state());
        assertEquals(1, checkIns.all.size());
        assertEquals("ACME-LOBBY-01", checkIns.all.get(0).qrCode);
        // A check-in at this place credits 10 points to the user.
        assertEquals(before + 10, server.state().userByEmail("demo@example.com").points);
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheServersMessage() {
        MainActivity main = scan(Activity.RESULT_OK, "NOT-A-PLACE");
        // The refusal shows the server's own message for an unknown code.
        waitFor("the refusal", () -> shows(main, CheckInArea.UNKNOWN_CODE));
        assertEquals(0, CheckInArea.of(server.state()).all.size());
        assertEquals(View.GONE, main.findViewById(R.id.cltCheckInSuccess).getVisibility());
    }

    @Test
    public void anEmptyScanShowsTheScanError() {
        MainActivity main = scan(Activity.RESULT_CANCELED, null);
        // A cancelled scan with no data shows the app's scan error, and nothing reaches the
        // server.
        waitFor("the scan error", () -> shows(main, main.getString(R.string.cannot_scan)));
        assertEquals(0, CheckInArea.of(server.state()).all.size());
    }

    @Test
    public void theBarsProfileItemOpensMyProfile() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        // The profile item starts MyProfile as a new activity instead of swapping the container.
        main.findViewById(9).performClick();
        assertEquals(MyProfile.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
