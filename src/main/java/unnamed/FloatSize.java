/*
 * Size whose float width and height are stored by BaseSize; getWidth returns the inherited width
 * field unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class FloatSize extends BaseSize
{
    public FloatSize(float width, float height)
    {
        super(width, height);
    }

    @Override
    public float getWidth()
    {
        return width;
    }
}
