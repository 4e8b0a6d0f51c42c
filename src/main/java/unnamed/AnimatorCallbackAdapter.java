/*
 * Passes an animator's start and end events on to the FloatingActionButton2 callbacks. Cancel and
 * repeat events keep the adapter's empty defaults, so nothing is forwarded for them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final FloatingActionButton2 callbacks;

    public AnimatorCallbackAdapter(FloatingActionButton2 callbacks) {
        super();
        this.callbacks = callbacks;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callbacks.onAnimationEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callbacks.onAnimationStart();
    }
}
