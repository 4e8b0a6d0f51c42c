/*
 * Opens the composer from the feed and checks that polls and posts are validated, sent to the
 * server and then shown in the feed. compose must run first in each test: it opens the feed via
 * openFeedScreen, stores that activity in main, taps through the sheet and returns the intent the
 * button started. The test builds the poll or post screen from that intent. posts reads the
 * server's live list, so its size before and after a send shows whether anything was created.
 */
package feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activity.userprofile.MainActivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import feeds.create.poll.CreatePollActivity;
import feeds.create.post.CreatePostActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FeedArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.PostCreationBottomSheet;

/** A post and a poll written from the feed's "What's on your mind?". */
@RunWith(RobolectricTestRunner.class)
public class FeedComposeTest extends ServerTest {
    /**
     * Set by compose; sheet and newestRow read it, so neither works before compose has run.
     */
    MainActivity main;

    /** Taps "What's on your mind?" in the feed, then the sheet's button with this id; the screen it opens. */
    Intent compose(int buttonId) {
        main = FeedDetailTest.openFeedScreen();
        main.findViewById(R.id.tvWhatsOnYourMind).performClick();
        // sheet is queried again on each poll, because the fragment is only added after the tap.
        waitFor("the composer sheet", () -> sheet() != null && sheet().getView() != null);
        sheet().requireView().findViewById(buttonId).performClick();
        return nextStarted(main);
    }

    PostCreationBottomSheet sheet() {
        return (PostCreationBottomSheet) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostCreationBottomSheet).findFirst().orElse(null);
    }

    List<FeedArea.Post> posts() {
        return FeedArea.of(server.state()).posts;
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The title shown by the feed's row under the pinned post (a post's title or a poll's question). */
    String newestRow(int titleId) {
        RecyclerView list = main.findViewById(R.id.rvPosts);
        DemoLogin.layOut(list);
        // Child 1 is read because child 0 is the pinned post. A row whose layout lacks this id
        // gives "", so the caller's wait keeps trying.
        TextView title = list.getChildAt(1).findViewById(titleId);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void createAPoll() {
        CreatePollActivity poll = Robolectric.buildActivity(CreatePollActivity.class, compose(R.id.btnCreatePoll)).setup().get();
        type(poll, R.id.edAskSomething, "Which day for the team outing?");
        type(poll, R.id.edChoice1, "Friday");
        type(poll, R.id.edChoice2, "Saturday");
        // With the days field cleared, plus counts on from the last valid value.
        type(poll, R.id.edPollActiveDays, "");
        poll.findViewById(R.id.viewPlus).performClick();
        // Since the last valid value was 1, plus gives 2, which is also the activeDays the server
        // then stores.
        assertEquals("2", ((EditText) poll.findViewById(R.id.edPollActiveDays)).getText().toString());
        poll.findViewById(R.id.btnCreatePoll).performClick();
        waitFor("the poll on the server", () -> posts().stream().anyMatch(p -> "Which day for the team outing?".equals(p.title)));
        FeedArea.Post created = posts().stream().filter(p -> "Which day for the team outing?".equals(p.title)).findFirst().get();
        assertEquals(2, created.postType);
        assertEquals(2, created.activeDays);
        // The server keeps answers in choice order, so index 1 is the second choice typed.
        assertEquals("Saturday", created.answers.get(1).text);
        waitFor("the poll screen closed", poll::isFinishing);
        waitFor("the poll under the pinned post", () -> "Which day for the team outing?".equals(newestRow(R.id.tvPollQuestion)));
    }

    @Test
    public void thePollFormRefusesMissingAndLongFieldsUntilCorrected() {
        CreatePollActivity poll = Robolectric.buildActivity(CreatePollActivity.class, compose(R.id.btnCreatePoll)).setup().get();
        int before = posts().size();
        // Only an overlong first choice is typed. The question and the second choice are left
        // empty, so all three errors show from one click.
        type(poll, R.id.edChoice1, "A choice much longer than allowed");
        poll.findViewById(R.id.btnCreatePoll).performClick();
        waitFor("the checks", () -> ((EditText) poll.findViewById(R.id.edAskSomething)).getError() != null);
        assertEquals(poll.getString(R.string.field_cannot_be_empty), ((EditText) poll.findViewById(R.id.edAskSomething)).getError().toString());
        assertEquals(poll.getString(R.string.choice_char_length_warning), ((EditText) poll.findViewById(R.id.edChoice1)).getError().toString());
        assertEquals(poll.getString(R.string.poll_choice_two_required), ((EditText) poll.findViewById(R.id.edChoice2)).getError().toString());
        // Nothing is sent while any field is invalid.
        assertEquals(before, posts().size());

        // Corrected, the same form can be sent.
        assertTrue(poll.findViewById(R.id.btnCreatePoll).isEnabled());
        type(poll, R.id.edAskSomething, "Tea or coffee?");
        type(poll, R.id.edChoice1, "Tea");
        type(poll, R.id.edChoice2, "Coffee");
        poll.findViewById(R.id.btnCreatePoll).performClick();
        // Exactly one new post is expected from the corrected form.
        waitFor("the corrected poll on the server", () -> posts().size() == before + 1);
    }

    @Test
    public void writeAPost() {
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, compose(R.id.btnCreatePost)).setup().get();
        type(post, R.id.edPostTitle, "Lunch and learn");
        type(post, R.id.edPostDescription, "Bring your questions on Thursday.");
        post.findViewById(R.id.btnPost).performClick();
        waitFor("the post on the server", () -> posts().stream().anyMatch(p -> "Lunch and learn".equals(p.title)));
        assertEquals("Bring your questions on Thursday.", posts().stream()
                .filter(p -> "Lunch and learn".equals(p.title)).findFirst().get().description);
        waitFor("the post screen closed", post::isFinishing);
        waitFor("the post under the pinned post", () -> "Lunch and learn".equals(newestRow(R.id.tvFeedTitle)));
    }

    @Test
    public void anEmptyPostIsNotSent() {
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, compose(R.id.btnCreatePost)).setup().get();
        int before = posts().size();
        post.findViewById(R.id.btnPost).performClick();
        // The empty post is refused on the device with a toast, checked right after the click with
        // no wait, and the server's list is unchanged.
        assertEquals(post.getString(R.string.feed_post_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts().size());
    }
}
