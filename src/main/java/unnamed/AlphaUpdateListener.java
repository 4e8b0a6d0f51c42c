/*
 * Applies each frame of a float ValueAnimator to the holder's view as its alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeTarget holder;

    public AlphaUpdateListener(FadeTarget holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator; an int or object animator would fail here on
        // every update.
        float value = (float) animation.getAnimatedValue();
        holder.view.setAlpha(value);
    }
}
