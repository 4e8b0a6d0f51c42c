package unnamed;

import android.view.View;

/**
 * Callback that receives a view, its insets and a ViewState, and returns the insets to apply.
 */
public interface WindowInsetsListener {
   WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets, ViewState state);
}
