/*
 * Animator callback that holds the SetupTracker whose content it reveals.
 */
package unnamed;

import activity.userprofile.SetupTracker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows SetupTracker's content (rel_main) once the circular reveal of its background has ended.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final SetupTracker tracker;

    public RevealAnimatorListener(SetupTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also ends in onAnimationEnd, so the content becomes visible even when
        // the reveal is cut short.
        tracker.relMain.setVisibility(View.VISIBLE);
    }
}
