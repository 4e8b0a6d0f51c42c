/*
 * Scans the device's external image store in a runnable and reports through an image-load
 * listener's handler. ScanTask reads id, name, path and bucket for each image and walks rows
 * newest first. It keeps only rows whose file exists and can group them into albums by bucket. The
 * image list and album list, or an error, are posted to the handler of the callback's loader, so
 * delivery happens on that handler's thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class MediaScanner {

    public Context context;
    public ExecutorService executor;

    /**
     * Column order matters, because run reads projection[0] to projection[3] as id, name, path and
     * bucket.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };

    public MediaScanner(Context context) {
        this.context = context;
    }

    public class ScanTask implements Runnable {

        public boolean grouped;
        public ImageLoadCallback callback;

        public ScanTask(boolean grouped, ImageLoadCallback callback) {
            this.grouped = grouped;
            this.callback = callback;
        }

        @Override
        public void run() {
            final ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The query sorts ascending by date added, and the loop walks from last to first, so
            // results come out newest first.
            String sortOrder = MediaStore.Images.Media.DATE_ADDED;
            Cursor cursor = resolver.query(uri, projection, null, null, sortOrder);
            // A null cursor is reported as a NullPointerException error. callback must be an
            // ImageLoadListener for the casts to succeed.
            if (cursor == null) {
                ((ImageLoadListener) callback).loader.handler.post(new LoadErrorTask((ImageLoadListener) callback, new NullPointerException()));
                return;
            }

            final ArrayList<ImageItem> allImages = new ArrayList<>(cursor.getCount());
            // Insertion order keeps albums in the order their newest image was met. The map is
            // null when grouping is off.
            final Map<String, ImageAlbum> groups = grouped ? new LinkedHashMap<>() : null;

            // An empty result fails moveToLast, so empty lists are posted.
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String bucket = cursor.getString(cursor.getColumnIndex(projection[3]));
                    File file = null;

                    if (!TextUtils.isEmpty(path)) {
                        try { file = new File(path); } catch (Exception ignored) {}
                    }

                    // Rows with an empty path or a missing file are dropped from both the list and
                    // the albums.
                    if (file != null && file.exists()) {
                        ImageItem photo = new ImageItem(id, name, path);
                        allImages.add(photo);

                        if (groups != null) {
                            // A null bucket is a valid map key, so all such images share one album
                            // built with a null name.
                            ImageAlbum group = groups.get(bucket);
                            if (group == null) {
                                group = new ImageAlbum(bucket);
                                groups.put(bucket, group);
                            }

                            group.images.add(photo);
                        }
                    }
                } while (cursor.moveToPrevious());
            }

            cursor.close();

            // Albums stay null when grouping is off, and both results go to the loader's handler.
            final ArrayList<ImageAlbum> albums = groups != null ? new ArrayList<>(groups.values()) : null;
            ((ImageLoadListener) callback).loader.handler.post(new LoadResultTask((ImageLoadListener) callback, allImages, albums));
        }

    }
}
