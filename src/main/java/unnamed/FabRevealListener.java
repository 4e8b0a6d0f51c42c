/*
 * When an animation ends, widens the widget's circular reveal to radius Float.MAX_VALUE so the
 * circle no longer clips it. The RevealInfo is read, changed and then written back with
 * setRevealInfo so that the widget applies it.
 */
package unnamed;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget fab;

    public FabRevealListener(FabTransformationBehavior behavior, CircularRevealWidget fab) {
        this.fab = fab;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealWidget.RevealInfo revealInfo = fab.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        fab.setRevealInfo(revealInfo);
    }
}
