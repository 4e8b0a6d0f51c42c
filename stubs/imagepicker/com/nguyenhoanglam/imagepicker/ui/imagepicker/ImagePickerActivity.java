// Stands in for the ImagePicker library (com.nguyenhoanglam.imagepicker, not served): the gallery
// screen. It lists the device's images from the media store; the picks come back to the caller as
// the "ImagePickerImages" extra, as the library returns them.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;

import java.io.File;
import java.util.ArrayList;

/** Lists the images, lets the user tick up to the limit, and returns them on Done. */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 101;

    private Config config;
    private final ArrayList<Image> images = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(Config.EXTRA_CONFIG);
        if (config == null) {
            config = new Config();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.backgroundColor != null) {
            root.setBackgroundColor(Color.parseColor(config.backgroundColor));
        }
        TextView title = new TextView(this);
        title.setText(config.imageTitle);
        root.addView(title);
        if (config.showCamera) {
            Button camera = new Button(this);
            camera.setText("Camera");
            camera.setOnClickListener(v -> startActivityForResult(
                    new Intent(this, CameraActivty.class).putExtra(Config.EXTRA_CONFIG, config), REQUEST_CAMERA));
            root.addView(camera);
        }
        list = new ListView(this);
        // folderMode and the toolbar, status-bar, icon and progress-bar colours are read by
        // nothing here; the library opens on a folder list when folderMode is set and tints its
        // bars with those colours.
        list.setChoiceMode(config.multipleMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(config.doneTitle == null ? "Done" : config.doneTitle);
        done.setOnClickListener(v -> finishWith(checkedImages()));
        root.addView(done);
        setContentView(root);

        loadImages();
        ArrayList<String> names = new ArrayList<>();
        for (Image image : images) {
            names.add(image.name);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (checkedImages().size() > config.maxSize) {
                list.setItemChecked(position, false);
                Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show();
            }
        });
        if (config.restoreSelection && config.selectedImages != null) {
            for (Image picked : config.selectedImages) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).path.equals(picked.path)) {
                        list.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    /** The media store's images whose files exist, newest first. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (path != null && new File(path).exists()) {
                    images.add(new Image(cursor.getLong(0), cursor.getString(1), path));
                }
            }
        }
    }

    private ArrayList<Image> checkedImages() {
        ArrayList<Image> picked = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(images.get(i));
            }
        }
        return picked;
    }

    private void finishWith(ArrayList<Image> picked) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, picked));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture always ends the screen here, whatever returnAfterCapture holds; in the library
        // a false returnAfterCapture keeps the picker open with the new image added to the list.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> captured = data.getParcelableArrayListExtra(Config.EXTRA_IMAGES);
            ArrayList<Image> picked = checkedImages();
            if (captured != null) {
                picked.addAll(captured);
            }
            finishWith(picked);
        }
    }
}
