/*
 * Holds x and y scale factors, both starting at 1, alongside an animator update listener supplied
 * at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ScaleAnimatorState {

    public float scaleX=1f;
    public float scaleY=1f;
    public ValueAnimator.AnimatorUpdateListener listener;

    public ScaleAnimatorState(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener=listener;
    }

}
