/*
 * Exercises the feed filter screen against the test server. Each test seeds three appreciations: 1
 * to user 101 with strength 1 today, 2 between other users with strength 1 today, and 3 to 101
 * with strength 2 ten days ago. It then taps the feed's filter control to show
 * AppreciationFilterFragment in the container, sets one filter and presses apply. Finally it reads
 * page 0 of the feed that comes back. The data is chosen so each filter, whether feed type plus a
 * grid strength, a custom date range or a strength from the see-all activity, leaves exactly one
 * row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import activity.appreciate.FilterByStrengthActivity;

import activity.userprofile.MainActivity;

import com.root.cerra_rewards.R;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import server.AppreciationArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The filter screen: the recognition feed filtered by feed type, strength and dates. */
@RunWith(RobolectricTestRunner.class)
public class AppreciationFilterFragmentTest extends ServerTest {

    /** An appreciation (strength 1 Teamwork, 2 Customer focus) made some days ago. */
    private void appreciate(int id, int giver, int receiver, int strength, String message, int daysAgo) {
        // Like the feed test's helper, but with a chosen strength and a creation time daysAgo days
        // back, which the date filter compares against.
        AppreciationArea.Appreciation a = new AppreciationArea.Appreciation();
        a.id = id;
        a.giver = giver;
        a.receivers.add(receiver);
        a.strength = strength;
        a.points = 5;
        a.message = message;
        a.created = LocalDateTime.now().minusDays(daysAgo);
        AppreciationArea.of(server.state()).all.add(a);
    }

    /** The demo user (101) got two appreciations; Priya (103) also thanked Marcus (104). */
    private MainActivity openFeedFilter() {
        appreciate(1, 103, 101, 1, "Thanks for the demo", 0);
        appreciate(2, 103, 104, 1, "Thanks for the launch", 0);
        // Ten days back puts appreciation 3 inside the custom range tested below and the two made
        // today outside it.
        appreciate(3, 104, 101, 2, "Great customer call", 10);
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        AppreciateFeedFragment feed = (AppreciateFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Tapping the feed's filter control replaces the container's fragment with the filter
        // screen once the looper runs.
        feed.requireView().findViewById(R.id.ll_filter).performClick();
        ShadowLooper.idleMainLooper();
        AppreciationFilterFragment filter = filter(main);
        GridView strengths = filter.requireView().findViewById(R.id.gvStrengthFilter);
        GridView orgs = filter.requireView().findViewById(R.id.gvOrganizationFilter);
        // Both grids fill from server calls, so tests start only once both have adapters and never
        // click into an empty grid.
        waitFor("the strengths and organisations", () -> strengths.getAdapter() != null && orgs.getAdapter() != null);
        return main;
    }

    /**
     * Returns whatever the container holds, so the cast fails once the filter screen has been
     * replaced.
     */
    private AppreciationFilterFragment filter(MainActivity main) {
        return (AppreciationFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The feed tab of the feed that shows, once it has loaded. */
    private UserFeedFragment shownFeed(MainActivity main) {
        // After apply, idling lets the container switch back to the feed. The wait then requires
        // page 0's adapter to exist and its loading flag to clear, so the assertions see the
        // filtered result rather than a load still running.
        ShadowLooper.idleMainLooper();
        AppreciateFeedFragment feed = (AppreciateFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = feed.requireView().findViewById(R.id.viewpagerHeroFeed);
        UserFeedFragment tab = (UserFeedFragment) pager.getAdapter().instantiateItem(pager, 0);
        waitFor("the filtered feed", () -> tab.adapter != null && !tab.loading);
        return tab;
    }

    @Test
    public void receivedAndOneStrengthShowOnlyThoseAppreciations() {
        MainActivity main = openFeedFilter();
        View screen = filter(main).requireView();
        // Selects the received feed type, which drops appreciation 2 because 101 did not receive
        // it.
        screen.findViewById(R.id.rbFilterByReceivedFeedType).performClick();
        GridView strengths = screen.findViewById(R.id.gvStrengthFilter);
        // The grid makes no child views until it is laid out; child 0 is checked to be the first
        // strength before its box is ticked.
        DemoLogin.layOut(strengths);
        View teamwork = strengths.getChildAt(0);
        assertEquals("Teamwork", ((TextView) teamwork.findViewById(R.id.tvStrength)).getText().toString());
        ((CheckBox) teamwork.findViewById(R.id.cbStrength)).performClick();
        screen.findViewById(R.id.btnApply).performClick();

        UserFeedFragment feed = shownFeed(main);
        // Received plus strength 1 leaves only appreciation 1, since appreciation 3 has strength
        // 2.
        assertEquals(1, feed.adapter.items.size());
        assertEquals("Thanks for the demo", feed.adapter.items.get(0).message);
    }

    @Test
    public void aCustomRangeEndingBeforeItStartsIsRefusedAndAPickedOneFiltersTheFeed() {
        MainActivity main = openFeedFilter();
        AppreciationFilterFragment filter = filter(main);
        // The custom button opens DatePickerDialog2 as a child fragment tagged Appreciate_Filter.
        filter.requireView().findViewById(R.id.btnRdoCustom).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog2 picker = (DatePickerDialog2) filter.getChildFragmentManager().findFragmentByTag("Appreciate_Filter");
        View dialog = picker.requireView();
        // A range from 20 to 5 days ago holds only appreciation 3, made 10 days ago.
        LocalDate from = LocalDate.now().minusDays(20);
        LocalDate to = LocalDate.now().minusDays(5);
        ((DatePicker) dialog.findViewById(R.id.dpRangeStart)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.dpRangeEnd)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        // The first try puts the later date on the start picker and the earlier one on the end
        // picker. DatePicker months are zero-based, hence the minus one.
        Button done = dialog.findViewById(R.id.btnRangeDone);
        done.performClick();
        TextView error = dialog.findViewById(R.id.tvRangeError);
        // The error shows in the dialog and the button still reads plain Custom, so the reversed
        // range was not taken.
        assertEquals("The end date is before the start date", error.getText().toString());
        assertEquals("Custom", filter.btnRdoCustom.getText().toString());

        ((DatePicker) dialog.findViewById(R.id.dpRangeStart)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.dpRangeEnd)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        // With the dates in order, done accepts the range. The button text then starts with Custom
        // and the start day: with a start on the 3rd it begins "Custom 3 ".
        done.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(filter.btnRdoCustom.getText().toString().startsWith("Custom " + from.getDayOfMonth() + " "));
        filter.requireView().findViewById(R.id.btnApply).performClick();

        UserFeedFragment feed = shownFeed(main);
        // Only appreciation 3 lies inside the picked range.
        assertEquals(1, feed.adapter.items.size());
        assertEquals("Great customer call", feed.adapter.items.get(0).message);
    }

    @Test
    public void aStrengthTickedOnSeeAllFiltersTheFeed() {
        MainActivity main = openFeedFilter();
        filter(main).requireView().findViewById(R.id.tvSeeAllStrengthFilters).performClick();
        // See all starts FilterByStrengthActivity for a result, which Robolectric only records, so
        // the test builds that activity itself from the recorded intent.
        ShadowActivity.IntentForResult seeAll = shadowOf(main).getNextStartedActivityForResult();
        FilterByStrengthActivity strengths = Robolectric.buildActivity(FilterByStrengthActivity.class, seeAll.intent).setup().get();
        RecyclerView list = strengths.findViewById(R.id.rv_strengths);
        DemoLogin.layOut(list);
        // Adapter position 1 is Customer focus, strength 2, which gets ticked.
        View customerFocus = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Customer focus", ((TextView) customerFocus.findViewById(R.id.tv_strength_name)).getText().toString());
        customerFocus.findViewById(R.id.cbSelectStrength).performClick();
        strengths.findViewById(R.id.btn_apply).performClick();
        // Apply finishes the activity, but Robolectric does not deliver its result. The next line
        // hands the result intent back to the main activity as if the activity had returned, and
        // the looper idle lets it take effect.
        assertTrue(strengths.isFinishing());
        shadowOf(main).receiveResult(seeAll.intent, Activity.RESULT_OK, shadowOf(strengths).getResultIntent());
        ShadowLooper.idleMainLooper();

        filter(main).requireView().findViewById(R.id.btnApply).performClick();
        UserFeedFragment feed = shownFeed(main);
        // Only appreciation 3 has strength 2.
        assertEquals(1, feed.adapter.items.size());
        assertEquals("Great customer call", feed.adapter.items.get(0).message);
    }
}
