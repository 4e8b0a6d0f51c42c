/*
 * Drives the feed and a post's detail screen through their views as a user would, against the test
 * server from ServerTest, and checks both the screens and the server's stored state. Each test
 * opens the feed from the main screen, taps a post's row, and builds FeedDetailActivity from the
 * intent the tap started. The detail list lays out its rows by position: 0 is the post or poll, 1
 * the clap row, 2 the clappers row with "See all", 3 the comments header, and 4 onward the
 * comments. Feed checks that run after the detail screen go back to the main screen kept in the
 * shared field.
 */
package feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.ServerTest.waitFor;

import activity.userprofile.MainActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import feeds.detail.FeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FeedArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The feed from the bottom bar, and a post opened from it. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest extends ServerTest {
    /**
     * Set by openFeed and read again by rowShows and voteInAPoll, so openFeed or openPost must run
     * before either of them in a test.
     */
    MainActivity main;

    /** The feed from the bottom bar's feed item, its first page shown. */
    RecyclerView openFeed() {
        main = openFeedScreen();
        return main.findViewById(R.id.rvPosts);
    }

    /** Logs the demo user in and opens the feed from the bottom bar's feed item; its first page shows. */
    static MainActivity openFeedScreen() {
        return FeedPostActionsTest.openFeed("demo@example.com", "demo1234");
    }

    /** The row of the feed showing this text in the view with this id. */
    static View row(RecyclerView list, int id, String text) {
        // Only rows the RecyclerView has attached as children are searched, so a post scrolled out
        // of the laid-out area is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        // Throws rather than returning null, so this is not meant as a waitFor condition; the
        // caller lays the list out first when rows may still be binding.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the post with this title in the feed and opens the post's screen, loaded. */
    FeedDetailActivity openPost(int titleId, int clickId, String title) {
        RecyclerView posts = openFeed();
        // clickId is the view that handles the tap, which can differ from the view holding the
        // title; for a poll both are the question.
        row(posts, titleId, title).findViewById(clickId).performClick();
        Intent intent = nextStarted(main);
        // The started intent is replayed into a new activity by hand, because Robolectric records
        // startActivity without launching the screen.
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rvFeedDetail);
        waitFor("the post's rows", () -> {
            DemoLogin.layOut(rows);
            // Four rows, both in the adapter and attached, means positions 0 to 3 (post, claps,
            // clappers, comments header) are bound before a test reads them by index.
            return rows.getAdapter().getItemCount() >= 4 && rows.getChildCount() >= 4;
        });
        return detail;
    }

    FeedArea.Post post(String title) {
        // Reads the server's current state on each call, so calling it inside a waitFor condition
        // sees updates; get() throws if no post has this exact title.
        return FeedArea.of(server.state()).posts.stream().filter(p -> title.equals(p.title)).findFirst().get();
    }

    /** Whether the feed's row of this post shows this text in the view with this id. */
    boolean rowShows(String title, int id, String text) {
        RecyclerView posts = main.findViewById(R.id.rvPosts);
        // The feed is laid out again here because, after the detail screen, its rows are rebound
        // with the new counts only on layout.
        DemoLogin.layOut(posts);
        return text.equals(text(row(posts, R.id.tvFeedTitle, title), id));
    }

    static String text(View root, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commentOnAPost() {
        FeedDetailActivity detail = openPost(R.id.tvFeedTitle, R.id.cvPost, "Town hall on Friday");
        RecyclerView rows = detail.findViewById(R.id.rvFeedDetail);
        assertEquals("Town hall on Friday", text(rows.getChildAt(0), R.id.tvFeedTitle));
        // Position 3 is the comments header, which reads the no-comments text while the post has
        // none.
        assertEquals(detail.getString(R.string.feed_no_comments), ((TextView) rows.getChildAt(3)).getText().toString());

        // A blank comment is refused, and send stays usable.
        detail.findViewById(R.id.ivSend).performClick();
        // Sending with the field empty leaves send enabled, so no request is pending and the same
        // button can send the real comment.
        assertTrue(detail.findViewById(R.id.ivSend).isEnabled());
        ((TextView) detail.findViewById(R.id.edComment)).setText("See you there");
        detail.findViewById(R.id.ivSend).performClick();
        // The stored comment list goes from 0 to 1, proving a single request was made.
        waitFor("the comment on the server", () -> post("Town hall on Friday").comments.size() == 1);
        assertEquals("See you there", post("Town hall on Friday").comments.get(0).content);
        waitFor("the comment under the post", () -> {
            DemoLogin.layOut(rows);
            // Position 4 only exists once a comment row follows the header, and it must carry
            // tvComment to be a comment rather than another header.
            return rows.getChildCount() > 4 && rows.getChildAt(4).findViewById(R.id.tvComment) != null;
        });
        assertEquals("See you there", text(rows.getChildAt(4), R.id.tvComment));
        // With one comment the header switches from the no-comments text to the comments label.
        assertEquals(detail.getString(R.string.feed_comments_label), ((TextView) rows.getChildAt(3)).getText().toString());
        // Back on the feed, the post's row has the new count.
        detail.onBackPressed();
        // The feed's row reads "1 comment" in the singular once it picks up the new count.
        waitFor("the count on the post's row", () -> rowShows("Town hall on Friday", R.id.tvComments, "1 comment"));
    }

    @Test
    public void clapAPost() {
        FeedDetailActivity detail = openPost(R.id.tvFeedTitle, R.id.cvPost, "Welcome, new joiners");
        RecyclerView rows = detail.findViewById(R.id.rvFeedDetail);
        // The clap control sits in the clap row at position 1, not on the post at position 0.
        rows.getChildAt(1).findViewById(R.id.ivClap).performClick();
        // Claps are keyed by user id; 101 is the key for the logged-in demo user.
        waitFor("the clap on the server", () -> post("Welcome, new joiners").claps.containsKey(101));
        waitFor("the clap count", () -> {
            DemoLogin.layOut(rows);
            // Matching "1 " with the space rejects counts such as "10 claps".
            return text(rows.getChildAt(1), R.id.tvClaps).startsWith("1 ");
        });
        detail.onBackPressed();
        waitFor("the count on the post's row", () -> rowShows("Welcome, new joiners", R.id.tvClaps, "1 clap"));
    }

    @Test
    public void voteInAPoll() {
        FeedDetailActivity detail = openPost(R.id.tvPollQuestion, R.id.tvPollQuestion, "Where should the team lunch be?");
        RecyclerView rows = detail.findViewById(R.id.rvFeedDetail);
        View poll = rows.getChildAt(0);
        assertEquals("Noodle bar", text(poll, R.id.tvOption1));
        // The detail screen joins count and time left with ". ", while the feed row below uses a
        // middle dot, so the two strings are checked separately.
        assertEquals("0 votes . 4 days left", text(poll, R.id.tvPollActiveInfo));
        // main is still the feed screen under the detail screen, so its row can be read without
        // going back.
        View row = row(main.findViewById(R.id.rvPosts), R.id.tvPollQuestion, "Where should the team lunch be?");
        assertEquals("0 votes · 4 days left", text(row, R.id.tvPollStatus));
        poll.findViewById(R.id.tvOption2).performClick();
        poll.findViewById(R.id.btnSubmit).performClick();
        FeedArea.Post lunch = post("Where should the team lunch be?");
        // Option 2 on screen is index 1 in the server's answer list.
        waitFor("the vote on the server", () -> lunch.answers.get(1).voters.contains(101));
        waitFor("the results", () -> {
            DemoLogin.layOut(rows);
            // Percentages stay hidden until the vote is recorded, so their visibility marks the
            // results view.
            return rows.getChildAt(0).findViewById(R.id.tvOption2Percentage).getVisibility() == View.VISIBLE;
        });
        // The single vote is for option 2, so it holds 1 of 1 votes, 100%.
        assertEquals("100%", text(rows.getChildAt(0), R.id.tvOption2Percentage));
    }

    @Test
    public void deleteOwnPost() {
        FeedDetailActivity detail = openPost(R.id.tvFeedTitle, R.id.cvPost, "Charity run photos");
        View post = ((RecyclerView) detail.findViewById(R.id.rvFeedDetail)).getChildAt(0);
        post.findViewById(R.id.ivPostOptions).performClick();
        // The options menu is a PopupWindow, not a view in the activity, so it is reached through
        // Robolectric's record of the latest popup.
        View popup = org.robolectric.Shadows.shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvOptionDelete).performClick();
        // The bottom sheet is added as a fragment and its view is created later, so the test waits
        // for getView to be non-null before tapping inside it.
        waitFor("the delete sheet", () -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof unnamed.FeedDeleteBottomSheet && f.getView() != null));
        unnamed.FeedDeleteBottomSheet sheet = (unnamed.FeedDeleteBottomSheet) detail.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof unnamed.FeedDeleteBottomSheet).findFirst().get();
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor("the post deleted on the server", () -> FeedArea.of(server.state()).posts.stream()
                .noneMatch(p -> "Charity run photos".equals(p.title)));
        // After a confirmed delete the detail screen closes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDeletedPostShowsTheErrorView() {
        // Only the login's session is needed; the main screen is never opened.
        DemoLogin.login("demo@example.com", "demo1234");
        // The intent comes from FeedDetailActivity.createIntent rather than a feed tap, naming a
        // post the server does not hold.
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class,
                FeedDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), -1, 9999, true))
                .setup().get();
        waitFor("the error view", () -> detail.findViewById(R.id.llError).getVisibility() == View.VISIBLE);
        // isShown is false when the list or any parent is hidden, so the error view replaces the
        // post rather than sitting over it.
        assertFalse(detail.findViewById(R.id.rvFeedDetail).isShown());
    }

    /** After a clap, "See all" lists who clapped. */
    @Test
    public void seeWhoClapped() {
        FeedDetailActivity detail = openPost(R.id.tvFeedTitle, R.id.cvPost, "Welcome, new joiners");
        RecyclerView rows = detail.findViewById(R.id.rvFeedDetail);
        rows.getChildAt(1).findViewById(R.id.ivClap).performClick();
        waitFor("the clapper's row", () -> {
            DemoLogin.layOut(rows);
            // "See all" becomes visible in the clappers row at position 2 only once there is a
            // clap to list.
            return rows.getChildAt(2).findViewById(R.id.tvLblSeeAll).getVisibility() == View.VISIBLE;
        });
        rows.getChildAt(2).findViewById(R.id.tvLblSeeAll).performClick();
        feeds.detail.claps.SeeAllClapsActivity claps = Robolectric.buildActivity(
                feeds.detail.claps.SeeAllClapsActivity.class, nextStarted(detail)).setup().get();
        RecyclerView list = claps.findViewById(R.id.rvClaps);
        waitFor("who clapped", () -> {
            DemoLogin.layOut(list);
            // Exactly one row, since the demo user made the only clap.
            return list.getChildCount() == 1;
        });
        assertEquals("Alex Tan", text(list.getChildAt(0), R.id.tvUsername));
    }
}
