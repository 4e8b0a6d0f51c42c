/*
 * Draws a row of page dots in a band beneath a RecyclerView's items. getItemOffsets reserves that
 * band under every child, and onDrawOver paints into it after the children are drawn: first one
 * faint dot per adapter item, then one dark dot whose position follows the scroll offset of the
 * first visible child. The single Paint is recolored before each pass, so the faint pass must run
 * before the highlight pass for the dark dot to land on top.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once, when the class loads, from the system display metrics; every size below is a dp
     * count multiplied by it.
     */
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    public final int bottomOffset;

    public final float dotSize;

    public final float dotGap;

    public final Interpolator interpolator;

    public final Paint paint;


    public PageIndicatorDecoration() {
        // At density 2 this gives a 40 px band, 8 px dots and 16 px gaps between dots.
        bottomOffset = (int) (20 * displayDensity);
        dotSize = 4 * displayDensity;
        dotGap = 8 * displayDensity;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();

        paint.setStrokeWidth(4 * displayDensity);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Applied to every child, so each item gets the same bottom inset and the dots are drawn
        // into that space.
        outRect.bottom = this.bottomOffset;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Requires an adapter to be set; every adapter item gets one dot.
        final int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        final float totalLength = dotSize * itemCount;
        // With 3 items at density 1: 4 * 3 = 12 of dots plus 2 * 8 = 16 of gaps gives 28, so
        // drawing starts at (width - 28) / 2.
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        final float indicatorPosY = parent.getHeight() + 8 - bottomOffset / 2F;

        // Runs before the layout manager lookup, so the faint dots appear even when no position is
        // visible.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        // The cast requires the RecyclerView to use a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // The first visible position is treated as the current page.
        final int activePosition = layoutManager.findFirstVisibleItemPosition();

        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        int left = 0;
        int width = 0;
        final View activeChild = layoutManager.findViewByPosition(activePosition);

        if (activeChild != null) {
            left = activeChild.getLeft();
            width = activeChild.getWidth();
            int right = activeChild.getRight();
        }

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        final float progress = mapValueFromRangeToRange(
                0,
                width,
                left * -1,
                0, 1,
                interpolator
        );

        // Progress is the fraction of the active child scrolled off its left edge, eased by the
        // interpolator: a child 1000 wide with left -250 maps to 0.25 before easing.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }


    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        // width of item indicator including padding
        final float itemWidth = dotSize + dotGap;

        float start = indicatorStartX;
        // Faint color for every dot; drawHighlights sets its own color afterwards.
        paint.setColor(0x33000000);

        for (int i = 0; i < itemCount; i++) {
            // Start is used as the circle centre and advances by one dot plus one gap for each
            // item.
            c.drawCircle(start, indicatorPosY, dotSize / 2F, paint);
            start += itemWidth;
        }
    }


    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                int highlightPosition, float progress, int itemCount) {
        paint.setColor(0xDE000000);

        // width of item indicator including padding
        final float itemWidth = dotSize + dotGap;

        // Zero progress means the active child sits at left 0.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, dotSize / 2F, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = dotGap * progress + dotSize * progress;

            // The dark dot slides towards the next dot by progress times one dot-plus-gap step; at
            // progress 0.5 with density 1 it moves 6 to the right.
            c.drawCircle(highlightStart + partialLength, indicatorPosY, dotSize / 2F, paint);
        }
    }

    /**
     * Set a value on a range based on a value in another range. Optional interpolation can
     * be added as well.
     *
     * @param fromMin       Range min to map from.
     * @param fromMax       Range max to map from.
     * @param fromPercent   Value within [fromMin, fromMax] whose relative position is mapped
     *                      to the corresponding value in the second range.
     * @param toMin         Range min to map to.
     * @param toMax         Range max to map to.
     * @param interpolator  Optional interpolator for customizing the result.
     *
     * @return              The mapped value in the range [toMin, toMax] based on its position
     *                      within [fromMin, fromMax].
     */
    private float mapValueFromRangeToRange(float fromMin, float fromMax, float fromPercent, float toMin, float toMax, Interpolator interpolator) {
        // Relative position inside the source range: fromPercent 250 in [0, 1000] gives 0.25.
        float toPercent = (fromPercent - fromMin) / (fromMax - fromMin);

        // A null interpolator keeps the linear fraction.
        toPercent = interpolator != null ? interpolator.getInterpolation(toPercent) : toPercent;

        // Scales the fraction into [toMin, toMax]; with 0 and 1 the eased fraction is returned
        // unchanged.
        return toPercent * (toMax - toMin) + toMin;
    }
}
