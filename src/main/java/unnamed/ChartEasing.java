/*
 * A single-constant enum used as a TimeInterpolator that speeds up over the first half and slows
 * over the second.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * The easing a chart animation runs with.
 */
public enum ChartEasing implements TimeInterpolator {
    EaseInOutQuad;

    @Override
    public float getInterpolation(float input) {
        // Input 0.25 doubles to 0.5 and returns 0.125; input 0.5 reaches 1, takes the second
        // branch and returns 0.5.
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    }
}
