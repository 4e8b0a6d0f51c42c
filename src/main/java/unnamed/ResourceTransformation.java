package unnamed;

import android.content.Context;

public interface ResourceTransformation<T> extends Key
{

    public abstract Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
