/*
 * Drives the points history screen inside a logged-in main activity and checks it against the test
 * server's data. Each test first writes transactions or points into the server state, so the
 * screen's first requests already see them. openHistory logs in, picks the history entry in the
 * drawer and polls until the container holds a HistoryFragment. The tests then read the balance,
 * the rows and the adapter's items. The second test also checks that paging happens on scroll and
 * that tapping a year replaces the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static testsupport.ServerTest.waitFor;

import activity.userprofile.MainActivity;

import android.view.View;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.HistoryArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The points history (drawer 9, "open_history"). */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest extends ServerTest {

    /**
     * The id must name a TextView inside the row, or the cast throws.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the history from the drawer once the main screen shows (the screen drops answers that
     * come back before it is visible, which the "open_history" action's start may race).
     */
    static HistoryFragment openHistory() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        // Index 9 is the history entry in the drawer's item list.
        main.drawerFragment.selectItem(9);
        // The fragment transaction and the screen's requests finish after selectItem returns, so
        // the container is polled rather than read at once.
        waitFor("the history", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        return (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsTheBalanceAndThisYearsTransactionsNewestFirst() {
        // HistoryArea.record only adds a ledger entry, so the balance is raised by hand to match
        // it. From a seed balance of 400 this gives the 430 asserted below.
        server.state().user(101).points += 30;
        HistoryArea.record(server.state(), 101, 30, "Appreciation", "Appreciated by Priya Nair");
        HistoryFragment history = openHistory();
        View view = history.getView();
        TextView balance = view.findViewById(R.id.tvAvailablePoints);
        waitFor("the balance", () -> balance.getText().toString().equals("430 points"));
        androidx.recyclerview.widget.RecyclerView list = view.findViewById(R.id.rvHistory);
        waitFor("the transactions", () -> list.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out.
        DemoLogin.layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Appreciation", text(first, R.id.tvCategoryName));
        assertEquals("Appreciated by Priya Nair", text(first, R.id.tvTitle));
        // The seed organisation has cerra rewards on: the row leaves its points unwritten.
        assertEquals("+30 points", ((HistoryAdapter) list.getAdapter()).items.get(0).points);
        assertEquals("", text(first, R.id.tvPoints));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageAndAnotherYearReplacesTheList() {
        // Twelve redemptions of -1 to -12 this year make more rows than the first page of at least
        // 10, so a second page must exist.
        for (int i = 1; i <= 12; i++) {
            HistoryArea.record(server.state(), 101, -i, "Rewards", "Redeemed voucher " + i);
        }
        // record returns the stored transaction, so moving its created time back a year puts it in
        // last year's list only.
        HistoryArea.record(server.state(), 101, 75, "Steps", "Last year's challenge").created = LocalDateTime.now().minusYears(1);
        HistoryFragment history = openHistory();
        androidx.recyclerview.widget.RecyclerView list = history.getView().findViewById(R.id.rvHistory);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // The first page's size is kept so that a growing count shows a second page has arrived.
        int thisYear = list.getAdapter().getItemCount();
        // Laying out the list reaches its end, and that starts the next page's request.
        DemoLogin.layOut(list);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > thisYear);
        DemoLogin.layOut(list);
        // The -12 entry is this year's last record, so newest first puts it at position 0.
        assertEquals("-12 points", ((HistoryAdapter) list.getAdapter()).items.get(0).points);

        androidx.recyclerview.widget.RecyclerView years = history.getView().findViewById(R.id.rvYear);
        DemoLogin.layOut(years);
        // The second-to-last entry of the year strip is the one expected to hold last year.
        years.findViewHolderForAdapterPosition(years.getAdapter().getItemCount() - 2).itemView.performClick();
        // This waits for the title and not just a non-empty list, because this year's rows are
        // still showing until the reply replaces them.
        waitFor("last year's transactions", () -> list.getAdapter().getItemCount() > 0
                && ((HistoryAdapter) list.getAdapter()).items.get(0).title.equals("Last year's challenge"));
        assertEquals("+75 points", ((HistoryAdapter) list.getAdapter()).items.get(0).points);
    }
}
