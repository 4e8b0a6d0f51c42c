/*
 * Edits the signed-in user's profile by going the way a user does, from MyProfile's edit button,
 * and then checks the result in the fake server's state. The photo test sets up everything the
 * camera path needs: a resolvable capture intent, granted permissions and a registered
 * FileProvider. It writes the camera's output file itself and feeds the result back to the screen.
 * It then crops, saves and fetches the uploaded picture over HTTP from the fake server.
 */
package activity.userprofile;

import static activity.userprofile.LoginActivityTest.shows;
import static activity.userprofile.MyProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.root.cerra_rewards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.State;
import testsupport.ServerTest;

/** Job: edit my profile and photo, from MyProfile's edit button. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends ServerTest {

    /**
     * Waits for MyProfile to show the name before clicking edit, then opens EditProfile with the
     * intent MyProfile started.
     */
    EditProfile openFromMyProfile() {
        signIn(server.state(), "demo@example.com");
        MyProfile profile = Robolectric.buildActivity(MyProfile.class).setup().get();
        waitFor("my profile", () -> shows(profile, "Alex Tan"));
        profile.findViewById(R.id.edit).performClick();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, nextStarted(profile)).setup().get();
        // The fields fill in only after the profile loads, so a first name of "Alex" marks the
        // screen as ready to edit.
        waitFor("the fields", () -> "Alex".equals(edit.firstNameField.getText().toString()));
        return edit;
    }

    @Test
    public void newNameAndCameraPhotoAreSavedAndTheServerServesThePhoto() throws Exception {
        EditProfile edit = openFromMyProfile();
        // The phone has a camera app, and the user allows the camera and storage.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a handler for ACTION_IMAGE_CAPTURE makes the camera intent resolve, so the
        // app offers the camera option.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone installs the app's FileProvider when it starts the app.
        Robolectric.buildContentProvider(FileProvider.class).create(edit.getPackageManager()
                .resolveContentProvider("com.root.cerra_rewards.file_provider", PackageManager.GET_META_DATA));

        edit.findViewById(R.id.changePhoto).performClick();
        // The chooser is started for a result, and the test keeps that intent so it can answer the
        // same request later.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The camera writes its picture to the file the app handed it through the FileProvider.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The JPEG is written to pickImageResult.jpeg in the external cache dir, where the screen
        // reads the camera result from.
        try (FileOutputStream out = new FileOutputStream(new File(edit.getExternalCacheDir(), "pickImageResult.jpeg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen must take the picture from the file
        // written above.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null);
        // Cropping becomes possible only after the image has loaded into the crop view, so the
        // test waits for a 500 by 500 crop to come back non-null.
        waitFor("the picture to crop", () -> edit.cropImageView.getCroppedImage(500, 500) != null);
        edit.cropConfirmButton.performClick();
        edit.firstNameField.setText("Alexander");
        edit.address1Field.setText("1 Harbourfront Walk");
        edit.saveView.performClick();

        State.User user = server.state().user(101);
        // The stored picture path starts with media/profile_pics/ followed by the user's pk 101
        // and an underscore.
        waitFor("the saved profile", () -> "Alexander".equals(user.firstName) && "1 Harbourfront Walk".equals(user.address)
                && user.profilePicUrl.startsWith("media/profile_pics/101_"));
        waitFor("the success message", () -> shows(edit, edit.getString(R.string.updated_successfully)));
        // The path is relative, so it is appended to the server's base URL; a 200 with a non-empty
        // body shows the upload was stored and is served.
        HttpURLConnection media = (HttpURLConnection) new URL(server.url() + user.profilePicUrl).openConnection();
        assertEquals(200, media.getResponseCode());
        try (InputStream in = media.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void blankFirstNameIsRefused() {
        EditProfile edit = openFromMyProfile();
        // A single space counts as blank and is refused, and the stored first name stays "Alex".
        edit.firstNameField.setText(" ");
        edit.saveView.performClick();
        waitFor("the error", () -> shows(edit, edit.getString(R.string.please_enter_first_name)));
        assertEquals("Alex", server.state().user(101).firstName);
    }
}
