/*
 * Drives the home dashboard through a logged-in session and checks its KPI section and campaign
 * tracker against the server's state. Each test first edits that shared state, by turning the
 * organisation's cerraRewards flag off and sometimes adding a KPI point, and only then calls
 * dashboard. dashboard logs in and returns the dashboard's section list once it exists. section,
 * results and firstKpi turn views into strings joined by '|', so one assertEquals checks titles
 * and values in their order. Clicking view-more swaps a new fragment into the main container,
 * which is awaited before its KPI list is read.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.ServerTest.waitFor;

import activity.userprofile.MainActivity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.KpiArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.HomeFragment;
import unnamed.KpiTabsFragment;
import unnamed.MonthlyIndividualKpiFragment;
import unnamed.MonthlyKpiFragment;

/** The dashboard's KPI (ATSN) section and its KPI screens, and the campaign tracker. */
@RunWith(RobolectricTestRunner.class)
public class KpiDashboardTest extends ServerTest {

    /** Logs the user in and returns the home dashboard's sections, laid out. */
    RecyclerView dashboard(String email, String password) {
        // A connected tracker, so that login goes on to the main screen rather than the tracker set-up.
        server.state().users().stream().filter(u -> u.email.equals(email)).forEach(u -> u.connectedTracker = "fitbit");
        MainActivity main = DemoLogin.openMain(email, password, "none");
        // Two waits are needed because the home fragment and its "point_dashboard" child may not
        // exist yet when login returns; reading either earlier would give null and a
        // ClassCastException or NullPointerException.
        waitFor("the home", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the dashboard", () -> home.getChildFragmentManager().findFragmentByTag("point_dashboard") != null);
        return HomeDashboardTest.sections(home.getChildFragmentManager().findFragmentByTag("point_dashboard"));
    }

    /** The row of the section with this title. */
    static View section(RecyclerView list, String title) {
        // Relies on the adapter's items list holding section titles in row order, so a title's
        // index is its adapter position. A missing title gives -1 and the method returns null
        // instead of failing, which the campaign test uses to check that a section is absent.
        int at = ((unnamed.RewardsDashboardAdapter) list.getAdapter()).items.indexOf(title);
        return at < 0 ? null : list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The titles and values of a KPI list's first KPI: "name|footer|label=value|...". */
    static String firstKpi(RecyclerView kpis) {
        // Waits for an adapter with at least one row, then lays the list out so position 0 has a
        // view holder. For example, name "Units sold", footer "Target 100" and two bars give
        // "Units sold|Target 100|Week 1=40|Week 2=70".
        waitFor("the KPIs", () -> kpis.getAdapter() != null && kpis.getAdapter().getItemCount() > 0);
        DemoLogin.layOut(kpis);
        View row = kpis.findViewHolderForAdapterPosition(0).itemView;
        StringBuilder out = new StringBuilder(HomeDashboardTest.text(row, R.id.tv_kpi_name) + "|" + HomeDashboardTest.text(row, R.id.tv_kpi_footer));
        android.view.ViewGroup bars = row.findViewById(R.id.ll_kpi_bars);
        // One label=value pair per child of the bars layout, in child order, so the string also
        // checks the order of the weeks.
        for (int i = 0; i < bars.getChildCount(); i++) {
            out.append('|').append(HomeDashboardTest.text(bars.getChildAt(i), R.id.tv_bar_label)).append('=')
                    .append(HomeDashboardTest.text(bars.getChildAt(i), R.id.tv_bar_value));
        }
        return out.toString();
    }

    /**
     * Joins the title of every row in the section's rv_atsn list, each followed by '|'. Three rows
     * give "Units sold|Customer rating|Training hours|" with a trailing bar, and an empty list
     * gives "".
     */
    static String results(View atsn) {
        RecyclerView darts = atsn.findViewById(R.id.rv_atsn);
        DemoLogin.layOut(darts);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < darts.getAdapter().getItemCount(); i++) {
            out.append(HomeDashboardTest.text(darts.findViewHolderForAdapterPosition(i).itemView, R.id.tv_title)).append('|');
        }
        return out.toString();
    }

    @Test
    public void headOfDepartmentSeesTheDepartmentsKpisFromTheDashboard() {
        server.state().organization(1).cerraRewards = false;
        // Adds a Week 3 value of 15 to the first series, so the department graph gets a third bar
        // that no member's weekly figures supply.
        KpiArea.of(server.state()).series.get(0).points.put("Week 3", 15);
        View atsn = section(dashboard("marcus.wong@example.com", "colleague1234"), "ATSN dashboard");
        // In the pattern, '' is a literal apostrophe, so the expected period is this month's
        // English abbreviation, an apostrophe and a two-digit year.
        String period = LocalDate.now().format(DateTimeFormatter.ofPattern("MMM''yy", Locale.ENGLISH));
        assertEquals(period, HomeDashboardTest.text(atsn, R.id.tv_period));
        assertEquals("Units sold|Customer rating|Training hours|", results(atsn));

        // The click replaces the fragment in the main container. The context of the section's view
        // is the MainActivity, and the new fragment is only there after a wait.
        atsn.findViewById(R.id.btn_view_more).performClick();
        MainActivity main = (MainActivity) atsn.getContext();
        waitFor("the department KPIs", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof KpiTabsFragment);
        KpiTabsFragment tabs = (KpiTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tl_kpi);
        assertEquals("Customer Experience", tabLayout.getTabAt(0).getText().toString());
        // The graph is a child fragment inside the tab fragment's fl_kpi frame, so it is looked up
        // through the tab fragment's child manager, not the activity's.
        waitFor("the tab's graph", () -> tabs.getChildFragmentManager().findFragmentById(R.id.fl_kpi) instanceof MonthlyKpiFragment);
        Fragment graph = tabs.getChildFragmentManager().findFragmentById(R.id.fl_kpi);
        // The members' figures added up by week: 40 + 20, 70 + 25, and the week the test added.
        assertEquals("Units sold|Target 200|Week 1=60|Week 2=95|Week 3=15", firstKpi(graph.getView().findViewById(R.id.rv_kpi)));
    }

    @Test
    public void prodUserSeesTheirOwnKpis() {
        server.state().organization(1).cerraRewards = false;
        View atsn = section(dashboard("priya.nair@example.com", "colleague1234"), "ATSN dashboard");
        assertEquals("Units sold|Customer rating|", results(atsn));
        atsn.findViewById(R.id.btn_view_more).performClick();
        MainActivity main = (MainActivity) atsn.getContext();
        // For this user, view-more opens a personal KPI fragment directly in the main container,
        // with no tabs in between.
        waitFor("the user's KPIs", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MonthlyIndividualKpiFragment);
        Fragment kpis = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only this user's own figures are shown: a target of 100 and two weeks. No Week 3 point
        // is added in this test.
        assertEquals("Units sold|Target 100|Week 1=40|Week 2=70", firstKpi(kpis.getView().findViewById(R.id.rv_kpi)));
    }

    @Test
    public void onlyHeadsAndProdUsersGetViewMoreAndOnlyUsersWithKpisTheSection() {
        server.state().organization(1).cerraRewards = false;
        View atsn = section(dashboard("siti.rahman@example.com", "colleague1234"), "ATSN dashboard");
        assertEquals("Units sold|Training hours|", results(atsn));
        // This user's section still lists their two KPIs, but the view-more button is GONE.
        assertEquals(View.GONE, atsn.findViewById(R.id.btn_view_more).getVisibility());
    }

    @Test
    public void campaignTrackerShowsTheCampaignsProgress() {
        server.state().organization(1).cerraRewards = false;
        RecyclerView list = dashboard("demo@example.com", "demo1234");
        // The demo user has no ATSN section at all, so section returns null.
        assertNull(section(list, "ATSN dashboard"));
        RecyclerView campaigns = section(list, "Campaign tracker").findViewById(R.id.rv_sales);
        DemoLogin.layOut(campaigns);
        View row = campaigns.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Year-end sales drive", HomeDashboardTest.text(row, R.id.tv_product_name));
        assertEquals("200", HomeDashboardTest.text(row, R.id.tv_target_units));
        assertEquals("120", HomeDashboardTest.text(row, R.id.tv_units_sold));
        assertEquals("01 Dec 2026 - 31 Dec 2026", HomeDashboardTest.text(row, R.id.tv_date));
        // The first compound drawable, the one on the left, of the units view must be unset for
        // this campaign.
        assertTrue(((TextView) row.findViewById(R.id.tv_units_green_bg)).getCompoundDrawables()[0] == null);
    }
}
