/*
 * Drives the feed screen against the test server. openFeed logs in, switches the bottom bar to the
 * feed and waits until rows are bound. Each test then clicks views on a row, waits for the
 * server's state to change, and checks the list again. post reads the server's own post record by
 * title, so assertions compare what the app sent with what the server stored. sheet and shows poll
 * for fragments and rows instead of assuming timing, because network answers are only delivered
 * while waitFor runs the main looper.
 */
package feeds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import feeds.detail.photos.FeedPhotosActivity;
import feeds.home.FeedsListFragment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FeedArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.FeedPriorityBottomSheet;
import unnamed.ReportAbuseFragment;

/** A post's photo full screen and downloaded; reporting a post, pinning one (admin). */
@RunWith(RobolectricTestRunner.class)
public class FeedPostActionsTest extends ServerTest {

    /** Logs this user in and opens the feed from the bottom bar; its first page shows. */
    static MainActivity openFeed(String email, String password) {
        MainActivity main = DemoLogin.openMain(email, password, "none");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(8);
        // Selecting the item swaps the container fragment later, on the looper. Waiting for
        // FeedsListFragment first makes sure that rvPosts, looked up next, belongs to the feed.
        waitFor("the feed", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedsListFragment);
        RecyclerView posts = main.findViewById(R.id.rvPosts);
        // A list has no children until it is laid out, so each poll lays it out again and the
        // adapter binds rows that have arrived. More than three bound rows is the sign that the
        // first page has loaded.
        waitFor("the posts", () -> {
            DemoLogin.layOut(posts);
            return posts.getChildCount() > 3;
        });
        return main;
    }

    /**
     * Reads the server's live state on every call, so a wait sees later changes. get() throws
     * NoSuchElementException when no post has exactly this title.
     */
    FeedArea.Post post(String title) {
        return FeedArea.of(server.state()).posts.stream().filter(p -> title.equals(p.title)).findFirst().get();
    }

    /**
     * FeedDetailTest.row reports a missing row with an AssertionError. Catching it turns that into
     * false, so the check can be polled inside waitFor until a row disappears.
     */
    static boolean shows(RecyclerView list, String title) {
        DemoLogin.layOut(list);
        try {
            return FeedDetailTest.row(list, R.id.tvFeedTitle, title) != null;
        } catch (AssertionError notShown) {
            return false;
        }
    }

    /** The sheet of this kind the feed shows, once its view is made. */
    static <T extends Fragment> T sheet(MainActivity main, Class<T> kind) {
        // The wait needs the fragment's view as well as the fragment, because callers read views
        // from it straight away. The lookup after it returns the first fragment of that kind.
        waitFor("the " + kind.getSimpleName(), () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> kind.isInstance(f) && f.getView() != null));
        return kind.cast(main.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get());
    }

    @Test
    public void seeAPostsPhotoFullScreenAndDownloadIt() throws Exception {
        // The photo is served by the same test server, so the download can be compared byte for
        // byte with a fresh fetch of this URL.
        String photo = server.url() + "media/gifs/charity-run.gif";
        // Added to the server's post before the feed is opened, so the row loads with this image
        // to click.
        post("Charity run photos").images.add(photo);
        MainActivity main = openFeed("demo@example.com", "demo1234");
        RecyclerView list = main.findViewById(R.id.rvPosts);
        FeedDetailTest.row(list, R.id.tvFeedTitle, "Charity run photos").findViewById(R.id.ivFeed).performClick();
        // Granted before FeedPhotosActivity is built, so a check for the storage-writing
        // permission finds it held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The click only records the intent. The photo screen is built here from that intent.
        FeedPhotosActivity photos = Robolectric.buildActivity(FeedPhotosActivity.class, nextStarted(main)).setup().get();
        RecyclerView pages = photos.findViewById(R.id.rvPhotoView);
        waitFor("the photo", () -> {
            DemoLogin.layOut(pages);
            // The wait needs exactly one page, so the post must hold only the image added above.
            return pages.getChildCount() == 1;
        });
        pages.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        // The saved-photo toast marks the end of the download. getSavedFile is read only after it
        // appears.
        waitFor("the photo saved", () -> photos.getString(R.string.feed_photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        File saved = photos.getViewModel().getSavedFile().getValue();
        try (java.io.InputStream served = new URL(photo).openStream()) {
            // Equal arrays show that the saved file holds exactly the bytes the server serves for
            // this URL.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        pages.getChildAt(0).findViewById(R.id.ivBack).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void reportAPostFromTheFeed() {
        MainActivity main = openFeed("demo@example.com", "demo1234");
        RecyclerView list = main.findViewById(R.id.rvPosts);
        // The options icon opens a popup window, not a fragment, so its report entry is reached
        // through Robolectric's latest popup.
        FeedDetailTest.row(list, R.id.tvFeedTitle, "Welcome, new joiners").findViewById(R.id.ivPostOptions).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvOptionReportAbuse).performClick();
        ReportAbuseFragment report = sheet(main, ReportAbuseFragment.class);
        // Confirming with the reason empty puts the valid_reason error on the field, which the
        // next assertion checks.
        report.requireView().findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.valid_reason),
                ((TextView) report.requireView().findViewById(R.id.edReport)).getError().toString());
        ((TextView) report.requireView().findViewById(R.id.edReport)).setText("Not about work");
        report.requireView().findViewById(R.id.btnConfirm).performClick();
        // The server keeps reports in the post's flags map. The key is 101, the user id these
        // tests use for the demo account, and the value is the reason text.
        waitFor("the report on the server", () -> post("Welcome, new joiners").flags.containsKey(101));
        assertEquals("Not about work", post("Welcome, new joiners").flags.get(101));
        // The reported post must leave the reporter's feed. shows lays the list out again on each
        // poll.
        waitFor("the post gone from the feed", () -> !shows(list, "Welcome, new joiners"));
    }

    /** The title of the feed's first row. */
    static String firstRow(RecyclerView list) {
        DemoLogin.layOut(list);
        TextView title = list.getChildAt(0).findViewById(R.id.tvFeedTitle);
        // Gives "" when the first child has no tvFeedTitle, so comparisons simply fail to match
        // instead of throwing.
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void unpinAndPinPostsAsAdmin() {
        // The demo user is one of the organisation's admins here.
        server.state().user(101).isStaff = true;
        MainActivity main = openFeed("demo@example.com", "demo1234");
        RecyclerView list = main.findViewById(R.id.rvPosts);
        // The seed makes this post the pinned one, so it sorts first before anything changes.
        assertEquals("Town hall on Friday", firstRow(list));
        list.getChildAt(0).findViewById(R.id.ivPostPriority).performClick();
        FeedPriorityBottomSheet unpin = sheet(main, FeedPriorityBottomSheet.class);
        // The validity picker is hidden on the sheet for a pinned post. On an unpinned post the
        // same sheet shows it and pins instead.
        assertEquals(View.GONE, unpin.requireView().findViewById(R.id.clt_priority_validity).getVisibility());
        unpin.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor("the unpin on the server", () -> !post("Town hall on Friday").pinned());
        // Once unpinned, the post no longer holds the first row.
        waitFor("the newest post first", () -> !"Town hall on Friday".equals(firstRow(list)));

        FeedDetailTest.row(list, R.id.tvFeedTitle, "Welcome, new joiners").findViewById(R.id.ivPostPriority).performClick();
        FeedPriorityBottomSheet pin = sheet(main, FeedPriorityBottomSheet.class);
        android.widget.Spinner validity = pin.requireView().findViewById(R.id.spinner_priority_validity);
        // The spinner is laid out and the looper idled both before and after the selection, so the
        // sheet has handled the change before Confirm is clicked.
        DemoLogin.layOut(validity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Chooses the third entry without animation. The assertion below requires that choice to
        // pin the post until more than 29 days from now.
        validity.setSelection(2, false);
        DemoLogin.layOut(validity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pin.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor("the pin on the server", () -> post("Welcome, new joiners").pinned());
        assertTrue(post("Welcome, new joiners").pinnedUntil.isAfter(java.time.LocalDateTime.now().plusDays(29)));
        waitFor("the pinned post first", () -> "Welcome, new joiners".equals(firstRow(list)));
    }

    @Test
    public void aColleagueSeesNoPinOnAnUnpinnedPost() {
        MainActivity main = openFeed("demo@example.com", "demo1234");
        RecyclerView list = main.findViewById(R.id.rvPosts);
        // Without the staff flag set in the other test, the priority icon is not shown. isShown is
        // also false when any ancestor is hidden.
        assertFalse(FeedDetailTest.row(list, R.id.tvFeedTitle, "Welcome, new joiners").findViewById(R.id.ivPostPriority).isShown());
    }
}
