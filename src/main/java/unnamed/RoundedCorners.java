/*
 * A bitmap transformation that rounds an image's corners by a fixed radius, with cache identity,
 * equality and hash all based on that radius.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCorners extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);
    public final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // A radius of zero or less throws IllegalArgumentException.
        Preconditions.checkArgument(roundingRadius > 0b0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as four big-endian bytes after the class id, e.g. 16 gives 00 00 00
        // 10, so different radii yield different disk cache keys.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(this.roundingRadius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap,
                               int outWidth, int outHeight) {

        // Only the radius is used; outWidth and outHeight do not change the result.
        return TransformationUtils.roundedCorners(bitmapPool,bitmap,this.roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;

        if(o instanceof RoundedCorners){
            RoundedCorners other = (RoundedCorners) o;
            isEqual = this.roundingRadius == other.roundingRadius;
        } else {
            isEqual = false;
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = Util.hashCode(this.roundingRadius) * 31;
        return result - 569625254;
    }

}
