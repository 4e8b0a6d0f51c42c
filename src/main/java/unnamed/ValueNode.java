/*
 * BaseSize subclass built with 0 as the first constructor argument, whose getValue returns the
 * inherited value field.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class ValueNode extends BaseSize {

    public ValueNode(float value, Object item) {
        super(0, value, item);
    }

    @Override
    @Deprecated
    public float getValue() {
        return value;
    }
}
