/*
 * Holds a bitmap together with a pool object: get returns the bitmap, c reports Bitmap.class, a
 * calls prepareToDraw, b returns gb0.f of the bitmap, and d hands the bitmap to the pool's b
 * method.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapResourceWrapper implements i40, e40 {
    public final Bitmap bitmap;
    public final s40 pool;

    /**
     * Returns null for a null bitmap, whereas the constructor passes both arguments to
     * ParcelUtils.checkNotNull.
     */
    public static BitmapResourceWrapper obtain(Bitmap bitmap, s40 bitmapPool) {
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResourceWrapper(bitmap, bitmapPool);
        }
    }

    public BitmapResourceWrapper(Bitmap bitmap, s40 bitmapPool) {
        ParcelUtils.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmap = (Bitmap) bitmap;
        ParcelUtils.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = (s40) bitmapPool;
    }

    @Override
    public void a() {
        this.bitmap.prepareToDraw();
    }

    @Override
    public int b() {

        return gb0.f(this.bitmap);
    }

    @Override
    public Class<Bitmap> c() {
        return Bitmap.class;
    }

    @Override
    public Object get() {
        return this.bitmap;
    }

    @Override
    public void d() {
        this.pool.b(this.bitmap);
    }


}
