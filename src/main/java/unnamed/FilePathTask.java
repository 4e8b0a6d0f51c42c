package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked picture's location into a file path that can be uploaded: a path is kept as it
 * is; a content Uri is copied into the app's cache and the copy's path is returned (null when it
 * can't be read).
 */
public final class FilePathTask extends AsyncTask<String, Void, String> {
    private final Context context;

    public FilePathTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... paths) {
        String path = paths[0];
        if (path == null || !path.startsWith("content://")) {
            return path;
        }
        File copy = new File(context.getCacheDir(), "receipt_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
