/*
 * Dismisses a child view at once, with no animation, on behalf of a SwipeDismissBehavior. It
 * shifts the view one full width sideways, hides it and notifies the listener.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissHelper implements ViewAction {

    @Override
    public boolean tryDismiss(View child, ViewAction.ViewActionState state) {
        if (!behavior.canSwipeDismissView(child)) {
            return false;
        }
        // The layout direction decides which physical side the start and end of a swipe refer to.
        final boolean isRtl = ViewUtils.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

        final boolean dismissToStart;

        // A true value selects a leftward offset. Start-to-end moves left only in RTL,
        // end-to-start moves left only in LTR, and any other direction moves right.
        if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            dismissToStart = isRtl;
        } else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            dismissToStart = !isRtl;
        } else {
            dismissToStart = false;
        }

        // Moving by the full width puts the view entirely outside its old bounds; a 300px-wide
        // child in LTR with end-to-start is shifted by -300.
        final int distance = child.getWidth();
        ViewUtils.offsetLeftAndRight(child, dismissToStart ? -distance : distance);

        child.setAlpha(0f);
        if (behavior.listener != null) {
            behavior.listener.onDismiss(child);
        }
        return true;
    }

    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }
}
