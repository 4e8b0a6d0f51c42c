/*
 * Image-view target that shows loaded resources and also drives animated ones. Load start, failure
 * and clearing each reset the resource through setResource(null) and then show the drawable they
 * are given. onResourceReady shows the resource through setResource unless the condition's test
 * returns true; in that case the resource is not passed to displayResource here, but it is still
 * started if it is Animatable. onStart and onStop resume and pause whichever Animatable was last
 * kept, and subclasses supply displayResource.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements ItemFilter.FilterContext {
  public Animatable animatable;

  public AnimatableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onResourceReady(Z resource, ItemFilter<? super Z> condition) {
    if (condition == null || !condition.test(resource, this)) {
      setResource(resource);
    } else {
      if (resource instanceof Animatable) {
        animatable = (Animatable) resource;
        animatable.start();
      } else {
        animatable = null;
      }
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // setResource(null) runs first so subclasses receive null in displayResource and the stored
    // animatable is dropped before the placeholder replaces the image.
    setResource(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    setResource(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Unlike the other callbacks, clearing stops a running animation before dropping the
    // reference, because the reference is lost after this.
    sizeDeterminer.clearCallbacksIfNecessary();
    if (animatable != null) {
      animatable.stop();
    }
    setResource(null);
    view.setImageDrawable(placeholder);
  }

  public final void setResource(Z resource) {
    displayResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  public abstract void displayResource(Z resource);

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }
}
