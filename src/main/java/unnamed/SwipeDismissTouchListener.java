/*
 * Touch listener that lets the user drag a view sideways. On release, it dismisses the view if the
 * drag passed half its width or ended in a fast horizontal fling the same way. Dismissal slides
 * the view out and fades it, then animates an int from its height down to 1. A down event records
 * the start point and opens a VelocityTracker, and move events decide whether a swipe has begun
 * and then follow the finger. Up or cancel either dismisses the view or springs it back, then
 * resets the shared drag state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tapadoo.alerter.Alert;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    public final long animationDuration;
    public final SwipeDismissTouchListener.DismissCallback dismissCallback;
    public float downX;
    public float downY;
    public final int minFlingVelocity;
    public Object pendingToken;
    public boolean swiping;
    /**
     * Set to plus or minus touchSlop, matching the swipe direction. It is subtracted from the drag
     * so the view moves from where the slop was crossed instead of jumping.
     */
    public int swipeOffset;
    public final int touchSlop;
    /**
     * Current horizontal drag distance, added to each incoming event's location; zeroed when a
     * gesture ends.
     */
    public float translationOffset;
    public VelocityTracker velocityTracker;
    public final View view;
    /**
     * Starts at 1 and is re-read from the view on each touch while below 2, so the width is picked
     * up once the view has been laid out.
     */
    public int viewWidth = 1;

    public SwipeDismissTouchListener(View view, Object token, SwipeDismissTouchListener.DismissCallback callback) {
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        // Sixteen times the platform's minimum fling speed, so only a clearly fast flick counts as
        // a fling dismissal.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        // One duration serves the slide-out, the height animation and the spring-back alike.
        this.animationDuration = (long) view.getContext().getResources().getInteger(17694720);
        this.view = view;
        this.pendingToken = null;
        this.dismissCallback = callback;
    }

    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        event.offsetLocation(this.translationOffset, 0.0F);
        if (this.viewWidth < 2) {
            this.viewWidth = this.view.getWidth();
        }

        boolean dismiss = true;
        boolean dismissRight;
        VelocityTracker tracker;
        // Cases use the MotionEvent action values: 0 down, 1 up, 2 move, 3 cancel.
        switch (event.getActionMasked()) {
            case 0:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                // The callback must be an Alert, or this cast throws ClassCastException. Returning
                // false lets the view's own touch handling see the down.
                Alert alert = (Alert) this.dismissCallback;
                alert.removeCallbacks(alert.u);
                return false;
            case 1:
                // An up with no recorded down has no tracker and is ignored.
                if (this.velocityTracker == null) {
                    return false;
                }

                float deltaX = event.getRawX() - this.downX;
                this.velocityTracker.addMovement(event);
                // Velocities come out in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                // Distance is checked before velocity. With viewWidth 400 the limit is 200
                // (integer division), so a swipe ending at deltaX -250 dismisses to the left
                // whatever the velocity.
                if (Math.abs(deltaX) > (float) (this.viewWidth / 2) && this.swiping) {
                    dismissRight = deltaX > 0.0F;
                } else if ((float) this.minFlingVelocity <= absVelocityX && absVelocityY < absVelocityX && this.swiping) {
                    // a fling dismisses only when it goes the same way as the drag
                    dismiss = (velocityX < 0.0F) == (deltaX < 0.0F);
                    // Direction here follows the fling velocity, not the drag distance.
                    dismissRight = this.velocityTracker.getXVelocity() > 0.0F;
                } else {
                    dismissRight = false;
                    dismiss = false;
                }

                if (dismiss) {
                    final int targetX;
                    if (dismissRight) {
                        // Slides the view a full width off the side it was swiped toward.
                        targetX = this.viewWidth;
                    } else {
                        targetX = -this.viewWidth;
                    }

                    this.view
                            .animate()
                            .translationX((float) targetX)
                            .alpha(0.0F)
                            .setDuration(this.animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Runs after the slide-out ends. HeightAnimator receives each
                                    // update and AlertHideListener the end, both built with this
                                    // listener and the layout params; AlertHideListener also gets
                                    // the starting height.
                                    ViewGroup.LayoutParams layoutParams = SwipeDismissTouchListener.this.view.getLayoutParams();
                                    final int height = SwipeDismissTouchListener.this.view.getHeight();
                                    ValueAnimator heightAnimator = ValueAnimator.
                                            ofInt(new int[]{height, 1}).
                                            setDuration(SwipeDismissTouchListener.this.animationDuration);
                                    heightAnimator.addListener(new AlertHideListener(SwipeDismissTouchListener.this, layoutParams, height));
                                    heightAnimator.addUpdateListener(new HeightAnimator(SwipeDismissTouchListener.this, layoutParams));
                                    heightAnimator.start();
                                }
                            });
                } else if (this.swiping) {
                    // When no dismissal happens but a swipe had begun, the view returns to place
                    // and full opacity. The null listener keeps an earlier slide-out listener from
                    // firing again.
                    this.view.animate().translationX(0.0F).alpha(1.0F).setDuration(this.animationDuration).setListener((Animator.AnimatorListener) null);
                    ((Alert) this.dismissCallback).c();
                }

                // Recycling and nulling the tracker turns a later up or move without a new down
                // into a no-op; the drag fields reset for the next gesture.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.translationOffset = 0.0F;
                this.downX = 0.0F;
                this.downY = 0.0F;
                this.swiping = false;
                break;
            case 2:
                tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.addMovement(event);
                    float moveX = event.getRawX() - this.downX;
                    float moveY = event.getRawY() - this.downY;
                    // A swipe starts once the horizontal move exceeds touchSlop and the vertical
                    // move stays under half of it. With slop 24, moving 30 right and 10 down
                    // starts one (10 < 15), but 30 right and 20 down does not.
                    if (Math.abs(moveX) > (float) this.touchSlop && Math.abs(moveY) < Math.abs(moveX) / 2.0F) {
                        this.swiping = true;
                        int offset = this.touchSlop;
                        if (moveX <= 0.0F) {
                            offset = -offset;
                        }

                        this.swipeOffset = offset;
                        // Keeps parent views from intercepting the rest of the gesture once it is
                        // a swipe.
                        this.view.getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        // Action 3 is cancel, with the pointer index in the bits from 8 up.
                        // Feeding it to the view drops its pressed state or pending click.
                        cancelEvent.setAction(3 | event.getActionIndex() << 8);
                        this.view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (this.swiping) {
                        this.translationOffset = moveX;
                        // Subtracting swipeOffset avoids a jump: with slop 24 and moveX 30, the
                        // view moves only 6 px.
                        this.view.setTranslationX(moveX - (float) this.swipeOffset);
                        View swipedView = this.view;
                        // Fades linearly, clamped to 0..1, reaching 0 at half the width; on a 400
                        // px view a 100 px drag gives 0.5.
                        float alpha = Math.max(0.0F, Math.min(1.0F, 1.0F - Math.abs(moveX) * 2.0F / (float) this.viewWidth));
                        swipedView.setAlpha(alpha);
                        // Consuming the move keeps the view from handling the drag itself.
                        return true;
                    }
                }
                break;
            case 3:
                tracker = this.velocityTracker;
                if (tracker != null) {
                    // Cancel springs the view back and resets state like a non-dismissing up, but
                    // skips the callback call made there.
                    this.view.animate().translationX(0.0F).alpha(1.0F).setDuration(this.animationDuration).setListener((Animator.AnimatorListener) null);
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    this.translationOffset = 0.0F;
                    this.downX = 0.0F;
                    this.downY = 0.0F;
                    this.swiping = false;
                }
                break;
            default:
                // Other actions, such as extra pointers, trigger a click on the touched view and
                // are not consumed.
                touchedView.performClick();
                return false;
        }

        return false;
    }

    /**
     * Declares no methods; onTouch casts the held instance to Alert.
     */
    public interface DismissCallback {
    }
}
