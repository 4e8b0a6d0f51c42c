/*
 * Tests PointsHistoryFragment by placing it in the container with showScreen. The show method sets
 * its slug, name, colour and image arguments, and waits until both child tabs are attached. tab
 * then finds the week tab or the month tab. The first test rebuilds the user's ledger to two known
 * transactions. It checks the total, the week's sum and rows, the voucher dialog, the empty week
 * before, and the month's count. The second test checks that an empty event check-in history links
 * to the events screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import activity.userprofile.MainActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.HistoryArea;
import server.Json;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The older points history (PointsHistoryFragment with its week and month tabs). Nothing in
 * this build opens it, so it is shown in MainActivity's container as a build that has it would.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsHistoryFragmentTest extends ServerTest {

    /**
     * An empty slug and name show the history for all categories; a slug limits it to one
     * category.
     */
    PointsHistoryFragment show(String slug, String name) {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        PointsHistoryFragment history = new PointsHistoryFragment();
        Bundle args = new Bundle();
        args.putString("slug", slug);
        args.putString("name", name);
        args.putString("color", "#3F51B5");
        args.putString("image_url", "media/categories/" + slug + ".png");
        history.setArguments(args);
        main.showScreen(history);
        // Exactly two child fragments means both the week and the month tabs are attached.
        waitFor("the history", () -> history.getView() != null && history.getChildFragmentManager().getFragments().size() == 2);
        return history;
    }

    /**
     * Unlike a null-returning lookup, a missing tab fails the test straight away with the type's
     * name.
     */
    static <T extends Fragment> T tab(PointsHistoryFragment history, Class<T> kind) {
        for (Fragment f : history.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    @Test
    public void thisWeeksAndMonthsTransactionsShowWithARedemptionsVoucher() {
        // A build that is not in cerra-rewards mode lists every transaction and the points left.
        server.state().organization(1).cerraRewards = false;
        // The user's ledger holds only this week's two transactions.
        HistoryArea.of(server.state()).all.removeIf(t -> t.user == 101);
        HistoryArea.Transaction redeemed = HistoryArea.record(server.state(), 101, -150, "Rewards", "Reward Redemption");
        // The voucher dialog reads its code and reward name from the transaction's context object.
        redeemed.context = Json.obj("redemption_type", "evoucher", "redemption_code", "EV-0001-100001", "reward_name", "Coffee voucher");
        redeemed.rewardImageUrl = "media/rewards/1_thumb.png";
        redeemed.barcode = "media/barcodes/EV-0001-100001.png";
        HistoryArea.record(server.state(), 101, 40, "Steps", "Daily step goal reached");
        PointsHistoryFragment history = show("", "");
        waitFor("the points left", () -> history.totalPointsView.getText().length() > 0);
        // The total is the user's points run through StringUtils.formatPoints, with " pts" added.
        assertEquals(StringUtils.formatPoints(server.state().user(101).points) + " pts", history.totalPointsView.getText().toString());

        DailyHistoryFragment week = tab(history, DailyHistoryFragment.class);
        waitFor("this week", () -> week.recyclerView.getAdapter() != null && week.recyclerView.getAdapter().getItemCount() == 2);
        // The week's sum is -150 + 40 = -110.
        assertEquals("-110 pts", week.weekPointsText.getText().toString());
        DemoLogin.layOut(week.recyclerView);
        // Rows are newest first, so the earlier redemption sits at position 1.
        View voucherRow = week.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Reward Redemption", ((TextView) voucherRow.findViewById(R.id.tvHistoryActivity)).getText().toString());
        voucherRow.findViewById(R.id.tvViewVoucher).performClick();
        // The voucher dialog is shown through a fragment transaction, which only runs when the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        BarcodeDialog voucher = (BarcodeDialog) week.getChildFragmentManager().findFragmentByTag("barcode");
        assertEquals("Code: EV-0001-100001", ((TextView) voucher.getDialog().findViewById(R.id.tvVoucherCode)).getText().toString());
        assertEquals("Coffee voucher", ((TextView) voucher.getDialog().findViewById(R.id.tvRewardName)).getText().toString());

        // The week before has none of these.
        week.getView().findViewById(R.id.ll_pre_week).performClick();
        // An empty week shows the error text.
        waitFor("last week", () -> week.errorText.getVisibility() == View.VISIBLE);
        // The go-to panel stays hidden when the history has no slug.
        assertEquals(View.GONE, week.gotoLayout.getVisibility());
        assertEquals("0 pts", week.weekPointsText.getText().toString());

        MonthViewFragment month = tab(history, MonthViewFragment.class);
        waitFor("this month", () -> month.recyclerView.getAdapter() != null);
        // The month tab lists the same two transactions.
        assertEquals(2, month.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyWeekOfEventCheckInsOffersTheEvents() {
        server.state().organization(1).settings.hideWhatsOn = 1;
        // The "check-in-events" slug limits the history to event check-ins, and this user has
        // none.
        PointsHistoryFragment history = show("check-in-events", "Event check-ins");
        DailyHistoryFragment week = tab(history, DailyHistoryFragment.class);
        MonthViewFragment month = tab(history, MonthViewFragment.class);
        // Both tabs load on their own, so the month's panel may still be null while the week's is
        // already showing.
        waitFor("the empty week and month", () -> week.gotoLayout.getVisibility() == View.VISIBLE
                && month.gotoLayout != null && month.gotoLayout.getVisibility() == View.VISIBLE);
        assertEquals(week.getString(R.string.havent_checked_any_event), week.defaultText.getText().toString());
        // The empty state's button replaces the container with the events screen.
        week.gotoButton.performClick();
        MainActivity main = (MainActivity) history.getActivity();
        waitFor("the events", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventsFragment);
    }
}
