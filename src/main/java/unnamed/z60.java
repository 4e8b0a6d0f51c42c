/*
 * Base for bitmap transforms. a() resolves the requested size, lets a subclass produce the result
 * through c, and wraps that result with the bitmap pool only when a different bitmap comes back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class z60 implements t20<Bitmap> {
   public abstract Bitmap c(s40 pool, Bitmap toTransform, int outWidth, int outHeight);

   @Override
   public final i40<Bitmap> a(Context context, i40<Bitmap> resource, int outWidth, int outHeight) {
      // gb0.m judges the size; as the message states, each dimension must be above zero or equal
      // to Integer.MIN_VALUE.
      if (gb0.m(outWidth, outHeight)) {
         s40 pool = m10.b(context).f;
         Bitmap toTransform = resource.get();
         // Integer.MIN_VALUE means the original size and is replaced before c runs; a 200x100
         // bitmap with both set to it gives c the values 200 and 100.
         if (outWidth == Integer.MIN_VALUE) {
            outWidth = toTransform.getWidth();
         }

         if (outHeight == Integer.MIN_VALUE) {
            outHeight = toTransform.getHeight();
         }

         Bitmap transformed = this.c(pool, toTransform, outWidth, outHeight);
         // When c returns the same bitmap, the original resource is returned unchanged; otherwise
         // the new bitmap is wrapped with y60.e using the pool.
         return !toTransform.equals(transformed) ? y60.e(transformed, pool) : resource;
      } else {
         throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
      }
   }
}
