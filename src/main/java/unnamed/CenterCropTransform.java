/*
 * Builds an options object holding one bitmap transformation, applied through the shared options
 * base with its boolean argument set to true.
 */
package unnamed;

import android.graphics.Bitmap;

public class CenterCropTransform extends OptionsBase<CenterCropTransform> {
    /**
     * @return A new instance.
     */
    public static CenterCropTransform of(ResourceTransformation<Bitmap> resourceTransformation) {
        return new CenterCropTransform().applyTransformation(resourceTransformation, true);
    }
}
