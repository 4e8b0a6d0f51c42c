/*
 * Storage contract for a bitmap pool: lookup by size and config, insertion, size and log strings,
 * and removal through removeLast.
 */
package unnamed;

import android.graphics.Bitmap;

public interface LruPoolStrategy {
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    String logBitmap(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);

    String logBitmap(Bitmap bitmap);

    Bitmap removeLast();
}
