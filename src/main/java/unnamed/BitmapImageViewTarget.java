/*
 * Shows a loaded Bitmap in the wrapped ImageView. The resource arrives untyped and is cast, so a
 * resource that is not a Bitmap throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends AnimatableImageViewTarget {
    public BitmapImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override // unnamed.AnimatableImageViewTarget
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) this.view).setImageBitmap(bitmap);
    }
}
