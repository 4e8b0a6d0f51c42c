/*
 * Shared interpolator instances, plus integer and float linear interpolation helpers for
 * animations.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** Utils method for the animation. */
public class AnimationUtils {

    /**
     * Each interpolator is a single static instance that every caller shares.
     */
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator standardInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator emphasizedInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolation between a and b with parameter t.
     */
    public static int lerpInt(int a, int b, float t) {
        // The scaled difference is rounded to the nearest integer, so lerpInt(0, 10, 0.25f) gives
        // 0 + round(2.5) = 3. A t outside 0 to 1 extrapolates past a or b.
        return a + Math.round(t * (b - a));
    }

    /**
     * Linear interpolation between a and b with parameter t.
     */
    public static float lerpFloat(float a, float b, float t) {
        // Delegates to the Material components helper of the same name, with no rounding.
        return com.google.android.material.animation.AnimationUtils.lerp(a, b, t);
    }
}
