/*
 * Corner treatment that draws a circular arc whose radius is the corner radius scaled by
 * interpolation.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
    public float cornerSize = -1.0f;

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        // For example, radius 8 and interpolation 0.5 start at (0, 4) and sweep the given angle
        // from 180 degrees inside an 8 by 8 box, which is a radius-4 arc.
        shapePath.reset(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
        float arcSize = 2.0f * interpolation * radius;
        shapePath.addArc(0.0f, 0.0f, arcSize, arcSize, 180.0f, angle);
    }
}
