package unnamed;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import android.view.View;

/**
 * Callback that receives a view, its insets and its padding (RelativePadding), and returns the insets to apply.
 */
public interface WindowInsetsListener {
   WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding state);
}
