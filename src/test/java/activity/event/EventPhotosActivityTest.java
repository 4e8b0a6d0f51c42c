/*
 * Robolectric tests that drive the event photo screens against the test server: the gallery
 * reached from an event's detail, the photo viewer, the download and share actions, and the
 * see-all screen's bulk download. openGallery gives each test a gallery that already holds its
 * three photos. grid and touch turn a grid position into real touch events, so selection and tap
 * handling run through the views' own listeners. photo reads the server's stored state, so each
 * test can check what an action really changed there and not only what the screen shows. Every
 * test starts from the server state ServerTest provides; the counts and keys asserted here (three
 * photos, keys 1 to 3, position 0 being photo 3) depend on it.
 */
package activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.LoginActivityTest;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowLooper;

import server.EventsArea;

import testsupport.ServerTest;


/** An event's photo gallery, from the event detail's photos button. */
@RunWith(RobolectricTestRunner.class)
public class EventPhotosActivityTest extends ServerTest {

    /** Drawer → events → the town hall → photos. */
    EventPhotosActivity openGallery() {
        // Row 1 of the events list is the event these tests use; the wait below relies on that
        // event having exactly three photos.
        EventDetailActivity detail = EventDetailActivityTest.openRow(EventDetailActivityTest.openEvents(server), 1);
        detail.findViewById(R.id.btnPhotos).performClick();
        // Robolectric records a started activity but does not launch it, so the test takes the
        // recorded intent and builds the next screen from it itself.
        Intent photos = nextStarted(detail);
        EventPhotosActivity gallery = Robolectric.buildActivity(EventPhotosActivity.class, photos).setup().get();
        // The photos arrive from the server asynchronously, so the test waits for all three and
        // for the pager adapter before reading anything. Idling the main looper afterwards runs
        // any UI work the load posted before the caller touches views.
        waitFor("the photos", () -> gallery.allPhotos.size() == 3 && gallery.pagerAdapter != null);
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /** The grid of the first tab (all photos: the users' newest first, then the organizer's). */
    static RecyclerView grid(EventPhotosActivity gallery) {
        // Laid out in the screen's window, as the phone shows it.
        ShadowLooper.idleMainLooper();
        // Fragment 0 of the pager adapter holds the all-photos grid; requireView throws if that
        // fragment's view does not exist yet, which is why the looper is idled just before.
        return gallery.pagerAdapter.fragments.get(0).requireView().findViewById(R.id.rvEventImages);
    }

    /** A finger on the photo at this position: held for a long press, or lifted at once for a tap. */
    static void touch(RecyclerView grid, int position, boolean hold) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only positions visible in the grid can be touched.
        View photo = grid.findViewHolderForAdapterPosition(position).itemView;
        // The touch lands at the item's centre in the grid's coordinates; for example, an item
        // with left 0 and width 200 is hit at x = 100.
        float x = photo.getLeft() + photo.getWidth() / 2f;
        float y = photo.getTop() + photo.getHeight() / 2f;
        // Both events share this down time, so the grid treats them as one gesture; the up event's
        // own time is read after any hold.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Advancing the main looper past the long-press timeout, plus a 100 ms margin, runs
            // the pending long-press callback before the finger lifts; without a hold the
            // immediate up is read as a tap.
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns the server's stored photo with this key, or null when none has it, so tests can wait
     * for a photo to appear or disappear.
     */
    EventsArea.Photo photo(int pk) {
        return EventsArea.of(server.state()).photos.stream().filter(p -> p.pk == pk).findFirst().orElse(null);
    }

    @Test
    public void browsesTheEventsPhotosAndUploadsACameraPhotoAfterConfirmingNoTitle() throws Exception {
        EventPhotosActivity gallery = openGallery();
        // Three tabs in the pager, and the three photos split into two user photos and one
        // organizer photo titled "Stage".
        assertEquals(3, gallery.pagerAdapter.getCount());
        assertEquals(2, gallery.userPhotos.size());
        assertEquals("Stage", gallery.organizerPhotos.get(0).title);

        // The phone has a camera app, and the user allows the camera and storage.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a resolver for ACTION_IMAGE_CAPTURE and granting both permissions up front
        // set up the device that the add-photo flow runs on.
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.addPhotoButton.performClick();
        // This is the intent that was started for a result; the same intent is passed back to
        // receiveResult below so the activity can match the result to its request.
        Intent chooser = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The camera writes its picture to the file the app named.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The 40x30 blue JPEG only has to decode; its name and the external cache directory must
        // match the file the app asked the camera to write.
        try (FileOutputStream out = new FileOutputStream(new File(gallery.getExternalCacheDir(), "pickImageResult.jpeg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the picture can only come from the file written
        // above.
        shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, null);
        // The crop view loads the picture asynchronously; a non-null cropped image shows it has
        // arrived before the crop button is pressed.
        waitFor("the picture to crop", () -> gallery.cropImageView.getCroppedImage(500, 500) != null);
        gallery.findViewById(R.id.CropImbtnageView1).performClick();
        // No title: the app asks first, and "yes" uploads the photo without one.
        gallery.findViewById(R.id.submit).performClick();
        TextView question = gallery.findViewById(R.id.title1);
        assertEquals(gallery.getString(R.string.sure_dont_want_title), question.getText().toString());
        gallery.findViewById(R.id.yes).performClick();

        // Key 4 is the first key after the three seeded photos; a null caption shows that the
        // "yes" path stored no title at all.
        waitFor("the uploaded photo", () -> photo(4) != null);
        assertNull(photo(4).caption);
        assertEquals(101, photo(4).owner);
        // The gallery reloads after the upload, so its user-photo list grows from two to three.
        waitFor("the gallery to show it", () -> gallery.userPhotos.size() == 3);
    }

    @Test
    public void ownPhotosAreSelectedAndDeletedOthersStayLocked() {
        EventPhotosActivity gallery = openGallery();
        RecyclerView grid = grid(gallery);
        // Position 1 is a colleague's photo: a long press selects nothing.
        touch(grid, 1, true);
        assertEquals(View.GONE, gallery.selectionMenu.getVisibility());
        // Position 0 is photo 3, the newest user photo and the viewer's own, so a long press there
        // starts a selection and shows the menu.
        touch(grid, 0, true);
        assertEquals(View.VISIBLE, gallery.selectionMenu.getVisibility());
        assertEquals("1 photo selected", gallery.selectedCountText.getText().toString());

        // Deleting asks first; only the dialog's positive button sends the delete.
        gallery.findViewById(R.id.ivDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server record and the gallery's list must lose the photo, and the menu hides
        // once nothing is selected.
        waitFor("the photo to go", () -> photo(3) == null && gallery.allPhotos.size() == 2);
        assertEquals(View.GONE, gallery.selectionMenu.getVisibility());
    }

    @Test
    public void tappingAPhotoOpensItAndItsOwnerChangesTheCaptionButNotToBlank() {
        EventPhotosActivity gallery = openGallery();
        touch(grid(gallery), 0, false);
        // A tap on photo 0 opens the zoom viewer, not a selection.
        Intent opened = nextStarted(gallery);
        assertEquals(ZoomImageViewActivity.class.getName(), opened.getComponent().getClassName());
        ZoomImageViewActivity viewer = Robolectric.buildActivity(ZoomImageViewActivity.class, opened).setup().get();
        // The viewer loads the caption asynchronously, so the test waits for the text and only
        // then checks the owner's edit button.
        waitFor("the photo's caption", () -> viewer.captionView.getText().toString().equals("Front row"));
        assertEquals(View.VISIBLE, viewer.editButton.getVisibility());

        viewer.editButton.performClick();
        EditText caption = viewer.captionDialog.findViewById(R.id.ed_caption);
        // The dialog's caption field is still empty here, so confirming leaves the dialog open
        // with an error and saves nothing; the same dialog is used again below.
        viewer.captionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(viewer.getString(R.string.enter_caption), caption.getError().toString());
        caption.setText("Front row seats");
        viewer.captionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A saved caption finishes the viewer with a result whose "refresh" extra is true.
        waitFor("the new caption", () -> "Front row seats".equals(photo(3).caption) && viewer.isFinishing());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void aSelectedPhotoIsDownloadedThroughTheDownloadService() {
        EventPhotosActivity gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(grid(gallery), 0, true);
        assertEquals(View.VISIBLE, gallery.selectionMenu.getVisibility());
        gallery.findViewById(R.id.ivDownload).performClick();
        // The click starts DownloadEventImageIntentService, which Robolectric only records, so the
        // test builds the service and handles the intent itself.
        Intent download = shadowOf(gallery.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadEventImageIntentService.class, download).create().handleIntent();
        waitFor("the saved message", () -> LoginActivityTest.shows(gallery, "Photo is saved to your phone"));
        // The saved file's name joins the photo's key and caption: photo 3 with caption "Front
        // row" gives "3_Front row.jpeg".
        File saved = new File(Environment.getExternalStorageDirectory(), "3_Front row.jpeg");
        assertTrue(saved.length() > 0);
        // The success carries the saved file's path, which the media scanner is given.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }

    @Test
    public void aSelectedPhotoIsSharedAsAFileToAnotherApp() {
        EventPhotosActivity gallery = openGallery();
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(grid(gallery), 0, true);
        gallery.findViewById(R.id.ivShare).performClick();
        Intent share = nextStarted(gallery);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        // The shared stream is a content URI under the app's file provider authority, not a file
        // path.
        assertEquals("com.root.cerra_rewards.file_provider", streams.get(0).getAuthority());
        // The photo is first written to "3.png" in external storage, named after its key, and the
        // content URI points at that file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "3.png").length() > 0);
    }

    @Test
    public void seeAllPhotosDownloadsEveryPhotoOfTheEventButNotOffline() {
        EventDetailActivity detail = EventDetailActivityTest.openRow(EventDetailActivityTest.openEvents(server), 1);
        detail.findViewById(R.id.tvSeeAllPhotos).performClick();
        SeeAllPhotoActivity all = Robolectric.buildActivity(SeeAllPhotoActivity.class, nextStarted(detail)).setup().get();
        // The download-all text is only checked once it is enabled, after all three photos have
        // loaded.
        waitFor("the photos", () -> all.photos.size() == 3 && all.downloadAllText.isEnabled());

        all.downloadAllText.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the confirm dialog's positive button queues the downloads; the idle then lets the
        // queued work run.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) all.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(3, downloads.getRequestCount());
        Set<String> queued = new HashSet<>();
        // The test does not know the download ids, so it probes ids 0 to 99 and collects each
        // existing request's URI; that range is ample for the three requests queued here.
        for (long id = 0; id < 100; id++) {
            if (downloads.getRequest(id) != null) {
                queued.add(shadowOf(downloads.getRequest(id)).getUri().toString());
            }
        }
        // Each photo is fetched from the server's media path; comparing sets makes the check
        // independent of order, and the count check above would catch any duplicate request.
        assertEquals(Set.of(server.url() + "media/event_photos/1.png", server.url() + "media/event_photos/2.png",
                server.url() + "media/event_photos/3.png"), queued);

        // Offline, nothing more is queued and the user is told.
        shadowOf((ConnectivityManager) all.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        all.downloadAllText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Still three requests: the offline attempt queued nothing.
        assertEquals(3, downloads.getRequestCount());
        waitFor("the offline message", () -> LoginActivityTest.shows(all, all.getString(R.string.no_internet_connection)));
    }
}
