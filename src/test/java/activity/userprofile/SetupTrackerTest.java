/*
 * Tests tracker linking for a user who logs in without one: login hands over to SetupTracker,
 * which shows a list fetched from the test server. Rows are picked by the name they display.
 * Linking through a web page is simulated in three steps: fetch the page the WebView was asked to
 * load, pull a link out of it by element id, and pass that URL to the WebView's client as if the
 * user had tapped it. Outcomes are checked on the server's user record, on AppController, in
 * shared preferences and on the next started activity.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.State;
import testsupport.ServerTest;
import utils.AppController;

/** Job: link a step tracker right after login (SetupTracker). */
@RunWith(RobolectricTestRunner.class)
public class SetupTrackerTest extends ServerTest {

    /** Priya (no tracker) logs in and reaches SetupTracker, which shows the server's list. */
    SetupTracker reachSetupTracker() {
        // LoginActivityTest.submit logs in with these credentials. This user has no connected
        // tracker, so login routes to SetupTracker rather than the main screen.
        Intent next = nextStarted(LoginActivityTest.submit("priya.nair@example.com", "colleague1234"));
        assertEquals(SetupTracker.class.getName(), next.getComponent().getClassName());
        SetupTracker tracker = Robolectric.buildActivity(SetupTracker.class, next).setup().get();
        // The test waits for an actual GARMIN row, not just the adapter, because row searches only
        // child views that are already attached.
        waitFor("the tracker list", () -> tracker.adapter != null && row(tracker, "GARMIN") != null);
        return tracker;
    }

    /**
     * Scans only the RecyclerView's attached children and compares the exact name text. A row that
     * is not laid out gives null.
     */
    static View row(SetupTracker tracker, String name) {
        for (int i = 0; i < tracker.recyclerView.getChildCount(); i++) {
            View row = tracker.recyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_tracker_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** What the browser does: opens the tracker's authorisation page and follows one of its links. */
    public static String linkOnPage(String pageUrl, String id) throws Exception {
        // The shadowed WebView only records the URL it was given, so the page is fetched here
        // directly.
        try (InputStream in = new URL(pageUrl).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The pattern needs the id attribute followed directly by href, both in double quotes.
            // For example, id="allow" href="X" yields X.
            Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(page);
            // If nothing matches, the whole page becomes the failure message, which shows what was
            // served.
            assertTrue(page, m.find());
            return m.group(1);
        }
    }

    State.User priya() {
        return server.state().userByEmail("priya.nair@example.com");
    }

    @Test
    public void linkingFitbitThroughItsPageRecordsItAndOpensMain() throws Exception {
        SetupTracker tracker = reachSetupTracker();
        row(tracker, "FITBIT").performClick();
        assertEquals(View.VISIBLE, tracker.webView.getVisibility());
        String page = shadowOf(tracker.webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(tracker.webView).getWebViewClient();
        // Calling the client's shouldOverrideUrlLoading directly stands in for the user following
        // the link, so the app's own callback handling runs.
        client.shouldOverrideUrlLoading(tracker.webView, linkOnPage(page, "allow"));

        Intent main = nextStarted(tracker);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The server stores the tracker name in lower case, although the row shows it in upper
        // case.
        assertEquals("fitbit", priya().connectedTracker);
        assertTrue(AppController.getInstance().isTrackerConnected());
    }

    @Test
    public void deniedAccessLinksNothingAndShowsTheListAgain() throws Exception {
        SetupTracker tracker = reachSetupTracker();
        row(tracker, "JAWBONE").performClick();
        WebViewClient client = shadowOf(tracker.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(tracker.webView,
                linkOnPage(shadowOf(tracker.webView).getLastLoadedUrl(), "deny"));
        // Denial is handled asynchronously, so the test waits until the list is visible again
        // before checking that the web view is hidden.
        waitFor("the list again", () -> tracker.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tracker.webView.getVisibility());
        assertNull(priya().connectedTracker);
        // No activity was started, so the user stays on SetupTracker after denying.
        assertNull(shadowOf(tracker).getNextStartedActivity());
    }

    @Test
    public void aLinkedTrackerBlocksAnotherUntilItIsDisconnected() {
        Intent next = nextStarted(LoginActivityTest.submit("priya.nair@example.com", "colleague1234"));
        // The server record is changed after login but before SetupTracker is built, so the list
        // it fetches already reports the link.
        priya().connectedTracker = "fitbit"; // linked meanwhile, e.g. on another phone
        SetupTracker tracker = Robolectric.buildActivity(SetupTracker.class, next).setup().get();
        waitFor("the tracker list", () -> row(tracker, "FITBIT") != null);
        assertEquals(tracker.getString(R.string.tracker_connected),
                ((TextView) row(tracker, "FITBIT").findViewById(R.id.tv_tracker_status)).getText().toString());

        row(tracker, "GARMIN").performClick();
        // The refusal needs no request, so one idle is enough. The web view stays hidden because
        // no authorisation starts.
        ShadowLooper.idleMainLooper();
        assertTrue(LoginActivityTest.shows(tracker, tracker.getString(R.string.already_connected_to_tracker)));
        assertEquals(View.GONE, tracker.webView.getVisibility());

        // Tapping the connected row asks for confirmation, and its positive button starts the
        // disconnect.
        row(tracker, "FITBIT").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server record and the activity's fitbitConnected flag must clear before the
        // test goes on.
        waitFor("the disconnect", () -> priya().connectedTracker == null && !tracker.fitbitConnected);
        // The list is fetched again after the disconnect, so the FITBIT row is looked up afresh
        // inside the condition rather than reused.
        waitFor("the refreshed list", () -> row(tracker, "FITBIT") != null && tracker.getString(R.string.tracker_connect)
                .equals(((TextView) row(tracker, "FITBIT").findViewById(R.id.tv_tracker_status)).getText().toString()));
    }

    @Test
    public void choosingGoogleFitSetsItsFlagAndOpensMain() {
        SetupTracker tracker = reachSetupTracker();
        row(tracker, "GOOGLE").performClick();
        Intent main = nextStarted(tracker);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Choosing Google Fit is recorded only in the device's "tracker_preference" file. That is
        // why connectedTracker on the server stays null.
        assertTrue(tracker.getSharedPreferences("tracker_preference", Context.MODE_PRIVATE)
                .getBoolean("is_google_fit_enabled", false));
        assertNull(priya().connectedTracker);
    }
}
