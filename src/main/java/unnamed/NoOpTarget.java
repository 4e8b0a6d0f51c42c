/*
 * An abstract Glide Target that supplies an empty onDestroy and leaves every other Target callback
 * to subclasses.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class NoOpTarget<Z> implements Target<Z> {
    @Override
    public void onDestroy() {
    }
}
