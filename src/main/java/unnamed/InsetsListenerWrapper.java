package unnamed;

import android.view.View;

/**
 * Hands the delegate a fresh copy of the stored padding state on every insets pass, so changes
 * made in one pass do not carry into the next.
 */
public final class InsetsListenerWrapper implements OnApplyInsetsListener {
    public final ViewState paddingState;
    public final WindowInsetsListener delegate;

    public InsetsListenerWrapper(WindowInsetsListener listener, ViewState state) {
        this.delegate = listener;
        this.paddingState = state;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        return this.delegate.applyWindowInsets(view, windowInsets, new ViewState(this.paddingState));
    }
}
