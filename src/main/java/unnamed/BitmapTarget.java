/*
 * Specializes the decoder base for Bitmap and gives each instance its own new BitmapPoolImpl.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends ImageDecoderBase<Bitmap> {
    public final BitmapPool transition = new BitmapPoolImpl();
}
