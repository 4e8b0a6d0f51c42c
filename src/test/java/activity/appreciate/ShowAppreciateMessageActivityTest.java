/*
 * Robolectric tests of the screen that lists the appreciations a user received for one strength.
 * Setup logs in and seeds two appreciations for user 101, from colleagues 103 and 104 on strengths
 * 1 and 2. Each test opens the screen through its intent extras and waits for the asynchronous
 * load. It then checks the listing, switches strength through the filter screen, or picks messages
 * and shares them to a stub Workplace endpoint whose recorded posts are inspected.
 */
package activity.appreciate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppreciationArea;
import server.WorkplaceArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The appreciations received for one strength, and the strength filter. */
@RunWith(RobolectricTestRunner.class)
public class ShowAppreciateMessageActivityTest extends ServerTest {

    @Before
    public void colleaguesAppreciatedAlex() {
        DemoLogin.login("demo@example.com", "demo1234");
        // Each seeded strength has one appreciation from a different colleague, which is why every
        // open below expects exactly one appreciator.
        received(103, 1, "Thanks for the teamwork on the launch!");
        received(104, 2, "Customers loved how you handled the outage.");
    }

    void received(int giver, int strength, String message) {
        AppreciationArea.Appreciation a = new AppreciationArea.Appreciation();
        List<AppreciationArea.Appreciation> all = AppreciationArea.of(server.state()).all;
        // Ids follow the list size, so they run 1, 2, 3 in seeding order.
        a.id = all.size() + 1;
        a.giver = giver;
        a.receivers.add(101);
        a.strength = strength;
        a.points = 10;
        a.subject = "Well done";
        a.message = message;
        // The creation time is now unless a test overwrites it, as the listing test does.
        a.created = LocalDateTime.now();
        all.add(a);
    }

    /** The screen as MyProfile opens it for one of the user's strengths. */
    static ShowAppreciateMessageActivity open(int strengthPk, String strengthName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAppreciateMessageActivity.class);
        intent.putExtra("strength_pk", strengthPk);
        intent.putExtra("strength_name", strengthName);
        intent.putExtra("user_pk", 101);
        // Sharing is allowed here; the last test leaves this extra out.
        intent.putExtra("can_share_appreciations", true);
        return Robolectric.buildActivity(ShowAppreciateMessageActivity.class, intent).setup().get();
    }

    @Test
    public void showsWhoAppreciatedTheStrengthAndWithWhatMessageAndWhen() {
        // A fixed creation time makes the formatted date on the row predictable.
        AppreciationArea.of(server.state()).all.get(0).created = LocalDateTime.of(2026, 3, 5, 12, 0);
        ShowAppreciateMessageActivity screen = open(1, "Teamwork");
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        // With one appreciation the count label is singular.
        assertEquals("1 appreciation", screen.appreciationCountText.getText().toString());
        assertEquals("Priya", screen.appreciators.get(0).firstName);
        assertEquals("Thanks for the teamwork on the launch!", screen.appreciators.get(0).messages.get(0).message);
        DemoLogin.layOut(screen.messagesRecycler);
        assertEquals("05 Mar 2026", ((TextView) screen.messagesRecycler.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void theStrengthFilterSwitchesToAnotherStrength() {
        ShowAppreciateMessageActivity screen = open(1, "Teamwork");
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        screen.findViewById(R.id.linear_filter).performClick();
        // The filter is a started activity that Robolectric does not launch, so it is built by
        // hand from the captured intent.
        Intent filterIntent = nextStarted(screen);
        StrengthFilterActivity filter = Robolectric.buildActivity(StrengthFilterActivity.class, filterIntent).setup().get();
        waitFor("the strengths", () -> filter.strengths.size() == 3);
        RecyclerView list = filter.findViewById(R.id.rv_strength);
        DemoLogin.layOut(list);
        // Position 1 is the second strength, Customer focus, whose only appreciation comes from
        // 104.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Hands the filter's result back to the list screen as if the filter had finished with OK.
        shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the other strength's appreciations", () -> screen.appreciators.size() == 1
                && "Marcus".equals(screen.appreciators.get(0).firstName));
        assertEquals("Customer focus", screen.titleText.getText().toString());
    }

    /** Taps a message row as a finger would (the screen's touch listener takes the tap). */
    static void tapMessage(ShowAppreciateMessageActivity screen, int index) {
        DemoLogin.layOut(screen.messagesRecycler);
        View row = screen.messagesRecycler.getChildAt(index);
        // The point is 10px inside the row's top-left corner, so the hit lands on that row.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        // Real down and up events are dispatched because the screen reacts to touches, not to
        // clicks.
        screen.messagesRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.messagesRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    void shareMessage(ShowAppreciateMessageActivity screen, int index) {
        // Points the Workplace graph base URL at the stub server through the token preferences;
        // commit writes synchronously before the share starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("graph_url", server.url() + "graph/v2.11/").commit();
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        tapMessage(screen, index);
        // The fab opens the share choice with the tapped message picked, and the Workplace option
        // posts it.
        screen.shareFab.performClick();
        screen.workplaceLayout.performClick();
    }

    @Test
    public void aPickedMessageIsSharedToWorkplaceMentioningTheAppreciator() {
        // A second message from 103 on strength 1 gives that appreciator two messages, so index 1
        // picks the new one.
        received(103, 1, "Great demo day, too.");
        ShowAppreciateMessageActivity screen = open(1, "Teamwork");
        shareMessage(screen, 1);
        String picked = screen.appreciators.get(0).messages.get(1).message;
        List<WorkplaceArea.Post> posts = WorkplaceArea.data(server.state()).posts;
        // Also waits for share mode to end after the post.
        waitFor("the post", () -> posts.size() == 1 && !screen.isShareMode);
        // 103 has a Workplace id on the stub, so the post mentions them in the @[id] form.
        assertEquals("@[100045] appreciated Alex Tan for Teamwork with this message: \"" + picked + "\"", posts.get(0).message);
    }

    @Test
    public void anAppreciatorWithoutWorkplaceIsNamedWithoutAMention() {
        ShowAppreciateMessageActivity screen = open(2, "Customer focus");
        shareMessage(screen, 0);
        List<WorkplaceArea.Post> posts = WorkplaceArea.data(server.state()).posts;
        waitFor("the post", () -> posts.size() == 1);
        // 104 has no Workplace id, so the full name appears as plain text.
        assertEquals("Marcus Wong appreciated Alex Tan for Customer focus with this message: \"Customers loved how you handled the outage.\"",
                posts.get(0).message);
    }

    @Test
    public void messagesOfAnotherUsersProfileCannotBePickedForSharing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAppreciateMessageActivity.class);
        intent.putExtra("strength_pk", 1);
        intent.putExtra("user_pk", 101);
        // Without can_share_appreciations, tapping selects nothing and the fab leaves share mode
        // off.
        ShowAppreciateMessageActivity screen = Robolectric.buildActivity(ShowAppreciateMessageActivity.class, intent).setup().get();
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        tapMessage(screen, 0);
        screen.shareFab.performClick();
        assertEquals(0, screen.selectedMessages.size());
        assertEquals(false, screen.isShareMode);
    }
}
