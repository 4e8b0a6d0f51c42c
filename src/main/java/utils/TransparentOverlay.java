/*
 * Plain view that consumes every touch delivered to it, so the views beneath get none while it is
 * visible and on top.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A see-through layer laid over a screen while a choice is open on top of it (the share options
 * of the appreciation messages): while it is visible it takes the touches, so the views beneath
 * do not react.
 */
public class TransparentOverlay extends View {

    public TransparentOverlay(Context context) {
        super(context);
    }

    public TransparentOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, including down, claims the whole gesture.
        return true;
    }
}
