/*
 * Applies each animated value as both the horizontal and vertical scale of the owner's view,
 * keeping the view uniformly scaled.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedViewHolder owner;

    public ScaleAnimatorListener(AnimatedViewHolder owner) {
        this.owner = owner;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float-valued animator such as one from ValueAnimator.ofFloat; other
        // value types throw ClassCastException.
        float floatValue = (float) valueAnimator.getAnimatedValue();
        owner.view.setScaleX(floatValue);
        owner.view.setScaleY(floatValue);
    }
}
