/*
 * Callback pair for a view being attached to and detached from a window.
 */
package unnamed;

import android.view.View;

public interface ViewAttachListener2 {
   void onViewAttachedToWindow(View view);

   void onViewDetachedFromWindow(View view);
}
