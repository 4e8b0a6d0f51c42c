/*
 * Wraps an already loaded Drawable as a resource, ignoring the requested width, height and
 * options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public class DrawableDecoder implements DataDecoder {

    @Override
    public Resource2 decode(Object source, int width, int height, EncodeOptions options) throws IOException {
        Drawable data = (Drawable) source;
        // A null source gives a null resource rather than a wrapper.
        return data != null ? new WrappedDrawableResource(data) : null;
    }

    @Override
    public boolean handles(Object source, EncodeOptions options) throws IOException {
        Drawable drawable = (Drawable) source;
        // Accepts every source regardless of the options passed.
        return true;
    }

}
