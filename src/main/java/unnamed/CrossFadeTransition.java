/*
 * Cross-fades an ImageView from its current drawable to newly loaded content using a
 * TransitionDrawable over a fixed duration. The provider must be an AnimatableImageViewTarget
 * whose view is an ImageView, or the casts throw.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition implements ImageTransition {
  public final int duration;
  public final boolean fadeContent;

  public CrossFadeTransition(int duration, boolean fadeContent) {
    this.duration = duration;
    this.fadeContent = fadeContent;
  }

  @Override public boolean transition(Object content, ImageTransition.ViewProvider viewProvider) {
    Drawable target = (Drawable) content;
    BaseViewTarget asBitmap = (AnimatableImageViewTarget) viewProvider;
    Drawable previous = ((ImageView) asBitmap.view).getDrawable();
    // With no current drawable the fade starts from a transparent layer.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, target });
    // fadeContent decides whether the old layer also fades out rather than staying under the new
    // one.
    transitionDrawable.setCrossFadeEnabled(fadeContent);
    transitionDrawable.startTransition(duration);

    ((ImageView) asBitmap.view).setImageDrawable(transitionDrawable);
    // true reports that the transition set the image itself.
    return true;
  }
}
