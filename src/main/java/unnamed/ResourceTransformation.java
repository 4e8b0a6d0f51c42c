/*
 * Glide Key that can also transform a Resource of T for a target width and height, given a
 * Context.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface ResourceTransformation<T> extends Key
{

    public abstract Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
