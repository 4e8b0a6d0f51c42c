/*
 * On each animation frame, copies the animated Integer into the held layout params' height and
 * reapplies them to the owner's view, so it resizes frame by frame. A non-Integer animated value
 * throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.LayoutParams params;
    public final SwipeDismissTouchListener owner;

    public HeightAnimator(SwipeDismissTouchListener o, ViewGroup.LayoutParams params) {
        owner = o;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.height = (Integer) valueAnimator.getAnimatedValue();
        owner.view.setLayoutParams(params);
    }




}
