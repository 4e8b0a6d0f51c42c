/*
 * Wraps a non-null Drawable as a loadable resource. initialize asks the platform to prepare the
 * bitmap, or a GIF's first frame, before it is drawn; get hands out a fresh drawable on each call
 * where it can.
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

 public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable{
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null argument fails here with this message, so drawable is never null afterwards.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // newDrawable gives each caller its own instance sharing the same state, so changing
        // bounds or alpha on one does not affect others; without a constant state the shared
        // original is returned.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
