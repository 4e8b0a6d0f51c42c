/*
 * Before each frame, copies the view's rotation into the owner and calls updateFromRotation only
 * when it changed. Returning true lets the frame draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener {
  public final ExpandAnimationController owner;

  public PreDrawRotationListener(ExpandAnimationController owner) {
    this.owner = owner;
  }

  @Override
  public boolean onPreDraw() {
    final float newRotation = owner.view.getRotation();
    if (owner.rotation != newRotation) {
      owner.rotation = newRotation;
      owner.updateFromRotation();
    }
    return true;
  }
}
