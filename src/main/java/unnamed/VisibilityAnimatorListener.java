/*
 * Animator listener that keeps an ExpandAnimationController in step with a show or hide animation
 * of its view. On start it marks the animation running and records the animator, and on end it
 * clears both before applying the final state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public boolean canceled;
    public final ExpandAnimationController host;
    public final ExpandAnimationController.AnimationEndCallback listener;
    public final boolean isShow;

    public VisibilityAnimatorListener(
            ExpandAnimationController host,
            boolean isShow,
            ExpandAnimationController.AnimationEndCallback listener) {

        this.host = host;
        this.isShow = isShow;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.view.setInternalVisibility(View.VISIBLE, isShow);
        host.animationState = 1;
        host.currentAnimator = animation;
        // Reset here so that a cancel from an earlier run of a reused listener does not suppress
        // this run's final state.
        canceled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.animationState = 0;
        host.currentAnimator = null;
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag skips the
        // final visibility and the finished callback when the run was cancelled.
        if (!canceled) {
            host.view.setInternalVisibility(isShow ? View.GONE : View.INVISIBLE, isShow);
            if (listener != null) {
                ((FabListenerBinding) listener).listener.onFinished(((FabListenerBinding) listener).button);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }
}
