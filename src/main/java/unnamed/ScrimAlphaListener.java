/*
 * On each animation frame, passes the animator's int value to the toolbar layout as its scrim
 * alpha; the animator must produce Integer values.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout toolbarLayout;

    public ScrimAlphaListener(CollapsingToolbarLayout l) {
        toolbarLayout = l;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        toolbarLayout.setScrimAlpha((int)animation.getAnimatedValue());
    }

}
