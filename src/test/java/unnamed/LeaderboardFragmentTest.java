/*
 * Opens the leaderboard through the "open_leaderboard" action and reads ranks, names and points
 * straight from the list adapters. Points are changed or history recorded in the server state
 * before login, so that the ranking has known results. board finds the container's
 * LeaderboardFragment2, then its individual-tab child, and waits until that child has an adapter.
 * The tests cover tied ranks, a row opening a profile, returning to a fresh leaderboard, the
 * seven-day filter, the top-ten toggle and the team tab.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerTest.waitFor;

import activity.userprofile.LoginActivityTest;
import activity.userprofile.MainActivity;
import activity.userprofile.MyProfile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.HistoryArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The leaderboard (drawer 4, "open_leaderboard"), ranked by the users' points. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest extends ServerTest {

    /**
     * Returns the first child fragment of the given type, or null if there is none yet. Returning
     * null lets waitFor keep polling while the tab is still being attached.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String row(LeaderboardFragment board, int position, int id) {
        // The adapter builds a new row with no recycled view, so no layout pass is needed to read
        // its text.
        View row = board.leaderboardList.getAdapter().getView(position, null, board.leaderboardList);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the leaderboard in the main screen's container and its individual tab's users. */
    static LeaderboardFragment board(MainActivity main) {
        // This assumes the container already holds LeaderboardFragment2; any other fragment there
        // makes the cast throw.
        LeaderboardFragment2 screen = (LeaderboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the individual tab", () -> child(screen, LeaderboardFragment.class) != null);
        LeaderboardFragment board = child(screen, LeaderboardFragment.class);
        // The adapter is only set once the ranked users have arrived, so a non-null adapter means
        // the data is in.
        waitFor("the ranked users", () -> board.adapter != null);
        return board;
    }

    @Test
    public void rankedByPointsAndARowOpensThatProfileWhichReturnsToTheLeaderboard() {
        // The seed organisation has the limited (cerra rewards) menu: no leaderboard in the drawer,
        // but the action still opens it. An appreciation's points count at once. Sam has as many
        // points as the user, but a rank of his own.
        server.state().user(105).points += 200;
        // User 102 gets exactly the demo user's points, so the two tie. The asserts below expect
        // ranks 3 and 4, not a shared rank.
        server.state().user(102).points = server.state().user(101).points;
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_leaderboard");
        // The drawer hides its leaderboard entry for this organisation, yet the action still opens
        // the screen.
        assertEquals(View.GONE, main.drawerFragment.llLeaderboard.getVisibility());
        LeaderboardFragment board = board(main);
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals(5, board.adapter.getCount());
        assertEquals("Siti Rahman", row(board, 0, R.id.firstname));
        assertEquals("500 pts", row(board, 0, R.id.averagepoint));
        assertEquals("You", row(board, 2, R.id.firstname));
        // Ranks in the list carry a trailing dot, while the profile below shows the bare number.
        assertEquals("3.", row(board, 2, R.id.tv_rank));
        assertEquals("Customer Experience", row(board, 2, R.id.tv_team));
        assertEquals("Sam Lee", row(board, 3, R.id.firstname));
        assertEquals("4.", row(board, 3, R.id.tv_rank));

        // Position 3 is user 102. Robolectric does not start the profile; it only records the
        // intent for getNextStartedActivity.
        board.leaderboardList.getAdapter().getView(3, null, board.leaderboardList).findViewById(R.id.constraintLayout).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(102, profile.getIntExtra("pk_user", -1));
        assertTrue(profile.getBooleanExtra("_show_other_user_profile_", false));
        assertTrue(profile.getBooleanExtra("is_coming_from_leaderboard", false));

        // Closing the profile brings the open main screen to the front, which opens the leaderboard afresh.
        MyProfile opened = Robolectric.buildActivity(MyProfile.class, profile).setup().get();
        // The profile gives the rank of the user's row.
        waitFor("Sam's rank", () -> "4".contentEquals(opened.userRankView.getText()));
        opened.onBackPressed();
        // Leaving the profile starts the main screen again. Handing that intent to the still-open
        // main activity stands in for bringing it to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, nextStarted(opened));
        main.getSupportFragmentManager().executePendingTransactions();
        // The container now holds a new fragment, so the leaderboard was rebuilt and not reused.
        assertNotSame(screen, main.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals("Siti Rahman", row(board(main), 0, R.id.firstname));
    }

    @Test
    public void aFilterOfSevenDaysRanksByThePointsEarnedInThem() {
        // The ledger entry falls inside the last seven days but adds nothing to the user's
        // all-time points. The unfiltered ranking therefore keeps a different leader.
        HistoryArea.record(server.state(), 103, 500, "Rewards", "Quarterly award");
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_leaderboard");
        assertEquals("Marcus Wong", row(board(main), 0, R.id.firstname));

        main.findViewById(R.id.linear_filter).performClick();
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the period list is the seven-day period; no row view is needed to fire the
        // click.
        periods.getListView().performItemClick(null, 1, 1);
        main.getSupportFragmentManager().executePendingTransactions();
        LeaderboardFragment filtered = board(main);
        assertEquals("Priya Nair", row(filtered, 0, R.id.firstname));
        assertEquals("500 pts", row(filtered, 0, R.id.averagepoint));
        // The chosen period is stored as a number of days.
        assertEquals(7, SharedDatabase.getInstance(main).getSelectedFilter());
        assertTrue(LoginActivityTest.shows(main, main.getString(R.string.rdo_btn_last_seven_days)));
    }

    @Test
    public void topTenToggleShowsTheLeaderboardAgainAndTheTeamTabRanksDepartments() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_leaderboard");
        LeaderboardFragment board = board(main);
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Before the toggle, the label offers to show the top ten.
        assertEquals(main.getString(R.string.top_ten_participants), board.topTenText.getText().toString());

        board.getView().findViewById(R.id.rl_top_ten).performClick();
        // The toggle replaces the container's fragment, so waiting for a different instance shows
        // the new one has arrived.
        waitFor("the top-ten leaderboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) != screen);
        LeaderboardFragment2 topTen = (LeaderboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("its individual tab", () -> child(topTen, LeaderboardFragment.class) != null);
        LeaderboardFragment topBoard = child(topTen, LeaderboardFragment.class);
        waitFor("the top ten", () -> topBoard.adapter != null);
        // After the toggle, the label offers to hide the top ten again.
        assertEquals(main.getString(R.string.hide_top_ten_participants), topBoard.topTenText.getText().toString());
        assertEquals("Marcus Wong", row(topBoard, 0, R.id.firstname));

        // Tab 1 is the team tab; its fragment is attached after selection, so it is polled for.
        topTen.tabLayout.getTabAt(1).select();
        waitFor("the team tab", () -> child(topTen, TeamLeaderboardFragment.class) != null);
        TeamLeaderboardFragment team = child(topTen, TeamLeaderboardFragment.class);
        waitFor("the departments", () -> team.leaderboardList.getAdapter() != null);
        View first = team.leaderboardList.getAdapter().getView(0, null, team.leaderboardList);
        assertEquals("Customer Experience", ((TextView) first.findViewById(R.id.department)).getText().toString());
        // A department's total is the number followed by the app's points suffix string.
        assertEquals("1150 " + main.getString(R.string.pts), ((TextView) first.findViewById(R.id.totalpoints)).getText().toString());
    }
}
