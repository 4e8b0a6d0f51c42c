package unnamed;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

// Time interpolator for animations
@SuppressLint(value = { "NewApi" })
public interface CompatInterpolator extends TimeInterpolator {
}
