package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Animation listener that updates the bottom app bar's menu view when the animation ends
 * without having been cancelled.
 */
public class BottomBarAnimationListener extends AnimatorListenerAdapter {

  /**
   * Offset passed on to the bar when the menu view is updated at the end.
   */
  public final int alterMenuItemOffset;

  public final ActionMenuView menuView;

  /**
   * Keep track about the animation being cancelled.
   */
  public boolean mCancelled;

  public final boolean showFab;

  public final BottomAppBar bar;

  public BottomBarAnimationListener(
      BottomAppBar bar,
      ActionMenuView menuView,
      int alterMenuItemOffset,
      boolean showFab) {
    this.bar = bar;
    this.menuView = menuView;
    this.alterMenuItemOffset = alterMenuItemOffset;
    this.showFab = showFab;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Cancellation is sticky: once set, the end callback skips the menu update.
    mCancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Animators call end after cancel as well, so this check keeps cancelled runs from applying.
    if (!mCancelled) {
      BottomAppBar.c(bar, menuView, alterMenuItemOffset, showFab);
    }
  }
}
