/*
 * Covers the notification list that the drawer opens inside MainActivity. It opens one
 * notification, deletes by swipe and deletes all, loads further pages, opens posts, and checks the
 * unread badge. Each test logs in through the real login. It then waits on the fragment in
 * R.id.container until its adapter holds the expected number of rows and the recycler has laid
 * them out. Assertions read the fake server's per-user notifications through NotificationArea, so
 * a change in the app must also show on the server.
 */
package activity.userprofile;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import feeds.detail.FeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.NotificationArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.NotificationBottomSheet;
import unnamed.NotificationListFragment;
import unnamed.SharedDatabase;

/** The notification list from the drawer: open one, delete by swipe, delete all; the badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest extends ServerTest {

    /**
     * Logs in through the form and builds the main screen from the intent the login started, so
     * the session matches a real login.
     */
    public static MainActivity loggedIn() {
        LoginActivity login = LoginActivityTest.submit("demo@example.com", "demo1234");
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    /**
     * The wait also requires laid-out children, because row() returns a holder only for rows the
     * RecyclerView has bound.
     */
    public static NotificationListFragment openList(MainActivity main, int rows) {
        main.findViewById(R.id.notifications).performClick();
        NotificationListFragment[] list = new NotificationListFragment[1];
        waitFor(rows + " rows", () -> (list[0] = (NotificationListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container)) != null && list[0].adapter.getItemCount() == rows
                && list[0].recyclerView.getChildCount() > 0);
        return list[0];
    }

    /** The notification sheet once it shows. */
    static NotificationBottomSheet sheet(MainActivity main) {
        NotificationBottomSheet[] sheet = new NotificationBottomSheet[1];
        waitFor("the notification sheet", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NotificationBottomSheet && ((NotificationBottomSheet) f).getDialog() != null) {
                    sheet[0] = (NotificationBottomSheet) f;
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    /**
     * Returns null for a position that has not been laid out.
     */
    public static RecyclerView.ViewHolder row(NotificationListFragment list, int position) {
        return list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void openingASurveyMarksItReadAndItsButtonOpensTheSurvey() {
        MainActivity main = loggedIn();
        // The demo user's seeded list has 3 rows, and the badge stored after login is 2.
        NotificationListFragment list = openList(main, 3);
        assertTrue(shows(main, "Marcus Wong commented on your post."));
        assertEquals(2, SharedDatabase.getInstance(main).preferences.getInt("badge_count", -1));

        row(list, 1).itemView.findViewById(R.id.constraintLayout).performClick();
        // Opening row 1 must set that notification's state on the server to "1".
        waitFor("the read mark", () -> "1".equals(NotificationArea.of(server.state(), 101).get(1).state));
        NotificationBottomSheet sheet = sheet(main);
        assertEquals(main.getString(R.string.take_survey),
                ((TextView) sheet.getDialog().findViewById(R.id.btnNotificationOk)).getText().toString());
        sheet.getDialog().findViewById(R.id.btnNotificationOk).performClick();
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://survey.example.com/staff-2026", browser.getDataString());
    }

    @Test
    public void swipingDeletesOneAndDeleteAllEmptiesTheListAfterConfirming() {
        MainActivity main = loggedIn();
        NotificationListFragment list = openList(main, 3);

        // onSwiped is called directly with a left swipe on row 0, the same call a swipe gesture
        // triggers.
        list.onSwiped(row(list, 0), ItemTouchHelper.LEFT, 0);
        waitFor("the row to go", () -> list.adapter.getItemCount() == 2);
        assertEquals(2, NotificationArea.of(server.state(), 101).size());

        main.findViewById(R.id.iv_delete_all).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the empty list", () -> main.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertTrue(shows(main, main.getString(R.string.no_notification_at_moment)));
        assertTrue(NotificationArea.of(server.state(), 101).isEmpty());
        // Delete all empties only the signed-in user 101's list, and user 103 keeps its 1.
        assertEquals(1, NotificationArea.of(server.state(), 103).size());
    }

    @Test
    public void theNextPageLoadsWhenTheLastRowShows() {
        // 9 added to the 3 seeded rows gives 12: the first page shows 10, and scrolling to index 9
        // must load the remaining 2.
        for (int i = 0; i < 9; i++) {
            NotificationArea.add(server.state(), 101, "Acme Retail", "Notice " + i, "Announcement", null, null, null);
        }
        MainActivity main = loggedIn();
        NotificationListFragment list = openList(main, 10);
        list.recyclerView.scrollToPosition(9);
        waitFor("the second page", () -> list.adapter.getItemCount() == 12);
        // reachedEnd is set once the last page has come back.
        assertTrue(list.reachedEnd);
    }

    @Test
    public void aPostsViewPostOpensThePost() {
        MainActivity main = loggedIn();
        // The feed flag arrives after login, so the test waits for it before clicking.
        waitFor("the organisation's feed flag", () -> SharedDatabase.getInstance(main).isFeedEnabled());
        NotificationListFragment list = openList(main, 3);
        row(list, 0).itemView.findViewById(R.id.btnNotificationDetail).performClick();
        FeedDetailActivity post = Robolectric.buildActivity(FeedDetailActivity.class, nextStarted(main)).setup().get();
        waitFor("the post", () -> {
            // The detail list is laid out on each poll so its rows bind and their text can be
            // found.
            DemoLogin.layOut(post.findViewById(R.id.rvFeedDetail));
            return shows(post, "Charity run photos");
        });
    }

    @Test
    public void aPostOfAnOrganisationWithoutTheFeedOpensTheAlertThatFeedsAreNotAvailable() {
        // Organisation 1 has the feed turned off before login, so the session sees it as off.
        server.state().organization(1).enableNewsFeed = false;
        MainActivity main = loggedIn();
        NotificationListFragment list = openList(main, 3);
        row(list, 0).itemView.findViewById(R.id.btnNotificationDetail).performClick();
        waitFor("the alert", () -> shows(main, main.getString(R.string.no_feeds_available)));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
