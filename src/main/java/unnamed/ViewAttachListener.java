/*
 * One-shot listener that removes itself from the view on the first attach and then calls
 * ViewUtils.onAttached, so it fires once per registration.
 */
package unnamed;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
   @Override
   public void onViewAttachedToWindow(View view) {
      view.removeOnAttachStateChangeListener(this);
      ViewUtils.onAttached(view);
   }

   @Override
   public void onViewDetachedFromWindow(View view) {
   }
}
