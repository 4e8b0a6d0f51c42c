/*
 * Animator listener that shows an overlay drawable on a circular-reveal widget while an animation
 * runs. onAnimationStart sets the drawable given to the constructor, and onAnimationEnd clears it
 * again.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

public class CircularRevealAnimatorListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;
    public final Drawable overlayDrawable;

    public CircularRevealAnimatorListener(FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable) {
        this.revealView = revealView;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Setting null on end keeps the overlay from staying drawn over the widget once the
        // animation stops.
        revealView.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        revealView.setCircularRevealOverlayDrawable(overlayDrawable);
    }
}
