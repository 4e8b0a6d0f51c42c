/*
 * Gives a Material shape corner a fixed radius that ignores the bounds passed in, with value-based
 * equality so that two instances holding the same size compare and hash alike.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        // The rectangle is never read, so every shape size gets the same radius back.
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize)) {
            return false;
        }
        return this.size == ((AbsoluteCornerSize) obj).size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }
}
