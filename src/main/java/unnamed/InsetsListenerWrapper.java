/*
 * Adapts a WindowInsetsListener to the AndroidX insets callback, passing along the padding
 * recorded when the wrapper was built.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import android.view.View;

public final class InsetsListenerWrapper implements OnApplyWindowInsetsListener {
    public final RelativePadding paddingState;
    public final WindowInsetsListener delegate;

    public InsetsListenerWrapper(WindowInsetsListener listener, RelativePadding state) {
        this.delegate = listener;
        this.paddingState = state;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Each call gets a fresh copy of the stored padding, so the delegate can change it without
        // altering the values that later inset passes start from.
        return this.delegate.applyWindowInsets(view, windowInsets, new RelativePadding(this.paddingState));
    }
}
