/*
 * Robolectric tests of the rewards tab that seed the in-memory server state of ServerTest, then
 * drive the app's activities and fragments and check what they show and which intents they start.
 * Each test first writes rewards, points or redemptions into server.state(), mostly through
 * redeemed(), and only then logs in through DemoLogin, because the screens read that state as they
 * open. The rewards tab is reached by the bottom bar, the drawer or a start action. The static
 * helpers chain: tabs() waits for the pager and lays it out, page() picks a started page, wallet()
 * switches to the second page and waits for its load, and row() and text() read laid-out list
 * items. Robolectric only records the activities a click starts, so tests read the intent with
 * nextStarted() and build the next activity from it themselves.
 */
package unnamed;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.rewardz.RedeemedRewardActivity;
import activity.rewardz.RewardSearchActivity;
import activity.rewardz.RewardsFilterActivity;
import activity.rewardz.SeeAllRewardsActivity;
import activity.userprofile.MainActivity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RedemptionsArea;
import server.RewardsArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The rewards tab (bottom bar, drawer 8): browsing the catalogue, searching it,
 * and the wallet of redemptions.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTabTest extends ServerTest {

    /** A redemption of the demo user made today, as a redemption leaves it in the wallet. */
    RedemptionsArea.Redemption redeemed(int reward, int voucherStatus) {
        // Writes straight into the wallet list held by the server state. pk is the list size plus
        // one, so calls made in order get 1, 2, 3, and the code joins reward and pk: reward 10 as
        // the third call gives EV-10-3.
        RedemptionsArea.Wallet wallet = RedemptionsArea.of(server.state());
        RedemptionsArea.Redemption d = new RedemptionsArea.Redemption();
        d.pk = wallet.all.size() + 1;
        d.user = 101;
        d.reward = reward;
        d.quantity = 1;
        // Points are copied from the reward's catalogue entry at the time of the call, so a later
        // change to the reward leaves this redemption as it is.
        d.points = RewardsArea.of(server.state()).reward(reward).points;
        d.voucherStatus = voucherStatus;
        d.code = "EV-" + reward + "-" + d.pk;
        // Keeps the current time of day but moves it to 1 January of this year plus pk minutes, so
        // every redemption falls in the current year and each later call is one minute later. The
        // tests expect the newest first, so the last one redeemed is row 0.
        d.created = LocalDateTime.now().withMonth(1).withDayOfMonth(1).plusMinutes(d.pk);
        wallet.all.add(d);
        return d;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the rewards tab's pages and lays them out, so that both tabs start. */
    static NewRewardsFragment tabs(MainActivity main) {
        // Polls until the container holds the rewards fragment; without this wait, the cast on the
        // next line would throw.
        waitFor("the rewards tab", () -> shown(main) instanceof NewRewardsFragment);
        NewRewardsFragment rewards = (NewRewardsFragment) shown(main);
        ViewPager pager = rewards.getView().findViewById(R.id.viewPager);
        waitFor("the tabs", () -> pager.getAdapter() != null);
        // page() looks for the pages among the child fragments, and they are there only after this
        // layout pass.
        DemoLogin.layOut(pager);
        return rewards;
    }

    /** Logs in with the password and taps the bottom bar's rewards item, which the home's dashboard keeps shown. */
    static NewRewardsFragment openFromBottomBar() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        waitFor("the home's dashboard", () -> main.findViewById(R.id.rvDashboard) != null
                && ((RecyclerView) main.findViewById(R.id.rvDashboard)).getAdapter() != null);
        assertTrue(bar.getMenu().findItem(R.id.navigation_rewards).isVisible());
        bar.setSelectedItemId(R.id.navigation_rewards);
        return tabs(main);
    }

    /**
     * Returns the first child fragment of the rewards tab that has the given class. If tabs() has
     * not laid out the pager, none is found and the AssertionError names the class asked for.
     */
    static <T extends Fragment> T page(NewRewardsFragment rewards, Class<T> type) {
        for (Fragment f : rewards.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out first because findViewHolderForAdapterPosition returns null for a position
     * with no bound holder, and .itemView would then throw a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        DemoLogin.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The wallet tab once its list of this year's redemptions has loaded. */
    static RedemptionFragment wallet(NewRewardsFragment rewards) {
        ((ViewPager) rewards.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // After setCurrentItem(1) selects the wallet page, the test treats a non-empty points
        // header as the sign that its data has loaded, since the view can exist before the header
        // is filled.
        RedemptionFragment wallet = page(rewards, RedemptionFragment.class);
        waitFor("the wallet", () -> wallet.getView() != null
                && ((TextView) wallet.getView().findViewById(R.id.tvUserRemainingPoints)).length() > 0);
        return wallet;
    }

    static RecyclerView list(RedemptionFragment wallet) {
        return wallet.getView().findViewById(R.id.rvMyRewards);
    }

    @Test
    public void browsingShowsDealsAndCategoriesAndSeeAllOpensTheCategoryAndItsFilter() {
        NewRewardsFragment rewards = openFromBottomBar();
        MainActivity main = (MainActivity) rewards.getActivity();
        RecyclerView browse = page(rewards, BrowseAllRewardsFragment.class).getView().findViewById(R.id.rvBrowseAllRewards);
        waitFor("the catalogue", () -> browse.getAdapter() != null);
        // Row 0 of the catalogue is the special-deals section, and the categories follow in order:
        // Dining at 1 and Shopping at 2.
        assertEquals("Special deals", text(row(browse, 0), R.id.tvSectionTitle));
        View dining = row(browse, 1);
        assertEquals("Dining", text(dining, R.id.tvCategoryName));
        // Each category row holds its own nested list of rewards, which row() reads like the outer
        // one.
        assertEquals("Coffee voucher", text(row(dining.findViewById(R.id.rvCategoryRewards), 0), R.id.tvRewardName));
        assertEquals("Shopping", text(row(browse, 2), R.id.tvCategoryName));
        row(row(browse, 0).findViewById(R.id.rvSpecialDeals), 0).findViewById(R.id.btnSeeAllSpecialRewards).performClick();
        // A deal's button starts an intent that carries that deal's pk, which is 1 for the first
        // deal.
        assertEquals(1, nextStarted(main).getIntExtra("special_deals_pk", 0));

        dining.findViewById(R.id.btnSeeAll).performClick();
        Intent seeAll = nextStarted(main);
        assertEquals("dining", seeAll.getStringExtra("category_slug"));
        // Robolectric records the intent without starting the activity, so the test builds the
        // activity from that intent.
        SeeAllRewardsActivity list = Robolectric.buildActivity(SeeAllRewardsActivity.class, seeAll).setup().get();
        RecyclerView rewardsOfDining = list.findViewById(R.id.rvRewards);
        waitFor("the category's rewards", () -> rewardsOfDining.getAdapter().getItemCount() > 0);
        list.findViewById(R.id.lvFilter).performClick();
        Intent filter = nextStarted(list);
        assertEquals(RewardsFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("dining", filter.getStringExtra("category_slug"));
    }

    @Test
    public void theSearchBarSearchesTheCatalogue() {
        NewRewardsFragment rewards = openFromBottomBar();
        rewards.getView().findViewById(R.id.lvSearch).performClick();
        RewardSearchActivity search = Robolectric.buildActivity(RewardSearchActivity.class, nextStarted(rewards.getActivity())).setup().get();
        EditText query = search.findViewById(R.id.edSearch);
        query.setText("coffee");
        // Sends the keyboard's search action, as pressing the search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rvSearchRewardsResult);
        waitFor("the results", () -> results.getAdapter().getItemCount() == 1);
        assertEquals("Coffee voucher", text(row(results, 0), R.id.tvSearchRewardName));

        // A search without results shows the recent searches as chips; "Clear" empties them.
        query.setText("yacht");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The recent searches include coffee because the previous query was coffee.
        waitFor("the recent searches", () -> shows(search, "coffee"));
        search.findViewById(R.id.tvLblClear).performClick();
        waitFor("the recent searches cleared", () -> !shows(search, "coffee"));
    }

    @Test
    public void aVoucherOfTheWalletIsMarkedUsedAndItsDetailShown() {
        // Set before the app opens, so the wallet header reads 640 on its first load.
        server.state().user(101).points = 640;
        // Status 1 gives the row its Use now button; later the test expects the confirm to have
        // set this same object to 2.
        RedemptionsArea.Redemption coffee = redeemed(1, 1);
        NewRewardsFragment rewards = openFromBottomBar();
        RedemptionFragment wallet = wallet(rewards);
        assertEquals("640", text(wallet.getView(), R.id.tvUserRemainingPoints));
        View first = row(list(wallet), 0);
        assertEquals("Coffee voucher", text(first, R.id.tvRewardName));
        assertEquals("200 points", text(first, R.id.tvPoints));
        assertEquals("31 Dec 2030", text(first, R.id.tvValidity));

        first.findViewById(R.id.btnUseNow).performClick();
        // The sheet is added under the tag intermediate_fragment in the wallet's child fragment
        // manager. Its view arrives after the fragment itself, so the test waits twice.
        waitFor("the question", () -> wallet.getChildFragmentManager().findFragmentByTag("intermediate_fragment") != null);
        Fragment sheet = wallet.getChildFragmentManager().findFragmentByTag("intermediate_fragment");
        waitFor("the sheet", () -> sheet.getView() != null);
        sheet.getView().findViewById(R.id.btnYes).performClick();

        Intent detail = nextStarted(rewards.getActivity());
        assertEquals(RedeemedRewardActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(coffee.code, detail.getStringExtra("voucher_code"));
        // Checked on the object held in the server state, so the confirm must have changed the
        // server's wallet and not only the row.
        assertEquals(2, coffee.voucherStatus);
        assertEquals("USED", text(row(list(wallet), 0), R.id.tvRewardStatus));
        assertEquals(View.GONE, row(list(wallet), 0).findViewById(R.id.tvValidity).getVisibility());
    }

    @Test
    public void anExpiredEVoucherShowsExpiredAndOnlyAValidVoucherOpensWithItsOutlet() {
        // Changed in the catalogue before the redemption, so when the wallet loads it finds reward
        // 6 in the e-voucher category.
        RewardsArea.of(server.state()).reward(6).category = "e-voucher";
        redeemed(6, 1);
        // Redeemed after the afternoon tea, so it gets pk 2, the later time and row 0. Its outlet
        // comes from rewardLocation 2.
        RedemptionsArea.Redemption bakery = redeemed(2, 1);
        bakery.rewardLocation = 2;
        // RedeemedRewardActivity's "view in my activity" comes back to the wallet with this action.
        RedemptionFragment wallet = wallet(tabs(DemoLogin.openMain("demo@example.com", "demo1234", "open_my_activity")));
        MainActivity main = (MainActivity) wallet.getActivity();
        View expired = row(list(wallet), 1);
        assertEquals("Afternoon tea", text(expired, R.id.tvRewardName));
        assertEquals("EXPIRED", text(expired, R.id.tvRewardStatus));
        assertEquals(View.GONE, expired.findViewById(R.id.btnUseNow).getVisibility());

        // Both rows are clicked before any intent is read. The final assertNull shows that only
        // one activity was started in all, and it was the bakery's, so the expired row started
        // none.
        expired.findViewById(R.id.constraintLayout).performClick();
        row(list(wallet), 0).findViewById(R.id.constraintLayout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(bakery.code, detail.getStringExtra("voucher_code"));
        assertEquals("Bakery Marina, 2 Marina Way", detail.getStringExtra("outlet_name"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEmptyWalletSaysSo() {
        RedemptionFragment wallet = wallet(openFromBottomBar());
        waitFor("the message", () -> wallet.getView().findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals("No redemptions available", text(wallet.getView(), R.id.tvNoData));
    }

    @Test
    public void theWalletLoadsItsNextPageAtTheEndAndAnotherYearOnRequest() {
        for (int i = 0; i < 7; i++) {
            redeemed(1, 2);
        }
        // The eighth redemption, reward 7, is moved a year back after redeemed() dated it this
        // year, so the list for the current year leaves it out.
        redeemed(7, 2).created = LocalDateTime.now().minusYears(1);
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        // The dashboard's "more rewards" opens drawer 8.
        main.drawerFragment.selectItem(8);
        RedemptionFragment wallet = wallet(tabs(main));
        DemoLogin.layOut(list(wallet));
        // The count reaches all seven of this year's redemptions only after the laid-out list has
        // reached its end and loaded its next page.
        waitFor("the next page", () -> list(wallet).getAdapter().getItemCount() == 7);

        RecyclerView years = wallet.getView().findViewById(R.id.rvYear);
        // Row 1 of the year list is last year.
        View lastYear = row(years, 1);
        assertEquals(String.valueOf(LocalDateTime.now().getYear() - 1), ((TextView) lastYear.findViewById(R.id.text_view)).getText().toString());
        lastYear.findViewById(R.id.text_view).performClick();
        // Tapping that year reloads the list with that year alone, which holds the single Noodle
        // bowl redemption.
        waitFor("last year's redemption", () -> list(wallet).getAdapter().getItemCount() == 1);
        assertEquals("Noodle bowl", text(row(list(wallet), 0), R.id.tvRewardName));
    }

    @Test
    public void theWalletIsFilteredByVoucherStatus() {
        // Gives statuses 1, 2 and 1 with pks 1, 2 and 3.
        redeemed(1, 1);
        redeemed(7, 2);
        redeemed(10, 1);
        RedemptionFragment wallet = wallet(openFromBottomBar());
        waitFor("three redemptions", () -> list(wallet).getAdapter().getItemCount() == 3);

        wallet.getView().findViewById(R.id.llVoucherStatusFilter).performClick();
        // The filter opens in a popup window, which Robolectric tracks on the application shadow,
        // so the test reads the popup's content from there.
        View popup = shadowOf(wallet.requireActivity().getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView statuses = popup.findViewById(R.id.rvVoucherStatusFilter);
        View used = row(statuses, 0);
        assertEquals("Used", text(used, R.id.tvRewardVoucherName));
        // After the tap on Used and Apply, the test expects the selected statuses to be [1, 3].
        // Status 2 is left out, which drops pk 2 and keeps pk 3 and pk 1, newest first.
        used.findViewById(R.id.cbRewardVoucherFilter).performClick();
        popup.findViewById(R.id.btnApply).performClick();
        waitFor("the unused vouchers", () -> list(wallet).getAdapter().getItemCount() == 2);
        assertEquals("Department store voucher", text(row(list(wallet), 0), R.id.tvRewardName));
        assertEquals("Coffee voucher", text(row(list(wallet), 1), R.id.tvRewardName));
        assertEquals(java.util.List.of(1, 3), wallet.selectedVoucherStatuses);
    }
}
