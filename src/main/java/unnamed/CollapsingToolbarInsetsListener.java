/*
 * Window-insets listener for a CollapsingToolbarLayout. Depending on ViewCompat.o, it stores
 * either the incoming insets or null in the layout's B field, and asks for a new layout pass only
 * when that stored value changes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final CollapsingToolbarLayout toolbar;

    public CollapsingToolbarInsetsListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = this.toolbar;
        WindowInsetsCompat newInsets = null;
        // A null toolbar makes the method throw a NullPointerException through throw null, so no
        // insets are returned.
        if (collapsingToolbarLayout == null) {
            throw null;
        }
        // only keep the insets when the layout fits system windows
        if (ViewCompat.o(collapsingToolbarLayout)) {
            newInsets = insets;
        }
        // Comparing first avoids a requestLayout on every insets dispatch when the stored value
        // has not changed.
        if (!CompatUtils.objectsEqual(collapsingToolbarLayout.B, newInsets)) {
            collapsingToolbarLayout.B = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        return insets.a();
    }
}
