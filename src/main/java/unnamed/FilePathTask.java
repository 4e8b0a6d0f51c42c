/*
 * Does the conversion off the main thread, because copying a content Uri reads the whole file. The
 * location is passed as the task's first argument, and the path is the task's String result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Turns a picked picture's location into a file path that can be uploaded: a path is kept as it
 * is; a content Uri is copied into the app's cache by FileUtils2.getPath and the copy's path is
 * returned (null when it can't be read).
 */
public final class FilePathTask extends AsyncTask<String, Void, String> {
    private final Context context;

    public FilePathTask(Context context) {
        // Keeps the application context so that a running task holds no reference to the screen
        // that started it.
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... paths) {
        // Only the first argument is read.
        String path = paths[0];
        if (path == null || !path.startsWith("content://")) {
            return path;
        }
        return FileUtils2.getPath(context, Uri.parse(path));
    }
}
