/*
 * Multiplies by the system display density: 10 dp at a density of 2 gives 20 px.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels for the charts.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
