/*
 * Linear layout manager whose generated layout params get an equal share of the list's inner size
 * along its orientation, recomputed from the current item count whenever params are created.
 */
package utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose items share the list's width (or height, when vertical) equally,
 * so a short row of labels fills the whole bar.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanned(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return spanned(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanned(super.generateLayoutParams(lp));
    }

    /**
     * All three generate paths funnel through here, so default, XML and converted params are sized
     * alike; the opposite dimension is left untouched.
     */
    private RecyclerView.LayoutParams spanned(RecyclerView.LayoutParams params) {
        // The floor of 1 keeps an empty adapter from dividing by zero, in which case the single
        // share is the whole inner extent.
        int count = Math.max(1, getItemCount());
        if (getOrientation() == HORIZONTAL) {
            // Integer division: 1000px wide with 20px padding on each side and 3 items gives 320px
            // each; with 7 items each gets 137px and 1px stays unused.
            params.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        } else {
            params.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
        }
        return params;
    }
}
