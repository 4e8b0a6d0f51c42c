/*
 * Implements BitmapPool without any reuse: a and e each create a new bitmap with
 * Bitmap.createBitmap, b recycles the bitmap it is given, and c and d do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPoolImpl implements BitmapPool {
    @Override
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void b(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public void c(int level) {

    }

    @Override
    public void d() {
    }

    @Override
    public Bitmap e(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
