/*
 * Drives the recognition feed screen in Robolectric against the test server. Each test seeds
 * appreciations straight into the server's AppreciationArea state before logging in through
 * DemoLogin. It then picks a ViewPager page of the feed and waits on the asynchronous loads before
 * asserting. Page 0 is the user feed with likes and the liker dialog, and page 1 is the heroes
 * list, where tapping a hero swaps the feed under it. One test moves the server and the app's base
 * URL to TLS so a paginated next link can be followed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import activity.userprofile.MainActivity;

import com.root.cerra_rewards.R;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.AppreciationArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

import utils.AppController;

/** The recognition feed (drawer 1) with likes and likers, and the heroes tab. */
@RunWith(RobolectricTestRunner.class)
public class AppreciateFeedFragmentTest extends ServerTest {

    /** Priya appreciated Marcus (what AppreciateConfirmationDialog records through the server). */
    private void priyaAppreciatesMarcus() {
        // Appreciation 1 from user 103 to user 104; both tests here start from it as the feed's
        // single row.
        appreciate(1, 103, 104, "Thanks for the launch");
    }

    /**
     * Builds an appreciation with one receiver, strength 1 and 5 points, stamped now, and appends
     * it to the server's state list. The app sees it only through its next request. Ids are taken
     * as given, so callers keep them distinct.
     */
    private void appreciate(int id, int giver, int receiver, String message) {
        AppreciationArea.Appreciation a = new AppreciationArea.Appreciation();
        a.id = id;
        a.giver = giver;
        a.receivers.add(receiver);
        a.strength = 1;
        a.points = 5;
        a.message = message;
        a.created = LocalDateTime.now();
        AppreciationArea.of(server.state()).all.add(a);
    }

    /**
     * Finds the feed fragment in the activity's container, moves its pager to the given page and
     * returns the adapter's fragment for that position, whose fields the tests then read.
     */
    private Fragment tab(MainActivity main, int position) {
        AppreciateFeedFragment feed = (AppreciateFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewPager pager = feed.requireView().findViewById(R.id.viewpagerHeroFeed);
        pager.setCurrentItem(position);
        // Runs the work the page change posts to the main thread before the page is read.
        ShadowLooper.idleMainLooper();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void likeAnAppreciationAndSeeWhoLikedIt() {
        priyaAppreciatesMarcus();
        // Logs in and opens the drawer item open_p2p, which puts the feed fragment in the
        // container.
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        UserFeedFragment feed = (UserFeedFragment) tab(main, 0);
        // The feed loads from the server asynchronously; one item means the seeded appreciation
        // arrived.
        waitFor("the feed", () -> feed.adapter.getItemCount() == 1);
        // Row 0 has no bound view holder until the recycler is laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        DemoLogin.layOut(feed.feedsRecycler);
        AppreciationFeedAdapter.FeedViewHolder row = (AppreciationFeedAdapter.FeedViewHolder)
                feed.feedsRecycler.findViewHolderForAdapterPosition(0);
        // The row shows the message wrapped in double quotes.
        assertEquals("\"Thanks for the launch\"", row.messageView.getText().toString());

        // The like goes to the server. The wait then reads the adapter item's likes field as the
        // string "1", and the server must hold exactly one like.
        row.likeCheckBox.performClick();
        waitFor("the like", () -> "1".equals(feed.adapter.items.get(0).likes));
        assertEquals(1, AppreciationArea.of(server.state()).all.get(0).likes.size());
        // Lays out again so the rebound row carries the new count text, "1 like".
        DemoLogin.layOut(feed.feedsRecycler);
        AppreciationFeedAdapter.FeedViewHolder liked = (AppreciationFeedAdapter.FeedViewHolder)
                feed.feedsRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("1 like", liked.likesView.getText().toString());

        // Tapping the count text opens the dialog that lists the likers.
        liked.likesView.performClick();
        // A progress dialog of another call may show after it, so the likers are looked for among all.
        waitFor("the likers", () -> likers() != null);
        TextView all = likers().findViewById(R.id.tv_all_likes);
        assertEquals("All 1 like", all.getText().toString());
    }

    /** The showing dialog that lists the likers, or null. */
    static android.app.Dialog likers() {
        // Scans every dialog Robolectric recorded as shown and returns the first one that is still
        // showing and holds the all-likes view. It returns null while none matches, which lets
        // waitFor poll it.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_all_likes) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theHeroesTabShowsWhatEachTappedHeroGave() {
        priyaAppreciatesMarcus();
        // The second appreciation runs the other way, 104 to 103, so both users become heroes.
        appreciate(2, 104, 103, "Thanks for the review");
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        // Page 1 of the pager is the heroes tab.
        RecognitionHeroesFragment heroes = (RecognitionHeroesFragment) tab(main, 1);
        // The heroes' feed starts on the first listed hero, 103, so it holds one item, the message
        // 103 gave.
        waitFor("the heroes' feed", () -> heroes.feedAdapter.getItemCount() == 1);
        assertEquals(2, heroes.usersRecycler.getAdapter().getItemCount());
        assertEquals("Priya", ((UserAdapter) heroes.usersRecycler.getAdapter()).users.get(0).firstName);
        assertEquals("Thanks for the launch", heroes.feedAdapter.items.get(0).message);

        // The second hero's list replaces the first's.
        DemoLogin.layOut(heroes.usersRecycler);
        // Tapping the second hero reloads the feed with that hero's gifts. The wait polls item 0
        // until its message changes, and the count check shows nothing of the first hero stayed.
        heroes.usersRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("Marcus's appreciation", () -> "Thanks for the review".equals(heroes.feedAdapter.items.get(0).message));
        assertEquals(1, heroes.feedAdapter.getItemCount());
    }

    @Test
    // Robolectric puts Conscrypt first among the security providers by default; the JDK's own TLS,
    // which the stand-in's listener uses, cannot set up its elliptic curves with it, so this test
    // runs with the JVM's providers only (the app's OkHttp then uses the JDK's TLS too).
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void theFeedShowsItsNextPageOverTls() {
        // The feed follows only https next links: the stand-in answers over TLS too.
        server.listenTls();
        // Points the app at the server's https address so its requests, and the next links it gets
        // back, use TLS.
        AppController.getInstance().setSelectedUrl(server.httpsUrl());
        // Twelve appreciations with distinct messages, made i minutes ago for i from 1 to 12. With
        // the ten-item first page the wait expects, the second page holds the other two.
        for (int i = 1; i <= 12; i++) {
            AppreciationArea.Appreciation a = new AppreciationArea.Appreciation();
            a.id = i;
            a.giver = 103;
            a.receivers.add(104);
            a.strength = 1;
            a.points = 5;
            a.message = "Thanks #" + i;
            a.created = LocalDateTime.now().minusMinutes(i);
            AppreciationArea.of(server.state()).all.add(a);
        }
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "open_p2p");
        UserFeedFragment feed = (UserFeedFragment) tab(main, 0);
        // The adapter can still be null right after opening, so the wait checks it first; ten
        // items means only the first page has loaded.
        waitFor("the first page", () -> feed.adapter != null && feed.adapter.getItemCount() == 10);
        // The next-page link must start with the https address, or the feed would not follow it.
        assertTrue(feed.nextPageUrl.startsWith(server.httpsUrl()));
        // Showing the last row asks for the next page.
        DemoLogin.layOut(feed.feedsRecycler);
        // Scrolling to position 9 and laying out again binds the last row, which is what asks for
        // the next page.
        feed.feedsRecycler.scrollToPosition(9);
        DemoLogin.layOut(feed.feedsRecycler);
        // Twelve items means the second page was appended, not swapped in for the first.
        waitFor("the second page", () -> feed.adapter.getItemCount() == 12);
        // The second page adds the two not shown yet.
        assertEquals(12, feed.adapter.items.stream().map(item -> item.message).distinct().count());
    }
}
