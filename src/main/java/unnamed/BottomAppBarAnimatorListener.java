/*
 * Counts animation starts on a bottom app bar and reports each end back to it: every start
 * increments the bar's field l and every end passes the bar to the static BottomAppBar.a.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        super();
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.a(bottomAppBar);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.l++;
    }
}
