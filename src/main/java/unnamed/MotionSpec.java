/*
 * Builds a per-property description of animation timing from an animator resource. fromTypedArray
 * resolves an attribute to a resource id, fromResource inflates it, and fromAnimators records, for
 * each ObjectAnimator keyed by property name, its value holders and a TimingSpec with delay,
 * duration, mapped interpolator and repeat settings. getTiming serves lookups by property name.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {
   /**
    * Keyed by property name; a later animator for the same property replaces the earlier entry,
    * and only this map counts for equals and hashCode.
    */
   public final CompactMap<String, TimingSpec> timings = new CompactMap<>();
   public final CompactMap<String, PropertyValuesHolder[]> propertyValues = new CompactMap<>();

   /**
    * Returns null when the attribute is absent or resolves to id 0.
    */
   public static MotionSpec fromTypedArray(Context context, TypedArray attributes, int index) {
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            return fromResource(context, resourceId);
         }
      }

      return null;
   }

   public static MotionSpec fromResource(Context context, int resourceId) {
      // An AnimatorSet contributes only its direct child animations; a single animator becomes a
      // one-element list, and a null result or any exception while loading yields null.
      try {
         Animator animator = AnimatorInflater.loadAnimator(context, resourceId);
         if (animator instanceof AnimatorSet) {
            return fromAnimators(((AnimatorSet) animator).getChildAnimations());
         } else if (animator != null) {
            List<Animator> animators = new ArrayList<>();
            animators.add(animator);
            return fromAnimators(animators);
         } else {
            return null;
         }
      } catch (Exception e) {
         Integer.toHexString(resourceId);
         return null;
      }
   }

   public static MotionSpec fromAnimators(List<Animator> animators) {
      MotionSpec spec = new MotionSpec();
      int count = animators.size();

      for(int i = 0; i < count; ++i) {
         Animator animator = animators.get(i);
         // Each animator must be an ObjectAnimator; one of another type aborts the whole spec with
         // an exception naming it.
         if (!(animator instanceof ObjectAnimator)) {
            StringBuilder message = new StringBuilder();
            message.append("Animator must be an ObjectAnimator: ");
            message.append(animator);
            throw new IllegalArgumentException(message.toString());
         }

         ObjectAnimator objectAnimator = (ObjectAnimator) animator;
         String propertyName = objectAnimator.getPropertyName();
         PropertyValuesHolder[] values = objectAnimator.getValues();
         spec.propertyValues.put(propertyName, values);
         propertyName = objectAnimator.getPropertyName();
         long startDelay = objectAnimator.getStartDelay();
         long duration = objectAnimator.getDuration();
         TimeInterpolator interpolator = objectAnimator.getInterpolator();
         // Null or accelerate-decelerate gives standardInterpolator, accelerate gives
         // accelerateInterpolator, decelerate gives emphasizedInterpolator, and any other kind is
         // kept.
         if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
            if (interpolator instanceof AccelerateInterpolator) {
               interpolator = AnimationUtils.accelerateInterpolator;
            } else if (interpolator instanceof DecelerateInterpolator) {
               interpolator = AnimationUtils.emphasizedInterpolator;
            }
         } else {
            interpolator = AnimationUtils.standardInterpolator;
         }

         TimingSpec timing = new TimingSpec(startDelay, duration, interpolator);
         timing.repeatCount = objectAnimator.getRepeatCount();
         timing.repeatMode = objectAnimator.getRepeatMode();
         spec.timings.put(propertyName, timing);
      }

      return spec;
   }

   public TimingSpec getTiming(String name) {
      TimingSpec timing = this.timings.getOrDefault(name, null);
      // Throws when no timing is stored for the name, so callers may only ask for properties the
      // animators defined.
      if (timing == null) {
         throw new IllegalArgumentException();
      } else {
         return this.timings.getOrDefault(name, null);
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MotionSpec)) {
         return false;
      } else {
         MotionSpec spec = (MotionSpec) other;
         // Two specs whose value holders differ are still equal if their timings match, consistent
         // with hashCode.
         return this.timings.equals(spec.timings);
      }
   }

   @Override
   public int hashCode() {
      return this.timings.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("\n");
      builder.append(MotionSpec.class.getName());
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" timings: ");
      builder.append(this.timings);
      builder.append("}\n");
      return builder.toString();
   }
}
