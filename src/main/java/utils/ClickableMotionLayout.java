/*
 * Motion layout that leaves taps to its children and intercepts a gesture only once the finger has
 * moved vertically past a small threshold.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The dashboard's collapsing header: a MotionLayout that leaves taps to its children (the
 * buttons on the points card) and only takes the drags that move it.
 */
public class ClickableMotionLayout extends MotionLayout {
    private float downY;

    public ClickableMotionLayout(Context context) {
        super(context);
    }

    public ClickableMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            // Returning false on down lets the children receive the gesture first.
            return false;
        }
        // The threshold is 8dp in pixels: at density 2.0 the finger must move more than 16px up or
        // down before MotionLayout's own intercept logic is even consulted.
        return Math.abs(event.getY() - downY) > getResources().getDisplayMetrics().density * 8 && super.onInterceptTouchEvent(event);
    }
}
