/*
 * Keeps a list of animators, each paired with an int array of states, and tracks which
 * ValueAnimator is currently running. Every animator added through addAnimator gets the shared end
 * listener, which forgets the running animator once that animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animation) {
            // The running reference is cleared only when the finishing animator is the one
            // recorded, so any other tracked animator ending leaves it alone.
            ValueAnimator valueAnimator = AnimatorTracker.this.runningAnimator;
            if (valueAnimator == animation) {
                AnimatorTracker.this.runningAnimator = null;
            }
        }
    };
    public final ArrayList<StateAnimator> animators = new ArrayList<>();
    public StateAnimator currentAnimator = null;
    public ValueAnimator runningAnimator = null;

    /**
     * The end listener is registered before the pair is stored, so every tracked animator can
     * clear runningAnimator when it ends.
     */
    public void addAnimator(int[] iArr, ValueAnimator valueAnimator) {
        StateAnimator stateAnimator = new StateAnimator(iArr, valueAnimator);
        valueAnimator.addListener(this.animatorListener);
        this.animators.add(stateAnimator);
    }

    public static class StateAnimator {
        public final ValueAnimator animator;
        public final int[] states;

        public StateAnimator(int[] iArr, ValueAnimator valueAnimator) {
            this.states = iArr;
            this.animator = valueAnimator;
        }
    }
}
