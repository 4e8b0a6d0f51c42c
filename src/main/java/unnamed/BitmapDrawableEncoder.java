/*
 * Encodes a BitmapDrawable into a file by taking its Bitmap, wrapping it with the shared bitmap
 * pool, and handing it to the Bitmap encoder. The encode strategy for given options is taken from
 * that same encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableEncoder implements OptionsAwareFactory
{
    public final BitmapPool bitmapPool;
    public final OptionsAwareFactory<Bitmap> encoder;

    public BitmapDrawableEncoder(final BitmapPool bitmapPool, final OptionsAwareFactory<Bitmap> encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(final Object toEncode, final File file, final EncodeOptions encodeOptions) {
        // The object must be a ResourceHolder holding a BitmapDrawable; any other type fails with
        // a ClassCastException.
        final BitmapDrawable bitmapDrawable = (BitmapDrawable)((ResourceHolder<Object>)toEncode).get();
        return this.encoder.encode(new BitmapResourceWrapper(bitmapDrawable.getBitmap(), this.bitmapPool), file, encodeOptions);
    }

    @Override
    public EncodeStrategy createWithOptions(final EncodeOptions encodeOptions) {
        return this.encoder.createWithOptions(encodeOptions);
    }
}
