/*
 * Calls invalidate on the held view at each ValueAnimator update, so the view redraws at every
 * animation step while the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public FabInvalidateListener(FabTransformationBehavior fabTransformationBehavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
