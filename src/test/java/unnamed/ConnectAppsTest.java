/*
 * Tests the connect-apps screen, a tabbed pager of step trackers and activity trackers, against
 * the test server, whose user record holds the single linked step tracker. Helpers open the drawer
 * item and select a tab so its page resumes and loads its list. They find rows by tracker name
 * after a layout pass. They also replay what a WebView does with an authorisation page by fetching
 * it over HTTP and passing its links and redirects to the fragment's WebViewClient. Tests then
 * check both the server record and the row statuses, waiting wherever a server reply drives the
 * change.
 */
package unnamed;

import static activity.userprofile.LoginActivityTest.shows;
import static activity.userprofile.SetupTrackerTest.linkOnPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import activity.userprofile.MainActivity;

import dashboard.HomeDashboardTest;
import dashboard.WhatsHappeningFragment;

import com.google.android.gms.fitness.HistoryClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.TrackerArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import utils.AppController;

/** Connect or disconnect step counters and activity trackers (drawer 10), and sync steps. */
@RunWith(RobolectricTestRunner.class)
public class ConnectAppsTest extends ServerTest {

    /** Logs in and opens the drawer's connect-apps item; returns the tab of the given class. */
    static <T extends Fragment> T openTab(Class<T> tab) {
        // Logs in, opens the drawer item connected_apps and returns the requested tab's page.
        return tab(DemoLogin.openMain("demo@example.com", "demo1234", "connected_apps"), tab);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, Class<T> tab) {
        // Runs the pending transactions so the container already holds its fragment, then fails
        // early if that is not ConnectAppsFragment.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(ConnectAppsFragment.class, shown.getClass());
        // The pager makes its pages when it is laid out.
        DemoLogin.layOut(main.getWindow().getDecorView());
        shown.getChildFragmentManager().executePendingTransactions();
        // The user taps the tab: its page resumes and asks the server for the list.
        ViewPager pager = shown.requireView().findViewById(R.id.view_pager);
        // Takes the first page of the requested class from the adapter's list and selects the tab
        // at the same index, so tab order and page order must match. No matching page ends in an
        // AssertionError.
        List<Fragment> pages = ((HistoryPagerAdapter) pager.getAdapter()).fragments;
        for (int i = 0; i < pages.size(); i++) {
            if (tab.isInstance(pages.get(i))) {
                ((ConnectAppsFragment) shown).tabLayout.getTabAt(i).select();
                shown.getChildFragmentManager().executePendingTransactions();
                return (T) pages.get(i);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Returns the laid-out child whose tracker name equals name exactly, or null. Only rows
     * currently laid out are searched.
     */
    static View row(RecyclerView list, String name) {
        DemoLogin.layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_tracker_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The status text of the named row, or null while the row is absent, which lets waitFor keep
     * polling.
     */
    static String status(RecyclerView list, String name) {
        View row = row(list, name);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_tracker_status)).getText().toString();
    }

    /**
     * What a web view does with a link the user taps and with the redirect a page sends it on to:
     * each is offered to the web client first, and only one it leaves is loaded and reported finished.
     */
    static void follow(WebView webView, String link) throws Exception {
        // Each link goes to the fragment's WebViewClient first; when it returns true the app
        // handles the link and nothing is fetched.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client.shouldOverrideUrlLoading(webView, link)) {
            return;
        }
        String page;
        // Otherwise the page is fetched with a plain URL connection and read whole as UTF-8, and
        // onPageFinished is called after the fetch, as a web view reports it after loading.
        try (InputStream in = new URL(link).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        client.onPageFinished(webView, link);
        // A redirect is the first text after url= up to a double quote: a page containing url=X"
        // yields X. The call recurses, so a chain is followed until the client claims a link or a
        // page has none.
        Matcher onward = Pattern.compile("url=([^\"]+)\"").matcher(page);
        if (onward.find()) {
            follow(webView, onward.group(1));
        }
    }

    /**
     * Finds the link with the given text on the page the web view last loaded, using linkOnPage,
     * and follows it.
     */
    static void tapOnPage(WebView webView, String link) throws Exception {
        follow(webView, linkOnPage(shadowOf(webView).getLastLoadedUrl(), link));
    }

    /**
     * The tracker name on the server's user record, or null when none is linked.
     */
    String demoTracker() {
        return server.state().userByEmail("demo@example.com").connectedTracker;
    }

    @Test
    public void disconnectingFitbitThenLinkingJawboneThroughItsPage() throws Exception {
        StepTrackerFragment steps = openTab(StepTrackerFragment.class);
        // The account starts with one step tracker linked, shown by the tracker_connected text on
        // its row.
        String connected = steps.getString(R.string.tracker_connected);
        waitFor("fitbit linked", () -> connected.equals(status(steps.trackerList, "FITBIT")));

        // Tapping the linked row asks whether to disconnect, and the positive button of the latest
        // dialog confirms.
        row(steps.trackerList, "FITBIT").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs both the server record cleared and the row back to the tracker_connect
        // text.
        waitFor("the disconnect", () -> demoTracker() == null
                && steps.getString(R.string.tracker_connect).equals(status(steps.trackerList, "FITBIT")));

        // Tapping an unlinked row shows the web view. Following the page's allow link updates the
        // server record at once, before the list is shown linked.
        row(steps.trackerList, "JAWBONE").performClick();
        assertEquals(View.VISIBLE, steps.webView.getVisibility());
        tapOnPage(steps.webView, "allow");
        assertEquals("jawbone", demoTracker());
        waitFor("jawbone shown linked", () -> steps.trackerList.getVisibility() == View.VISIBLE
                && connected.equals(status(steps.trackerList, "JAWBONE")));
    }

    @Test
    public void aLinkedStepCounterRefusesAnother() {
        StepTrackerFragment steps = openTab(StepTrackerFragment.class);
        // The wait needs the row shown and the fragment's linked flag set before the tap, or the
        // refusal would not be under test.
        waitFor("the list", () -> row(steps.trackerList, "GARMIN") != null && steps.isFitbitConnected);
        row(steps.trackerList, "GARMIN").performClick();
        // A second step tracker is refused with a message, the web view stays hidden and the
        // server record is unchanged.
        waitFor("the refusal", () -> shows(steps.requireActivity(), steps.getString(R.string.already_connected_to_tracker)));
        assertEquals(View.GONE, steps.webView.getVisibility());
        assertEquals("fitbit", demoTracker());
    }

    @Test
    public void choosingGoogleFitSyncsTodaysSteps() {
        // Sets the step count that HistoryClient reports to 4321.
        HistoryClient.countSteps(4321);
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "connected_apps");
        // Runs after login and before the tab opens, so the tab's list request sees no linked
        // tracker.
        server.state().userByEmail("demo@example.com").connectedTracker = null; // unlinked on another phone
        StepTrackerFragment steps = tab(main, StepTrackerFragment.class);
        // A one-element array lets the anonymous receiver set a flag that the wait lambda reads;
        // it flips on the STEPS_RECEIVED local broadcast.
        boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(steps.requireContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter(StepSync.STEPS_RECEIVED));
        waitFor("the list", () -> row(steps.trackerList, "GOOGLE") != null);
        row(steps.trackerList, "GOOGLE").performClick();

        // The broadcast and the app's Google Fit flag must both be seen before the server is
        // checked.
        waitFor("the synced steps", () -> told[0] && AppController.getInstance().isGoogleFitConnected());
        // The server keys steps by yyyy-MM-dd strings, so today's key is formatted the same way.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(Integer.valueOf(4321),
                TrackerArea.steps(server.state(), server.state().userByEmail("demo@example.com").pk).get(today));
        assertTrue(AppController.getInstance().isGoogleFitConnected());

        // The home's steps row shows them.
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(6);
        RecyclerView sections = HomeDashboardTest.sections(HomeDashboardTest.homeSection(main, WhatsHappeningFragment.class));
        // The steps row is located by the index of its "Steps summary" entry in the adapter's
        // items.
        View row = sections.findViewHolderForAdapterPosition(((RewardsDashboardAdapter) sections.getAdapter()).items.indexOf("Steps summary")).itemView;
        // Today's count and the average field both show the synced 4321.
        assertEquals("4321", HomeDashboardTest.text(row, R.id.tvTodaySteps));
        assertEquals("4321", HomeDashboardTest.text(row, R.id.tvAvgSteps));
    }

    @Test
    public void linkingRefusingAndDisconnectingActivityTrackers() throws Exception {
        ActivityTrackerFragment activity = openTab(ActivityTrackerFragment.class);
        MainActivity main = (MainActivity) activity.requireActivity();
        String connected = main.getString(R.string.tracker_connected);
        String connect = main.getString(R.string.tracker_connect);
        // Tapping an unlinked activity tracker shows its web view, and allowing on the page
        // follows the redirect through follow.
        waitFor("the list", () -> row(activity.recyclerView, "STRAVA") != null);
        row(activity.recyclerView, "STRAVA").performClick();
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        tapOnPage(activity.webView, "allow");
        // Reaching the callback closes the page and shows the list as the server has it now.
        assertEquals(View.GONE, activity.webView.getVisibility());
        waitFor("strava linked", () -> connected.equals(status(activity.recyclerView, "STRAVA")));

        // Denying on the second tracker's page also hides the web view. That row stays at the
        // tracker_connect text, and the earlier link survives.
        row(activity.recyclerView, "RUNKEEPER").performClick();
        tapOnPage(activity.webView, "deny");
        assertEquals(View.GONE, activity.webView.getVisibility());
        waitFor("the list again", () -> activity.recyclerView.getVisibility() == View.VISIBLE
                && connect.equals(status(activity.recyclerView, "RUNKEEPER")));
        assertEquals(connected, status(activity.recyclerView, "STRAVA"));

        // Tapping a linked activity tracker unlinks it with no confirmation dialog, unlike the
        // step tracker, and shows the successfully_disconnected message.
        row(activity.recyclerView, "STRAVA").performClick();
        waitFor("strava unlinked", () -> connect.equals(status(activity.recyclerView, "STRAVA")));
        assertTrue(shows(main, main.getString(R.string.successfully_disconnected)));
    }
}
