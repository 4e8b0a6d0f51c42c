package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerTest.waitFor;

import activity.userprofile.MainActivity;
import activity.userprofile.MyProfile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Job 31: the leaderboard (drawer 4, "open_leaderboard"), ranked by the users' points. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardFragmentTest extends ServerTest {

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String row(LeaderboardFragment board, int position, int id) {
        View row = board.leaderboardList.getAdapter().getView(position, null, board.leaderboardList);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rankedByPointsAndARowOpensThatProfile() {
        // The seed organisation has the limited (cerra rewards) menu: no leaderboard in the drawer,
        // but the action still opens it. An appreciation's points count at once.
        server.state().user(105).points += 200;
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_leaderboard");
        assertEquals(View.GONE, main.drawerFragment.llLeaderboard.getVisibility());
        LeaderboardFragment2 screen = (LeaderboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the individual tab", () -> child(screen, LeaderboardFragment.class) != null);
        LeaderboardFragment board = child(screen, LeaderboardFragment.class);
        waitFor("the ranked users", () -> board.adapter != null);

        assertEquals(5, board.adapter.getCount());
        assertEquals("Siti Rahman", row(board, 0, R.id.firstname));
        assertEquals("500 pts", row(board, 0, R.id.averagepoint));
        assertEquals("You", row(board, 2, R.id.firstname));
        assertEquals("3.", row(board, 2, R.id.tv_rank));
        assertEquals("Customer Experience", row(board, 2, R.id.tv_team));

        board.leaderboardList.getAdapter().getView(0, null, board.leaderboardList).findViewById(R.id.constraintLayout).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(105, profile.getIntExtra("pk_user", -1));
        assertTrue(profile.getBooleanExtra("_show_other_user_profile_", false));
        assertTrue(profile.getBooleanExtra("is_coming_from_leaderboard", false));
    }

    @Test
    public void topTenToggleShowsTheLeaderboardAgainAndTheTeamTabRanksDepartments() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_leaderboard");
        LeaderboardFragment2 screen = (LeaderboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the individual tab", () -> child(screen, LeaderboardFragment.class) != null);
        LeaderboardFragment board = child(screen, LeaderboardFragment.class);
        waitFor("the ranked users", () -> board.adapter != null);
        assertEquals(main.getString(R.string.top_ten_participants), board.topTenText.getText().toString());

        board.getView().findViewById(R.id.rl_top_ten).performClick();
        waitFor("the top-ten leaderboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) != screen);
        LeaderboardFragment2 topTen = (LeaderboardFragment2) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("its individual tab", () -> child(topTen, LeaderboardFragment.class) != null);
        LeaderboardFragment topBoard = child(topTen, LeaderboardFragment.class);
        waitFor("the top ten", () -> topBoard.adapter != null);
        assertEquals(main.getString(R.string.hide_top_ten_participants), topBoard.topTenText.getText().toString());
        assertEquals("Marcus Wong", row(topBoard, 0, R.id.firstname));

        topTen.tabLayout.getTabAt(1).select();
        waitFor("the team tab", () -> child(topTen, TeamLeaderboardFragment.class) != null);
        TeamLeaderboardFragment team = child(topTen, TeamLeaderboardFragment.class);
        waitFor("the departments", () -> team.leaderboardList.getAdapter() != null);
        View first = team.leaderboardList.getAdapter().getView(0, null, team.leaderboardList);
        assertEquals("Customer Experience", ((TextView) first.findViewById(R.id.department)).getText().toString());
        assertEquals("1150", ((TextView) first.findViewById(R.id.totalpoints)).getText().toString());
    }
}
