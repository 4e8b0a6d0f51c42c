/*
 * Lays out a single horizontal row for RecyclerView in which items are spaced half an item apart
 * and the item at the current scroll position sits in the horizontal centre. Scrolling is tracked
 * as a float pixel offset, scrollOffset, and the current index is that offset divided by
 * distancePerItem; doScroll clamps the offset to the list's ends, then re-lays the visible span
 * through layoutItems and layoutItem, which also scales each child by its distance from the
 * centre. Sizes come from measuring item 0 in onLayoutChildren, so items are taken to share one
 * size. A target position or restored state is applied on the next layout pass and cleared in
 * onLayoutCompleted, and reverseLayout flips the sign of every offset.
 */
package utils;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final int HORIZONTAL = OrientationHelper.HORIZONTAL;

    public OrientationHelper orientationHelper;

    public int horizontalOffset; // to keep the view in center when you are on top of it
    public int verticalOffset;
    public int firstVisibleCount; //the number of icons on the left side
    public int lastVisibleCount; //the number of icons on the right side

    public int itemSize; // item view size
    /**
     * Size across the scroll direction, the child's decorated height, used for vertical centring
     * and as the laid-out height.
     */
    public int itemBreadth;

    public float distancePerItem; // the offset per item.
    public float scrollOffset; // the offset which items start to draw.

    /**
     * A target index waiting for the next layout; set to NO_POSITION after each completed layout,
     * which means keep scrollOffset as it is.
     */
    public int currentPosition;
    /**
     * Restored state awaiting the next onLayoutChildren; cleared in onLayoutCompleted.
     */
    public SavedState pendingState;
    public boolean reverseLayout;

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns the distance actually scrolled, which is less than dx when an end of the list is
        // reached.
        return doScroll(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return 0;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    //  horizontal fixed offset computing
    public int getOffsetX(float offset) {
        // Pixels along x, truncated toward zero; getOffsetY keeps every child on the same row.
        return (int) offset;
    }

    // vertical fixed offset computing
    public int getOffsetY(float offset) {
        return 0;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        // < binds before ==, so in normal order a target before the first child gives -1
        // (leftward) and any other gives 1; reverseLayout swaps the two.
        final float direction = targetPosition < firstChildPos == !reverseLayout ? -1 : 1;
        return new PointF(direction, 0);
    }

    /**
     * Find the truly active child view.
     *
     * @return the active view center at the parent rect center.
     */
    public final int getCurrentPosition() {
        if (getChildCount() == 0) {
            return 0;
        }

        // Rounds the offset to an item index; under reverseLayout the index counts back from the
        // end, for example 5 items with a scroll index of -1 give 5 - 1 - 1 = 3.
        return !reverseLayout ? Math.abs(getScrollIndex()) : getItemCount() - Math.abs(getScrollIndex()) - 1;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // Scroll metrics are in items, not pixels: one item visible out of itemCount, positioned
        // at the current index, so the scrollbar thumb stays proportional.
        return getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return getCurrentPosition();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : getItemCount();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return getCurrentPosition();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : getItemCount();
    }

    public final int getScrollIndex() {
        // Math.round rounds halves up, so with distancePerItem 100 an offset of 240 gives index 2
        // and 250 gives 3.
        return Math.round(scrollOffset / distancePerItem);
    }

    public final float getMaxScrollOffset() {
        // With 5 items and distancePerItem 100 the offset ranges over 0..400 normally and -400..0
        // when reversed; getMinScrollOffset is the mirror image.
        return !reverseLayout ? (getItemCount() - 1) * distancePerItem : 0;
    }

    public final float getMinScrollOffset() {
        return !reverseLayout ? 0 : -(getItemCount() - 1) * distancePerItem;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // An empty adapter recycles every view and resets the offset, so a later refill starts at
        // item 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            this.scrollOffset = 0;
            return;
        }

        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createOrientationHelper(this, HORIZONTAL);
        }

        // Under RTL the layout is reversed on every pass, unless a pending state restores a saved
        // direction.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            reverseLayout = true;
        }


        // Item 0 is measured as the sample for every item, so all items are taken to share its
        // decorated size.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        itemSize = orientationHelper.getDecoratedMeasurement(scrap);
        itemBreadth = orientationHelper.getDecoratedMeasurementInOther(scrap);

        // Centres one item: with 1000 px of space and 200 px items horizontalOffset is 400, and
        // verticalOffset does the same across the height.
        horizontalOffset = (orientationHelper.getTotalSpace() - itemSize) / 2;
        verticalOffset = (getHeight() - getPaddingTop() - getPaddingBottom() - itemBreadth) / 2;

        // Items step by half their size, so neighbours overlap by half; 200 px items give a
        // distancePerItem of 100.
        distancePerItem = 0.5f * itemSize + 0;
        // How many indices to lay out on each side of the current one; with start padding 0 and
        // the numbers above, |(-200 - 0 - 400) / 100| + 1 = 7 to the left and |(1000 - 400) / 100|
        // + 1 = 7 to the right.
        firstVisibleCount = (int) Math.abs((-itemSize - orientationHelper.getStartAfterPadding() - horizontalOffset) / distancePerItem) + 1;
        lastVisibleCount = (int) Math.abs((orientationHelper.getTotalSpace() - horizontalOffset) / distancePerItem) + 1;

        // A pending restore replaces direction, target and offset; a saved position is usually
        // NO_POSITION because it is reset after each layout, so the restored offset is what
        // normally survives the next step.
        if (pendingState != null) {
            this.reverseLayout = pendingState.reverseLayout;
            this.currentPosition = pendingState.position;
            this.scrollOffset = pendingState.offset;
        }

        if (currentPosition != RecyclerView.NO_POSITION) {
            // A set target overrides any offset and places that index at the centre; position 2
            // with a step of 100 gives 200, or -200 reversed.
            this.scrollOffset = currentPosition * (reverseLayout ? -distancePerItem : distancePerItem);
        }

        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts again from the first item; currentPosition is left as it is.
        removeAllViews();
        this.scrollOffset = 0;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Clearing here makes a target or restored state apply to exactly one layout pass; later
        // passes keep scrollOffset.
        this.pendingState = null;
        this.currentPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // Copies the state and requests a layout, since the values are only applied in
            // onLayoutChildren.
            pendingState = new SavedState((SavedState) state);
            requestLayout();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // A restore not yet laid out is saved again unchanged so it is not lost.
        if (pendingState != null) {
            return new SavedState(pendingState);
        }

        SavedState state = new SavedState();
        // After a completed layout this is NO_POSITION, so on restore the saved offset, not a
        // position, decides where the row sits.
        state.position = this.currentPosition;
        state.offset = this.scrollOffset;
        state.reverseLayout = this.reverseLayout;
        return state;
    }

    public final void layoutItem(View child, float offset) {
        int childLeft = getOffsetX(offset);
        int childTop = getOffsetY(offset);

        // The left edge is the offset from the centred slot, and the top is always the vertical
        // centring offset.
        int l = childLeft + horizontalOffset;
        int t = childTop + verticalOffset;
        layoutDecorated(child, l, t, l + itemSize, t + itemBreadth);
        // use parent rect to compute ratio not the child's own width

        float d = Math.abs(offset + horizontalOffset - ((orientationHelper.getTotalSpace() - itemSize) / 2f));
        // d is how far the child's left edge sits from the centred left edge; overlap is what
        // remains of itemSize after subtracting d, floored at 0, and scale falls linearly as
        // overlap grows, so a child one itemSize or more away keeps scale 1.
        float overlap = itemSize - d;
        overlap = overlap > 0 ? overlap : 0;
        // scale
        float scale = -1 / (float) itemSize * overlap + 1;

        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    /**
     * Lays out the visible span around the current index, clamped to the item count; out-of-range
     * indices wrap modulo the count.
     */
    public final void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // Under reverseLayout the scroll index is negative, so it is negated into a non-negative
        // item index.
        int currentIndex = reverseLayout ? -getScrollIndex() : getScrollIndex();
        int rightItemIndex = currentIndex + lastVisibleCount;

        int itemCount = getItemCount();
        int leftItemIndex = currentIndex - firstVisibleCount;
        // The span is clamped to [0, itemCount): with current index 2, seven on each side and 5
        // items, left -5 becomes 0 and right 9 becomes 5, so items 0 to 4 are laid out.
        if (leftItemIndex < 0) {
            leftItemIndex = 0;
        }
        rightItemIndex = rightItemIndex > itemCount ? itemCount : rightItemIndex;

        float lastChildEndPosition = Float.MIN_VALUE;
        for (int i = leftItemIndex; i < rightItemIndex; i++) {
            int position = i;
            if (position >= itemCount) {
                position %= itemCount;
            } else if (position < 0) {
                position = -position % itemCount;
                position = position == 0 ? itemCount : position;
                position = itemCount - position;
            }
            View scrap = recycler.getViewForPosition(position);
            measureChildWithMargins(scrap, 0, 0);
            // Recycled views can carry transforms from an earlier layout, so rotation, scale and
            // alpha are reset before the new scale is applied.
            scrap.setRotation(0);
            scrap.setRotationY(0);
            scrap.setRotationX(0);
            scrap.setScaleX(1);
            scrap.setScaleY(1);
            scrap.setAlpha(1);

            // Offset relative to the scroll position: with a step of 100, item 3 at scrollOffset
            // 240 sits 60 px right of the centred slot.
            float childStartPosition = i * (reverseLayout ? -distancePerItem : distancePerItem);
            float offsetPosition = (childStartPosition - scrollOffset);
            layoutItem(scrap, offsetPosition);
            // Float.MIN_VALUE is the smallest positive float, so position 0 is inserted at index 0
            // while later, larger positions are appended, keeping children in ascending position
            // order.
            if (position > lastChildEndPosition) {
                addView(scrap);
            } else {
                addView(scrap, 0);
            }
            lastChildEndPosition = position;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        this.currentPosition = position;
        // onLayoutChildren recomputes the offset from currentPosition again on the layout that
        // requestLayout triggers.
        this.scrollOffset = position * (reverseLayout ? -distancePerItem : distancePerItem);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller asks this manager's computeScrollVectorForPosition for the
        // direction to travel.
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Do the scroll
     *
     * @param dx delta values of x axis.
     *
     * @return delta x.
     */
    public final int doScroll(int dx, RecyclerView.Recycler recycler) {
        // Nothing to scroll without children or movement; the orientation helper is created here
        // too in case scrolling comes before the first layout.
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createOrientationHelper(this, HORIZONTAL);
        }
        float scrollDelta = dx / 1.0f;
        if (Math.abs(scrollDelta) < 0.00000001f) {
            return 0;
        }
        float willScroll = scrollOffset + scrollDelta;
        // Clamps at the ends: with range 0..400, offset 380 and dx 50, dx becomes 20; with offset
        // 10 and dx -30, willScroll is -20 and dx becomes -30 - (-20) = -10.
        if (willScroll < getMinScrollOffset()) {
            dx = (int) (dx - ((willScroll - getMinScrollOffset()) * 1));
        } else if (willScroll > getMaxScrollOffset()) {
            dx = (int) ((getMaxScrollOffset() - scrollOffset) * 1);
        }

        float realScrollDelta = dx / 1.0f;
        scrollOffset += realScrollDelta;


        // Existing children are shifted first, then layoutItems scraps and rebuilds the visible
        // span around the new offset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float newOffset = child.getLeft() - horizontalOffset - realScrollDelta;
            layoutItem(child, newOffset);
        }

        layoutItems(recycler);
        // The clamped dx is what RecyclerView treats as consumed.
        return dx;
    }

    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int position;
        public float offset;
        public boolean reverseLayout;

        public SavedState() {
        }

        public SavedState(Parcel in) {
            // Fields are read in the order writeToParcel writes them: position, offset, then
            // reverseLayout as 1 or 0.
            position = in.readInt();
            offset = in.readFloat();
            reverseLayout = in.readInt() == 1;
        }

        public SavedState(SavedState other) {
            position = other.position;
            offset = other.offset;
            reverseLayout = other.reverseLayout;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeFloat(offset);
            dest.writeInt(reverseLayout ? 1 : 0);
        }
    }
}
