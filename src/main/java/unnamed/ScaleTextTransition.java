/*
 * Animates a TextView's scale between two transition states for the androidx transition framework.
 * e and h both call captureTextScale, which stores the view's scaleX in the values map under one
 * key. createAnimator reads that key from the start and end maps and builds a ValueAnimator that
 * drives the end view's scaleX and scaleY together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

public class ScaleTextTransition extends Transition {
   public final void captureTextScale(TransitionValues transitionValues) {
      View view = transitionValues.view;
      if(view instanceof TextView) {
         TextView textView = (TextView)view;
         // Only scaleX is recorded, and the animator later applies the same value to both axes;
         // views that are not TextViews store nothing.
         transitionValues.values.put("android:textscale:scale", Float.valueOf(textView.getScaleX()));
      }

   }

   @Override
   public void e(TransitionValues transitionValues) {
      this.captureTextScale(transitionValues);
   }

   @Override
   public void h(TransitionValues transitionValues) {
      this.captureTextScale(transitionValues);
   }

   @Override
   public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
      // Stays null, meaning no animation, when either state is missing, when either view is not a
      // TextView or when the two scales are equal.
      Object animator = null;
      if(startValues != null) {
         if(endValues == null) {
            return (Animator)animator;
         }

         View startView = startValues.view;
         boolean isTextView = startView instanceof TextView;
         if(!isTextView) {
            return (Animator)animator;
         }

         View endView = endValues.view;
         isTextView = endView instanceof TextView;
         if(!isTextView) {
            return (Animator)animator;
         }

         final TextView textView = (TextView)endView;
         Map<String, Object> startMap = startValues.values;
         Map<String, Object> endMap = endValues.values;
         float startScale;
         // A missing value defaults to 1.0, so a scaled view still animates when the other state
         // captured nothing.
         if(startMap.get("android:textscale:scale") != null) {
            startScale = ((Float)startMap.get("android:textscale:scale")).floatValue();
         } else {
            startScale = 1.0F;
         }

         float endScale;
         if(endMap.get("android:textscale:scale") != null) {
            endScale = ((Float)endMap.get("android:textscale:scale")).floatValue();
         } else {
            endScale = 1.0F;
         }

         if(startScale == endScale) {
            return (Animator)animator;
         }

         // Example: a start of 0.5 and an end of 1.0 give an animator whose halfway value, 0.75,
         // is written to both scale axes of the end view.
         ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{startScale, endScale});
         scaleAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               Object animatedValue = animation.getAnimatedValue();
               float scale = ((Float)animatedValue).floatValue();
               textView.setScaleX(scale);
               textView.setScaleY(scale);
            }
         }));
         animator = scaleAnimator;
      }

      return (Animator)animator;
   }
}
