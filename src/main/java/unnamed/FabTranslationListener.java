/*
 * When the floating action button's visibility callback runs, sets the button's horizontal
 * translation from a static BottomAppBar helper given the stored bar and offset, then gives the
 * button a nested listener that passes that same bar back to BottomAppBar.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationListener extends FloatingActionButton.OnVisibilityChangedListener {
   public final BottomAppBar bottomAppBar;
   public final int translationOffset;

   public FabTranslationListener(BottomAppBar bar, int offset) {
      this.bottomAppBar = bar;
      this.translationOffset = offset;
   }

   @Override
   public void a(FloatingActionButton button) {
      button.setTranslationX(BottomAppBar.b(this.bottomAppBar, this.translationOffset));
      button.r(new FloatingActionButton.OnVisibilityChangedListener() {
         @Override
         public void b(FloatingActionButton fab) {
            BottomAppBar.a(FabTranslationListener.this.bottomAppBar);
         }
      }, true);
   }
}
