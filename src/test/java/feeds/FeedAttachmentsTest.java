/*
 * Walks post composition through the attachment sheet: a gallery pick, a crop, a GIF search and
 * the send, then checks what reached the server. Screens started for a result are not launched by
 * themselves. Each one is built with Robolectric from the captured intent and driven, and its
 * result code and intent are then handed back to the post screen with receiveResult. The order
 * matters, because delivering the gallery result is what starts the cropper. GIF search reads
 * "tenor_url" from the "token" preferences, so that value is set before any search screen is
 * built.
 */
package feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;
import com.zhihu.matisse.ui.MatisseActivity;

import feeds.create.post.CreatePostActivity;
import feeds.create.post.crop.FeedsImageCropperActivity;
import feeds.create.post.gif.TenorGifActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.FeedArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.AttachmentBottomSheet;
import unnamed.PostCreationBottomSheet;

/** A post with a cropped picture and a GIF from the attachment sheet, and editing a post. */
@RunWith(RobolectricTestRunner.class)
public class FeedAttachmentsTest extends ServerTest {

    /** The GIF search is pointed at the stand-in, as a test machine's setting does. */
    void pointGifSearchAtStandIn() {
        // commit writes the preference before returning, unlike apply, so the value is in place
        // before the next screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("tenor_url", server.url()).commit();
    }

    /** Taps "Add photos" and then the attachment sheet's button with this id; the screen it starts for a result. */
    static ShadowActivity.IntentForResult attach(CreatePostActivity post, int buttonId) {
        // The sheet is a fragment shown over the post screen. Its view must exist before the
        // button can be found, hence the check on getView in the wait.
        post.findViewById(R.id.btnAddPhotos).performClick();
        waitFor("the attachment sheet", () -> post.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AttachmentBottomSheet && f.getView() != null));
        post.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AttachmentBottomSheet)
                .findFirst().get().requireView().findViewById(buttonId).performClick();
        // A one-slot array lets the lambda store the intent it found, because locals captured by a
        // lambda must be effectively final. Each poll consumes the next started-for-result intent,
        // so the one found is not seen again.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("a screen started for a result",
                () -> (started[0] = shadowOf(post).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** A 400x200 picture on the device, as the gallery would pick it. */
    static Uri picture() throws Exception {
        // Written as a real PNG file, so anything decoding the Uri gets a 400x200 bitmap, which is
        // a 2:1 shape that the 4:3 crop has to change. The temp file is not deleted afterwards.
        File file = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The GIF grid of the search screen, laid out. */
    static RecyclerView gifs(TenorGifActivity search) {
        // Laid out again on every call, so child counts reflect the adapter's latest data each
        // time the waits below poll it.
        RecyclerView grid = search.findViewById(R.id.rvGIF);
        DemoLogin.layOut(grid);
        return grid;
    }

    @Test
    public void writeAPostWithACroppedPictureAndAGif() throws Exception {
        pointGifSearchAtStandIn();
        MainActivity main = FeedDetailTest.openFeedScreen();
        main.findViewById(R.id.tvWhatsOnYourMind).performClick();
        waitFor("the composer sheet", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PostCreationBottomSheet && f.getView() != null));
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PostCreationBottomSheet)
                .findFirst().get().requireView().findViewById(R.id.btnCreatePost).performClick();
        // The composer is built from the intent that the sheet's button started from main.
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, nextStarted(main)).setup().get();
        ((EditText) post.findViewById(R.id.edPostTitle)).setText("Team photo");

        // Photos: the gallery picks a picture, the cropper crops it to 4:3.
        ShadowActivity.IntentForResult gallery = attach(post, R.id.btnPhotos);
        // The gallery is expected to be the picker library's MatisseActivity. Its result is faked
        // as a list holding one picture under the library's selection extra.
        assertEquals(MatisseActivity.class.getName(), gallery.intent.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(picture());
        shadowOf(post).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        // Delivering the gallery result makes the post screen start the cropper for a result. It
        // is read at once, without a wait.
        ShadowActivity.IntentForResult crop = shadowOf(post).getNextStartedActivityForResult();
        FeedsImageCropperActivity cropper = Robolectric.buildActivity(FeedsImageCropperActivity.class, crop.intent).setup().get();
        // Runs the cropper's pending fragment transactions so its views exist before Save is
        // clicked.
        cropper.getSupportFragmentManager().executePendingTransactions();
        cropper.findViewById(R.id.btnSave).performClick();
        assertEquals(View.VISIBLE, cropper.findViewById(R.id.ivCroppedImage).getVisibility());
        cropper.findViewById(R.id.btnProceed).performClick();
        // Proceed finishes the cropper. Its result code and intent are then passed back to the
        // post screen by hand.
        assertTrue(cropper.isFinishing());
        shadowOf(post).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals("1 photo", ((TextView) post.findViewById(R.id.tvPhotoCount)).getText().toString());

        // A GIF: the search finds "party", a tap picks it.
        ShadowActivity.IntentForResult gifSearch = attach(post, R.id.btnGIF);
        TenorGifActivity search = Robolectric.buildActivity(TenorGifActivity.class, gifSearch.intent).setup().get();
        // Eight trending GIFs load first. The query is set only after that, so the single-result
        // wait below cannot be satisfied by the trending list.
        waitFor("the trending GIFs", () -> gifs(search).getChildCount() == 8);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("party", true);
        waitFor("the found GIF", () -> gifs(search).getAdapter().getItemCount() == 1);
        // Tapping the item's inner layout picks the GIF and finishes the search screen with a
        // result.
        gifs(search).getChildAt(0).findViewById(R.id.gifConstraintLayout).performClick();
        assertTrue(search.isFinishing());
        shadowOf(post).receiveResult(gifSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        post.findViewById(R.id.btnPost).performClick();
        waitFor("the post on the server", () -> FeedArea.of(server.state()).posts.stream().anyMatch(p -> "Team photo".equals(p.title)));
        FeedArea.Post sent = FeedArea.of(server.state()).posts.stream().filter(p -> "Team photo".equals(p.title)).findFirst().get();
        assertEquals(1, sent.images.size());
        // Only the suffix is checked, because the start of the stored path depends on the server's
        // address.
        assertTrue(sent.images.get(0), sent.images.get(0).endsWith("/media/feed/post_1_image0.jpg"));
        // The GIF is carried in the post's description as a full http URL ending in
        // /media/gifs/party.gif.
        assertTrue(sent.description, sent.description.matches("http://\\S+/media/gifs/party\\.gif"));
        waitFor("the post screen closed", post::isFinishing);
    }

    @Test
    public void aGifSearchWithoutMatchesHidesTheGrid() {
        pointGifSearchAtStandIn();
        DemoLogin.login("demo@example.com", "demo1234");
        // Built with no intent after a plain login, the way the search screen looks when opened on
        // its own.
        TenorGifActivity search = Robolectric.buildActivity(TenorGifActivity.class).setup().get();
        waitFor("the trending GIFs", () -> gifs(search).getChildCount() == 8);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("no such gif", true);
        waitFor("the grid hidden", () -> search.findViewById(R.id.rvGIF).getVisibility() == View.GONE);
        search.findViewById(R.id.llBack).performClick();
        // Leaving through Back without picking a GIF sets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    @Test
    public void aPictureNoLongerOnTheDeviceIsNotCropped() throws Exception {
        DemoLogin.login("demo@example.com", "demo1234");
        // Creating and then deleting a temp file gives a file Uri with a real-looking name that no
        // longer exists on the device.
        File gone = File.createTempFile("picked", ".png");
        gone.delete();
        ArrayList<unnamed.ImageSelection> picked = new ArrayList<>();
        picked.add(new unnamed.ImageSelection(Uri.fromFile(gone)));
        // The cropper is fed ImageSelection items directly under "list_of_uris", skipping the
        // gallery and the post screen.
        FeedsImageCropperActivity cropper = Robolectric.buildActivity(FeedsImageCropperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedsImageCropperActivity.class)
                        .putParcelableArrayListExtra("list_of_uris", picked)).setup().get();
        cropper.getSupportFragmentManager().executePendingTransactions();
        cropper.findViewById(R.id.btnSave).performClick();
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // The toast must name the missing file, and the cropper hides both the image and the Save
        // button instead of cropping.
        assertTrue(toast, toast.contains(gone.getName()));
        assertEquals(View.GONE, cropper.findViewById(R.id.ivCroppedImage).getVisibility());
        assertEquals(View.GONE, cropper.findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void editOwnPostFromTheFeed() {
        MainActivity main = FeedDetailTest.openFeedScreen();
        RecyclerView list = main.findViewById(R.id.rvPosts);
        FeedDetailTest.row(list, R.id.tvFeedTitle, "Charity run photos").findViewById(R.id.ivPostOptions).performClick();
        // The options icon opens a popup window, which is reached through the application's
        // shadow, not the view tree.
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvOptionEdit).performClick();
        // Editing reuses CreatePostActivity. The title is awaited because the existing post's text
        // arrives after the screen is set up.
        CreatePostActivity edit = Robolectric.buildActivity(CreatePostActivity.class, nextStarted(main)).setup().get();
        EditText title = edit.findViewById(R.id.edPostTitle);
        waitFor("the post's text", () -> "Charity run photos".contentEquals(title.getText()));
        title.setText("Charity run: all photos");
        edit.findViewById(R.id.btnPost).performClick();
        waitFor("the edit on the server", () -> FeedArea.of(server.state()).posts.stream()
                .anyMatch(p -> "Charity run: all photos".equals(p.title)));
        // row throws AssertionError when no row matches. Catching it turns that into false so the
        // wait retries, and the list is laid out again on each try.
        waitFor("the edited row", () -> {
            DemoLogin.layOut(list);
            try {
                return FeedDetailTest.row(list, R.id.tvFeedTitle, "Charity run: all photos") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }
}
