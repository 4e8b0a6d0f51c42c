/*
 * Keeps a view shifted by offsetTop and offsetLeft from a recorded layout position. layoutTop and
 * layoutLeft start at 0 and are set only from outside this class.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import android.view.View;

/**
 * Helper for applying vertical and horizontal offsets to a view.
 */
public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int offsetTop;
    public int offsetLeft;
    public int layoutLeft;

    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void updateOffsets() {
        // Moves the view by the wanted offset minus its current offset, so repeating the call
        // changes nothing. For example, layoutTop 100, top 110 and offsetTop 25 move the view by
        // 15, to 125.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        if(verticalOffsetEnabled && offsetTop != offset) {
            this.offsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
