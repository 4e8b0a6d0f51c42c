/*
 * Keeps an ExpandAnimationController's animation state in step with one Animator. On start it
 * applies visibility through the controller's visibilityTarget, sets animState to 2 and records
 * the animator. On end it resets animState to 0 and clears the animator, then notifies the
 * optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * {@link AnimatorListenerAdapter} that records the running animator on the host when the animation
 * starts, clears it when the animation ends and then notifies the callback.
 */
public class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final boolean startFromEnd;
    public final ExpandAnimationController.AnimationEndCallback callback;
    public final ExpandAnimationController host;

    public ExpandAnimatorListener(ExpandAnimationController host, boolean startFromEnd, ExpandAnimationController.AnimationEndCallback callback) {
        this.host = host;
        this.startFromEnd = startFromEnd;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.host.animState = 0;
        this.host.currentAnimator = null;
        if (this.callback != null) {
            // The callback is treated as a FabListenerBinding, and its listener is told that its
            // button finished animating. A null callback skips this step.
            FabListenerBinding fabListenerBinding = (FabListenerBinding) this.callback;
            fabListenerBinding.listener.onAnimationFinished(fabListenerBinding.button);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ExpandAnimationController controller = this.host;
        controller.visibilityTarget.applyVisibility(0, this.startFromEnd);
        this.host.animState = 2;
        this.host.currentAnimator = animator;
    }
}
