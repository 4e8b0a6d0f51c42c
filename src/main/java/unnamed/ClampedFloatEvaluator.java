/*
 * Interpolates between two Float values with a FloatEvaluator and clamps small results. For
 * example, halfway from 0 to 0.15 gives 0.075, which is returned as 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ClampedFloatEvaluator implements TypeEvaluator {
	
	public FloatEvaluator floatEvaluator = new FloatEvaluator();
	
	public ClampedFloatEvaluator(AnimationHelper owner) {}
	
	// Values below 0.1 are snapped to 0.
	@Override
	public Object evaluate(float f, Object obj, Object obj2) {
		float floatValue = this.floatEvaluator.evaluate(f, (Float)obj, (Float)obj2);
		return floatValue < 0.1f ? (float) 0 : floatValue;
	}

}
