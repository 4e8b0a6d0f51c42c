/*
 * Animator listener for a bottom app bar. When an animation starts, it first passes the event to
 * the bar's field o, then sets the bar's floating action button X translation from BottomAppBar.d.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimatorListener2 extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener2(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        bottomAppBar.o.onAnimationStart(animation);
        FloatingActionButton fab = bottomAppBar.j();
        // The bar may have no button, and then only the forwarding happens.
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.d(bottomAppBar));
        }
    }
}
