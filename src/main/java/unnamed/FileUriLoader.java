/*
 * Resolves content Uris to local Files: b accepts a Uri only when ParcelUtils.isMediaUri approves
 * it, a pairs a wa0 built from the Uri with a FileUriFetcher, and the factory creates loaders
 * bound to its Context. The fetcher does the actual lookup in f by querying the single _data
 * column and reports the outcome through the callback, either a File or a FileNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileUriLoader implements b60 {
  public final Context context;

  public FileUriLoader(Context context) {
    this.context = context;
  }

  @Override
  public b60.a a(
      Object model, int width, int height, p20 options) {
    Uri uri = (Uri) model;
    return new b60.a<>(new wa0(uri), new FileUriFetcher(context, uri));
  }

  @Override
  public boolean b(Object model) {
    return ParcelUtils.isMediaUri((Uri) model);
  }

  /** Factory for loading {@link File}s from {@link Uri}s. */
  public static final class FileUriLoaderFactory implements c60<Uri, File> {
    public final Context context;

    public FileUriLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public b60<Uri, File> b(f60 multiFactory) {
      return new FileUriLoader(context);
    }


  }

  /** Fetches a {@link File} using a {@link ContentResolver}. */
  public static class FileUriFetcher implements x20<File> {
    /**
     * Only the _data column is requested; getColumnIndexOrThrow throws IllegalArgumentException if
     * the cursor lacks it, and that exception escapes f rather than reaching the callback.
     */
    public static final String[] PROJECTION = new String[] {"_data"};

    public final Context context;
    public final Uri uri;

    public FileUriFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public Class<File> a() {
      return File.class;
    }

    @Override
    public void b() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public c20 e() {
      return c20.LOCAL;
    }

    @Override
    public void f(p10 priority, x20.a<? super File> callback) {
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);

      String path = null;
      // A null cursor or an empty result leaves path null, which the check below reports as
      // FileNotFoundException.
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            path = cursor.getString(columnIndex);
          }
        }finally {
          // The cursor is closed even when reading the row throws.
          cursor.close();
        }
      }

      if (TextUtils.isEmpty(path)) {
        callback.c(new FileNotFoundException("Failed to find file path for: " + uri));
        return;
      }

      callback.d(new File(path));
    }

  }
}
