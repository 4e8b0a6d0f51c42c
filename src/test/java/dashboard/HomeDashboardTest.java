/*
 * Tests the main screen's home sections against the test server, for the demo user and for a user
 * of a second organisation. Each test first adjusts server state: points history, the
 * organisation's mode, secondary points, password dates or birthdays. It then logs in through
 * DemoLogin.openMain and waits for HomeFragment in the container and then for its child section.
 * That child is "What's happening" in cerra-rewards mode and the points dashboard otherwise.
 * Sections are compared through the titles in the dashboard adapter's items list, and nested lists
 * must be laid out before their view holders exist. Expected values are often computed from the
 * same server state, so the assertions follow changes to it.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static activity.userprofile.LoginActivityTest.shows;
import static testsupport.ServerTest.waitFor;

import activity.event.EventDetailActivity;
import activity.userprofile.LoginActivity;
import activity.userprofile.MainActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.ConversationsActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.github.mikephil.charting.charts.PieChart;
import com.root.cerra_rewards.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.DashboardArea;
import server.HistoryArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.EventsFragment;
import unnamed.HomeFragment;
import unnamed.PointsAdapter;
import unnamed.PointsModel;
import unnamed.PointsSummaryFragment;
import unnamed.SecondaryPointsInfoFragment;

/** The home dashboard, "What's happening", the points summary, secondary points and the support chat. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends ServerTest {

    /** Logs the demo user in (the organisation in cerra-rewards mode or not) and waits for the home's section. */
    <T extends Fragment> T openHome(boolean cerraMode, Class<T> section) {
        // The mode is set before login, so the home reads it when it loads.
        server.state().organization(1).cerraRewards = cerraMode;
        return homeSection(DemoLogin.openMain("demo@example.com", "demo1234", "none"), section);
    }

    /** The home's section once it shows: "What's happening" in cerra-rewards mode, else the points dashboard. */
    public static <T extends Fragment> T homeSection(MainActivity main, Class<T> section) {
        waitFor("the home", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Any class other than WhatsHappeningFragment is looked up under "point_dashboard".
        // isInstance then rejects a fragment of the wrong class, so a mismatch times out in
        // waitFor instead of failing the cast.
        String tag = section == WhatsHappeningFragment.class ? "whats_happening" : "point_dashboard";
        waitFor("the dashboard section", () -> section.isInstance(home.getChildFragmentManager().findFragmentByTag(tag)));
        return section.cast(home.getChildFragmentManager().findFragmentByTag(tag));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static RecyclerView sections(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rvDashboard);
        waitFor("the sections", () -> list.getAdapter() != null);
        // Laying the list out makes its rows available through findViewHolderForAdapterPosition.
        DemoLogin.layOut(list);
        return list;
    }

    /**
     * Each title is followed by '|', so an empty list gives "" and sections A, B give "A|B|".
     */
    static String sectionTitles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.append(((unnamed.RewardsDashboardAdapter) list.getAdapter()).items.get(i)).append('|');
        }
        return titles.toString();
    }

    @Test
    public void homeShowsTheUsersPointsAndThisMonthsExpiringPoints() {
        // The balance and the history are changed together: 150 points redeemed, then 60 earned
        // with their creation time moved back one year.
        server.state().user(101).points -= 150;
        HistoryArea.record(server.state(), 101, -150, "Rewards", "Redeemed coffee voucher");
        server.state().user(101).points += 60;
        // record returns the transaction it added, and its created time is overwritten afterwards.
        HistoryArea.record(server.state(), 101, 60, "Steps", "Last year's challenge").created = LocalDateTime.now().minusYears(1);
        server.state().user(101).weddingDate = null;
        // Points earned in this month a year ago expire at the end of this month.
        int earned = 0;
        int expiring = 0;
        for (HistoryArea.Transaction t : HistoryArea.of(server.state()).all) {
            earned += t.user == 101 && t.points > 0 ? t.points : 0;
            expiring += t.user == 101 && t.points > 0 && YearMonth.from(t.created).equals(YearMonth.now().minusYears(1)) ? t.points : 0;
        }
        PointsAndDashboardFragment dashboard = openHome(false, PointsAndDashboardFragment.class);
        View view = dashboard.getView();
        // Copied into an effectively final local so the lambda can use it.
        int total = earned;
        waitFor("the points", () -> text(view, R.id.tvTotalPointsEarned).equals(String.valueOf(total)));
        // The redeemed figure is the size of the negative 150 transaction, shown without its sign.
        assertEquals("150", text(view, R.id.tvRedeemedPoints));
        PieChart chart = view.findViewById(R.id.pieChart);
        // The pie chart's centre text starts with the current balance, followed by a newline.
        assertTrue(chart.getCenterText().toString().startsWith(server.state().user(101).points + "\n"));
        TextView expiry = view.findViewById(R.id.tvPointsExpiryDate);
        assertEquals(View.VISIBLE, expiry.getVisibility());
        // The message gives the expiring count and the last day of the current month, which
        // lengthOfMonth supplies: 31 in a 31-day month.
        assertTrue(expiry.getText().toString().startsWith(expiring + " of your points expire on " + LocalDate.now().lengthOfMonth() + " "));
        // Without cerra-rewards mode there is no Greetings section, and Secondary points comes
        // first.
        assertEquals("Secondary points|Campaign tracker|Announcements|Top rewards|Events and activities|Steps summary|", sectionTitles(sections(dashboard)));
    }

    @Test
    public void theSecondOrganisationsUserGetsThePointsDashboardTheComposerAndTheEventsTab() {
        MainActivity main = DemoLogin.openMain("hana.lee@example.com", "birch1234", "none");
        // The "What's happening" entry is hidden for this organisation.
        assertEquals(View.GONE, main.findViewById(R.id.llWhatsHappening).getVisibility());
        PointsAndDashboardFragment dashboard = homeSection(main, PointsAndDashboardFragment.class);
        RecyclerView list = sections(dashboard);
        // The secondary points row is at position 0 and fills in asynchronously from the server.
        waitFor("the department's secondary points", () -> text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_no_of_secondary_points).equals("120"));
        // Its own campaign, announcement and events; the events' "View more" opens the events tab.
        assertEquals("Secondary points|Campaign tracker|Announcements|Top rewards|Events and activities|", sectionTitles(list));
        // shows looks for the text on screen. This organisation's campaign, announcement and
        // events appear, and the demo organisation's items do not.
        assertTrue(shows(main, "On-time deliveries") && shows(main, "Depot safety week") && shows(main, "Depot open day"));
        assertFalse(shows(main, "Year-end sales drive") || shows(main, "Town hall on Friday"));
        // Position 4 is "Events and activities" in the order just asserted. Its More button
        // switches the container to EventsFragment.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btnMore).performClick();
        waitFor("the events tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventsFragment);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(8);
        // The composer may not be inflated yet when the tab changes, hence the null check before
        // reading its visibility.
        waitFor("the feed's composer", () -> main.findViewById(R.id.tvWhatsOnYourMind) != null
                && main.findViewById(R.id.tvWhatsOnYourMind).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cerraModeHomeAndDrawerShowWhatsHappening() {
        // A birthday today for user 103 makes the Greetings section appear, with that colleague on
        // its first card.
        server.state().user(103).dateOfBirth = LocalDate.now().minusYears(30).toString();
        WhatsHappeningFragment happening = openHome(true, WhatsHappeningFragment.class);
        // The toolbar title belongs to the parent HomeFragment's view, not to the child section.
        assertEquals("WHAT'S HAPPENING", text(happening.getParentFragment().getView(), R.id.tvToolbarTitle));
        RecyclerView list = sections(happening);
        assertEquals("Campaign tracker|Announcements|Top rewards|Events and activities|Steps summary|Greetings|", sectionTitles(list));
        // Index 5 is Greetings in the order just asserted.
        RecyclerView greetings = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rvGreetings);
        DemoLogin.layOut(greetings);
        assertEquals("Priya Nair", text(greetings.findViewHolderForAdapterPosition(0).itemView, R.id.tvCardTitle));

        MainActivity main = (MainActivity) happening.getActivity();
        main.drawerFragment.selectItem(14);
        // Comparing against the old parent shows that the drawer item attached a new HomeFragment
        // rather than leaving the existing one.
        waitFor("what's happening from the drawer", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container) != happening.getParentFragment());
    }

    /**
     * Turns the adapter's rows into "name=points" strings, so tests can use contains and indexOf
     * by category.
     */
    static java.util.List<String> shown(PointsSummaryFragment summary) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (PointsModel p : ((PointsAdapter) summary.pointsRecycler.getAdapter()).points) {
            out.add(p.name + "=" + p.points);
        }
        return out;
    }

    @Test
    public void pointsSummaryShowsTheTierAndPointsByPeriod() {
        // Two recognition awards, 40 now and 70 dated two years back, with the balance raised to
        // match. The overall view should total 110, while the year and month views show only 40.
        HistoryArea.record(server.state(), 101, 40, "Recognition", "Appreciated by Marcus Wong");
        server.state().user(101).points += 40;
        HistoryArea.record(server.state(), 101, 70, "Recognition", "Team award").created = LocalDateTime.now().minusYears(2);
        server.state().user(101).points += 70;
        PointsAndDashboardFragment dashboard = openHome(false, PointsAndDashboardFragment.class);
        MainActivity main = (MainActivity) dashboard.getActivity();
        dashboard.getView().findViewById(R.id.btnPointSummaryMore).performClick();
        waitFor("the points summary", () -> main.getSupportFragmentManager().findFragmentByTag("points_summary") != null);
        PointsSummaryFragment summary = (PointsSummaryFragment) main.getSupportFragmentManager().findFragmentByTag("points_summary");
        waitFor("the overall points", () -> summary.pointsRecycler.getAdapter() != null);
        assertTrue(shown(summary).contains("Recognition=110"));
        // The tier message is computed from the balance as updated above.
        assertEquals("990 more points to become PLATINUM", summary.tierInfoText.getText().toString());

        summary.yearText.performClick();
        // The first period switch is awaited until the overall figure has gone from the list.
        waitFor("this year's points", () -> !shown(summary).contains("Recognition=110"));
        assertTrue(shown(summary).contains("Recognition=40"));
        summary.overAllText.performClick();
        assertTrue(shown(summary).contains("Recognition=110"));
        summary.monthlyText.performClick();
        assertTrue(shown(summary).contains("Recognition=40"));

        // A category leads to its points history.
        DemoLogin.layOut(summary.pointsRecycler);
        // The row is found by the category's current index in the monthly list.
        summary.pointsRecycler.findViewHolderForAdapterPosition(shown(summary).indexOf("Recognition=40")).itemView.performClick();
        waitFor("the category's history", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof unnamed.HistoryFragment);
        // The history fragment receives the category's slug in its arguments, here the lower-case
        // category name.
        assertEquals("recognition", main.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("point_category_slug"));
    }

    @Test
    public void secondaryPointsRowShowsTheDepartmentsPointsAndItsInfo() {
        // Secondary points are stored per key in DashboardArea, and the demo user's row is
        // expected to show the value stored under 10.
        DashboardArea.of(server.state()).secondaryPoints.put(10, 420);
        PointsAndDashboardFragment dashboard = openHome(false, PointsAndDashboardFragment.class);
        RecyclerView list = sections(dashboard);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        waitFor("the secondary points", () -> text(row, R.id.tv_no_of_secondary_points).equals("420"));
        // The info icon opens a separate fragment under the "secondary_points_info" tag.
        row.findViewById(R.id.iv_info).performClick();
        MainActivity main = (MainActivity) dashboard.getActivity();
        waitFor("the secondary points info", () -> main.getSupportFragmentManager().findFragmentByTag("secondary_points_info") instanceof SecondaryPointsInfoFragment);
    }

    @Test
    public void chatOpensTheSupportConversationsForTheUser() {
        WhatsHappeningFragment happening = openHome(true, WhatsHappeningFragment.class);
        happening.getView().findViewById(R.id.fabFreshChat).performClick();
        Intent chat = nextStarted(happening.getActivity());
        assertEquals(ConversationsActivity.class.getName(), chat.getComponent().getClassName());
        // The support chat library is given the logged-in user's email.
        assertEquals("demo@example.com", Freshchat.getInstance(happening.getActivity()).getUser().getEmail());
        // The conversations are opened filtered to a single "inbox" tag.
        assertEquals("[inbox]", chat.getStringArrayListExtra("freshchat_tags").toString());
    }

    @Test
    public void anExpiringPasswordIsRemindedAndAnExpiredOneLogsOut() {
        // Password set 85 days ago. The reminder's "5 days" means the screen counts expiry at 90
        // days: 90 − 85 = 5.
        DashboardArea.of(server.state()).passwordSetOn.put(101, LocalDate.now().minusDays(85));
        PointsAndDashboardFragment dashboard = openHome(false, PointsAndDashboardFragment.class);
        // The calls' progress dialogs may show before it.
        waitFor("the reminder", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your password expires in 5 days. Kindly update it.",
                ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        reminder.dismiss();

        // At exactly 90 days the password counts as expired. The refresh button makes the screen
        // check it again.
        DashboardArea.of(server.state()).passwordSetOn.put(101, LocalDate.now().minusDays(90));
        dashboard.getView().findViewById(R.id.ivRefresh).performClick();
        // The new dialog must differ from the dismissed reminder, so the old one cannot satisfy
        // the wait.
        waitFor("the expiry notice", () -> ShadowDialog.getLatestDialog() != reminder && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted(dashboard.getActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Confirming the notice also logs out on the server: the user's tokens are removed.
        assertTrue(server.state().tokens(server.state().user(101)).isEmpty());
    }

    @Test
    public void eventsSectionShowsThisMonthsEventsAndLearnMoreOpensOne() {
        PointsAndDashboardFragment dashboard = openHome(false, PointsAndDashboardFragment.class);
        RecyclerView list = sections(dashboard);
        int at = ((unnamed.RewardsDashboardAdapter) list.getAdapter()).items.indexOf("Events and activities");
        RecyclerView events = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.rvEventsActivity);
        DemoLogin.layOut(events);
        // The events list is laid out before counting, and it holds this month's three events from
        // the server.
        assertEquals(3, events.getAdapter().getItemCount());
        View card = events.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Team lunch", text(card, R.id.tvTitle));
        // The card's date is the 3rd of the current month, written with the "dd MMM yyyy" pattern
        // and English month abbreviations.
        assertEquals(LocalDate.now().withDayOfMonth(3).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), text(card, R.id.tvDate));
        card.findViewById(R.id.btnLearnMore).performClick();
        Intent detail = nextStarted(dashboard.getActivity());
        // The event id travels as a string extra, not as a number.
        assertEquals("3", detail.getStringExtra("id"));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        // The detail screen loads the event by that id, so its name arrives asynchronously.
        waitFor("the event", () -> activity.nameText.getText().toString().equals("Team lunch"));
    }
}
