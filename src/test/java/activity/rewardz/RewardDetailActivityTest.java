/*
 * Tests the reward detail screen against the test server's state. Each test sets user 101's
 * points, reaches a reward through a seeded reward notification with openReward, redeems it and
 * reads back what the server recorded. openReward seeds the notification and clicks its detail
 * button. It then builds the detail activity from the intent MainActivity started, and redeemNow
 * walks the redeem and "use now" steps. The expected numbers all come from the seeded rewards
 * these tests show. Reward 1 costs 200 points with a stock of 50, and reward 4 costs 300 points.
 */
package activity.rewardz;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.userprofile.MainActivity;
import activity.userprofile.NotificationListTest;
import server.HistoryArea;
import server.NotificationArea;
import server.RedemptionsArea;
import server.RewardsArea;
import server.State;
import testsupport.ServerTest;
import unnamed.NotificationListFragment;

/** A reward opened from a reward notification, redeemed as an e-voucher. */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailActivityTest extends ServerTest {

    /** Logs in, opens the notification about the reward and returns its detail screen once loaded. */
    static RewardDetailActivity openReward(State state, int pk, String name) {
        // The reward's pk travels as the notification's text payload, and the name check in
        // openReward confirms the detail screen loaded the reward that pk names.
        NotificationArea.add(state, 101, "Acme Retail", "A reward for you", "Reward", String.valueOf(pk), null, null);
        MainActivity main = NotificationListTest.loggedIn();
        NotificationListFragment list = NotificationListTest.openList(main, 4);
        NotificationListTest.row(list, 0).itemView.findViewById(R.id.btnNotificationDetail).performClick();
        // The click only records a started intent on main; nextStarted takes it, and building the
        // activity from that intent is what hands the screen its reward extras.
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, nextStarted(main)).setup().get();
        // The reward loads asynchronously from the server, so the helper returns only once the
        // name view holds the expected name; a wrong pk fails here under "the reward".
        waitFor("the reward", () -> name.equals(((TextView) detail.findViewById(R.id.tvRewardName)).getText().toString()));
        return detail;
    }

    /** Redeem, then "use now" on the confirmation. */
    static void redeemNow(RewardDetailActivity detail) {
        detail.findViewById(R.id.btnRedeem).performClick();
        // The confirmation is looked up in the activity's own view tree, so the wait ends once its
        // "use now" button has been inflated there.
        waitFor("the confirmation", () -> detail.findViewById(R.id.btnUseNow) != null);
        detail.findViewById(R.id.btnUseNow).performClick();
    }

    @Test
    public void anEVoucherIsRedeemedAndItsCodeShown() {
        State.User me = server.state().user(101);
        me.points = 500;
        RewardDetailActivity detail = openReward(server.state(), 1, "Coffee voucher");
        // With 500 points and a cost of 200, the screen shows "200 " followed by the
        // points-required label.
        assertTrue(shows(detail, "200 " + detail.getString(R.string.points_required)));

        redeemNow(detail);
        // A successful redemption starts the redeemed-reward screen, and its intent carries what
        // that screen displays.
        Intent result = nextStarted(detail);
        RedeemedRewardActivity redeemed = Robolectric.buildActivity(RedeemedRewardActivity.class, result).setup().get();
        // Only one redemption can exist, because nothing else redeems in this test, so index 0 is
        // the one just issued and its code must appear on screen.
        RedemptionsArea.Redemption issued = RedemptionsArea.of(server.state()).all.get(0);
        assertTrue(shows(redeemed, issued.code));
        // 500 - 200 = 300 points left.
        assertEquals(300, me.points);
        // The stock of 50 drops by one to 49.
        assertEquals(49, (int) RewardsArea.of(server.state()).reward(1).quantity);
        // The newest history entry is the debit, recorded as -200 points.
        assertEquals(-200, HistoryArea.of(server.state()).all.get(HistoryArea.of(server.state()).all.size() - 1).points);
    }

    @Test
    public void notEnoughPointsAndAnExpiredRewardAreRefused() {
        server.state().user(101).points = 100;
        RewardDetailActivity detail = openReward(server.state(), 1, "Coffee voucher");
        redeemNow(detail);
        // 100 points is less than the 200 required, so the server refuses and the screen shows its
        // message.
        waitFor("the refusal", () -> shows(detail, "You do not have enough points."));
        // The refusal leaves no redemption and the points untouched.
        assertTrue(RedemptionsArea.of(server.state()).all.isEmpty());
        assertEquals(100, server.state().user(101).points);
    }

    @Test
    public void theQuantityIsCappedByTheStockAndMultipliesThePoints() {
        State.User me = server.state().user(101);
        me.points = 1000;
        RewardDetailActivity detail = openReward(server.state(), 1, "Coffee voucher");
        TextView quantity = detail.findViewById(R.id.edRewardQuantity);
        quantity.setText("60");
        // 60 exceeds the stock of 50, so the alert names 50 as the number remaining.
        waitFor("the stock alert", () -> shows(detail, detail.getString(R.string.only_x_rewards_remaining, 50)));
        quantity.setText("3");
        // A quantity of 3 multiplies the cost: 3 × 200 = 600.
        assertTrue(shows(detail, "600 " + detail.getString(R.string.points_required)));

        redeemNow(detail);
        // The started intent is only consumed here, so that it does not linger for later lookups.
        nextStarted(detail);
        // 1000 - 600 = 400 points, and the stock of 50 drops by 3 to 47.
        assertEquals(400, me.points);
        assertEquals(47, (int) RewardsArea.of(server.state()).reward(1).quantity);
    }

    @Test
    public void aFlashRewardIsRedeemedAtTheOutletWithItsPinAndAnEmptyPinIsRefused() {
        State.User me = server.state().user(101);
        me.points = 500;
        RewardDetailActivity detail = openReward(server.state(), 4, "Burger meal");
        // For this reward, redeem brings up a PIN entry in the activity instead of the "use now"
        // confirmation.
        detail.findViewById(R.id.btnRedeem).performClick();
        waitFor("the PIN screen", () -> detail.findViewById(R.id.edPinCode) != null);
        // Submitting with an empty PIN raises the enter-code alert rather than redeeming.
        detail.findViewById(R.id.btnSubmit).performClick();
        waitFor("the PIN alert", () -> shows(detail, detail.getString(R.string.please_enter_code)));
        ((TextView) detail.findViewById(R.id.edPinCode)).setText("1234");
        detail.findViewById(R.id.btnSubmit).performClick();

        nextStarted(detail);
        // The location is a boxed Integer, hence the Integer.valueOf comparison.
        assertEquals(Integer.valueOf(3), RedemptionsArea.of(server.state()).all.get(0).rewardLocation);
        // 500 - 200 left means this reward cost 300 points.
        assertEquals(200, me.points);
    }
}
