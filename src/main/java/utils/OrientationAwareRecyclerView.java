/*
 * Recycler view that declines to intercept a move whose horizontal travel from the down point
 * exceeds its vertical travel, so nested horizontal lists keep sideways drags; every other event
 * goes through the normal intercept logic.
 */
package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that holds horizontal lists (the dashboard's sections): a mainly sideways drag
 * is left to the inner list instead of scrolling this one.
 */
public class OrientationAwareRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public OrientationAwareRecyclerView(Context context) {
        super(context);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // The down coordinates are the reference for every later move of the same gesture.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // For example, a move of 30px across and 10px down returns false and leaves the
            // gesture to the child; equal travel falls through to super.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
