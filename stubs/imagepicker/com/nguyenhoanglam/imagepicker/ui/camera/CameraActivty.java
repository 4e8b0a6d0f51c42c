// Stands in for the ImagePicker library (com.nguyenhoanglam.imagepicker, not served): the capture
// screen (the library's own spelling). It has the device's camera app take a picture into a new
// media-store entry and returns it as the "ImagePickerImages" extra.
package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

/** Asks the camera app for a picture and hands it back, or cancels when none was taken. */
public class CameraActivty extends Activity {
    private static final int REQUEST_CAPTURE = 102;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = getIntent().getParcelableExtra(Config.EXTRA_CONFIG);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        // A SavePath with isFullPath set adds no folder here, so the capture lands in the media
        // store's default place, whereas the library saves it into that full path.
        if (config != null && config.pickerMode != null && !config.pickerMode.isFullPath) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + config.pickerMode.path);
        }
        output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Image> captured = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        if (resultCode == RESULT_OK) {
            try (Cursor cursor = getContentResolver().query(output, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    captured.add(new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                }
            }
        }
        if (captured.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, captured));
        }
        finish();
    }
}
