/*
 * Starts the older rewards screens directly, each with the extras or fragment arguments it reads,
 * after a login against the test server. Host is a bare AppCompatActivity with one fragment
 * container, into which host() commits a fragment. It implements RedeemListener, so a fragment's
 * onRedeem call is recorded in its amount and mobile fields. The tests then check the views, the
 * intents the screens start, and the points, addresses and phone number left in the server state.
 */
package activity.rewardz;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AddressArea;
import server.RedemptionsArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.CashRewardFragment;
import unnamed.RedeemDeliveryFragment;
import unnamed.RedeemListener;

/**
 * The older rewards screens. Nothing in this build opens EligibleRewardzActivity (only the
 * back of RedeemedRewardzActivity returns to it), NearByRewards, RedeemDeliveryFragment or
 * CashRewardFragment, so each is started here as its own build would start it, after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRewardsScreensTest extends ServerTest {

    /** Stands in for the activity of the older build that hosted the redemption fragments. */
    public static class Host extends AppCompatActivity implements RedeemListener {
        /**
         * -1 marks that onRedeem has not been called, so a wait for a real amount cannot pass
         * early; mobile stays null until then.
         */
        int amount = -1;
        String mobile;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate so that the views created afterwards
            // use it.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container gets R.id.fragmentContainer so that host() can add fragments into it
            // by that id.
            container.setId(R.id.fragmentContainer);
            setContentView(container);
        }

        @Override
        public void onRedeem(int amount, String mobileNumber) {
            this.amount = amount;
            this.mobile = mobileNumber;
        }
    }

    static Host host(androidx.fragment.app.Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commit() runs later on the main looper, so the tests wait for a fragment's views before
        // touching them.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).addToBackStack(null).commit();
        return host;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list is laid out before the view holder is asked for; the lookup gives null for a
        // position with no attached row.
        DemoLogin.layOut(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void eligibleRewardsShowThePointsAndFilterBySubCategory() {
        // The balance is set to 700 before the login so that the points line reads 700.
        server.state().user(101).points = 700;
        DemoLogin.login("demo@example.com", "demo1234");
        // jsonobject_for_selected_item carries the sub-categories the filter screen lists; the
        // other extras choose which rewards are loaded.
        Intent open = new Intent().putExtra("type", "point").putExtra("category", "Dining").putExtra("category_type", "dining")
                .putExtra("jsonobject_for_selected_item", "{\"sub_categories\":[{\"name\":\"Cafes\",\"slug\":\"cafes\"},"
                        + "{\"name\":\"Desserts\",\"slug\":\"desserts\"}]}");
        EligibleRewardzActivity list = Robolectric.buildActivity(EligibleRewardzActivity.class,
                open.setClassName("com.root.cerra_rewards", EligibleRewardzActivity.class.getName())).setup().get();
        // Six rewards are listed before any filter is applied.
        waitFor("the rewards", () -> list.rewardsRecyclerView.getAdapter() != null
                && list.rewardsRecyclerView.getAdapter().getItemCount() == 6);
        waitFor("the points", () -> shows(list, list.getString(R.string.you_have_earned) + " 700 " + list.getString(R.string.points_to_redeem)));

        list.filterLayout.performClick();
        Intent toFilter = nextStarted(list);
        RewardzFilterActivity filter = Robolectric.buildActivity(RewardzFilterActivity.class, toFilter).setup().get();
        DemoLogin.layOut(filter.filterList);
        // The second filter row is clicked and the filter's result is handed back by hand; the
        // wait below then expects six rewards to narrow to two.
        filter.filterList.performItemClick(filter.filterList.getChildAt(1), 1, 1);
        shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the cafes", () -> list.rewardsRecyclerView.getAdapter().getItemCount() == 2);

        // Clicking the second reward starts RewardDetailActivity with that reward's pk, 2, in
        // received_PK.
        row(list.rewardsRecyclerView, 1).itemView.performClick();
        Intent detail = nextStarted(list);
        assertEquals(RewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("received_PK", -1));
    }

    @Test
    public void nearbyRewardsAreTheOnesWithAnOutletCloseByOrNoneWithoutALocation() {
        DemoLogin.login("demo@example.com", "demo1234");
        // One base intent is reused: copies carry coordinates near and far, and the bare one has
        // no location at all.
        Intent at = new Intent().setClassName("com.root.cerra_rewards", NearByRewards.class.getName());
        NearByRewards near = Robolectric.buildActivity(NearByRewards.class,
                new Intent(at).putExtra("latitude", 1.3).putExtra("longitude", 103.83)).setup().get();
        waitFor("the nearby rewards", () -> near.rewardsRecyclerView.getAdapter() != null);
        // Only one reward has an outlet near these coordinates.
        assertEquals(1, near.rewardsRecyclerView.getAdapter().getItemCount());
        TextView title = row(near.rewardsRecyclerView, 0).itemView.findViewById(R.id.title);
        assertEquals("Bakery treat", title.getText().toString());

        NearByRewards far = Robolectric.buildActivity(NearByRewards.class,
                new Intent(at).putExtra("latitude", 48.85).putExtra("longitude", 2.35)).setup().get();
        // Far from every outlet, the empty-state layout shows instead of a list.
        waitFor("no rewards", () -> far.noDataLayout.isShown());
        // Without latitude and longitude extras, the screen alerts that the location is
        // unavailable.
        NearByRewards nowhere = Robolectric.buildActivity(NearByRewards.class, at).setup().get();
        waitFor("the location alert", () -> shows(nowhere, nowhere.getString(R.string.unable_to_get_your_location)));
    }

    @Test
    public void theOlderDeliveryFormSavesTheAddressRedeemsAndShowsTheReference() {
        // A 3000 balance ending at the asserted 495 means 2505 are charged, more than the 2500
        // given in the points argument.
        server.state().user(101).points = 3000;
        DemoLogin.login("demo@example.com", "demo1234");
        Bundle args = new Bundle();
        args.putString("pk", "9");
        args.putString("redemptionType", "physical_delivery");
        args.putInt("points", 2500);
        args.putString("quantity", "1");
        args.putString("title", "Power bank");
        args.putString("image_url", server.url() + "media/rewards/9.png");
        args.putString("address", "1 Orchard Road");
        args.putDouble("latitude", 1.3);
        args.putDouble("longitude", 103.83);
        RedeemDeliveryFragment form = new RedeemDeliveryFragment();
        form.setArguments(args);
        Host host = host(form);
        // The first address field taking focus is what the wait treats as the profile having
        // loaded.
        waitFor("the profile", () -> form.addressLine1Input != null && form.addressLine1Input.hasFocus());

        // Submitting while fields are still empty is refused with the all-fields message.
        form.redeemButton.performClick();
        waitFor("the refusal", () -> shows(host, host.getString(R.string.all_fields_are_mandatory)));
        form.addressLine1Input.setText("1 Orchard Road");
        form.addressLine2Input.setText("#04-01");
        form.pincodeInput.setText("238801");
        form.contactNumberInput.setText("91234567");
        // With every field filled, the click opens a confirmation AlertDialog, and its positive
        // button performs the redemption.
        form.redeemButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Redeeming starts RedeemedRewardzActivity and finishes the host; the delivery address
        // saved on the server now carries the entered postal code.
        Intent redeemed = nextStarted(host);
        assertTrue(host.isFinishing());
        assertEquals("238801", AddressArea.delivery(server.state(), 101).getAsJsonObject().get("pincode").getAsString());
        assertEquals(495, server.state().user(101).points);
        RedeemedRewardzActivity shown = Robolectric.buildActivity(RedeemedRewardzActivity.class, redeemed).setup().get();
        RedemptionsArea.Redemption made = RedemptionsArea.of(server.state()).all.get(0);
        // The reference shown is CODE followed by 100000 plus the redemption's pk, so pk 1 would
        // show CODE 100001.
        assertTrue(shows(shown, "CODE " + (100000 + made.pk)));
        assertTrue(shows(shown, "1 Orchard Road"));
        // Back from the redeemed screen starts EligibleRewardzActivity.
        shown.findViewById(R.id.back).performClick();
        assertEquals(EligibleRewardzActivity.class.getName(), nextStarted(shown).getComponent().getClassName());
    }

    @Test
    public void theOlderCashFormUpdatesTheMobileNumberAndHandsTheAmountToItsHost() {
        DemoLogin.login("demo@example.com", "demo1234");
        CashRewardFragment form = new CashRewardFragment();
        Host host = host(form);
        // et_1 stays null until the fragment's view exists, so the wait guards the first setText.
        waitFor("the form", () -> form.et_1 != null);
        form.et_1.setText("$5");
        form.et_mobileno.setText("91234567");
        host.findViewById(R.id.btn_confirm).performClick();
        // $5 is under the minimum, so et_1 carries the minimum-amount error.
        assertEquals(host.getString(R.string.pls_enter_min_amount), String.valueOf(form.et_1.getError()));

        form.et_1.setText("$30");
        host.findViewById(R.id.btn_confirm).performClick();
        TextView message = form.alertDialog.findViewById(R.id.tv_message);
        // The message gives the typed amount without its dollar sign as the points deducted, so
        // $30 reads 30.
        assertEquals(host.getString(R.string.redeeming_this_reward_will_deduct) + " 30 " + host.getString(R.string.label_points)
                + " " + host.getString(R.string.from_your_account), message.getText().toString());
        form.alertDialog.findViewById(R.id.dialog_btn_confirm).performClick();
        // Confirming passes 30 and the mobile number to Host.onRedeem, and the number is also
        // stored as the server user's phoneNumber.
        waitFor("the host to hear the amount", () -> host.amount == 30);
        assertEquals("91234567", host.mobile);
        assertEquals("91234567", server.state().user(101).phoneNumber);
    }
}
