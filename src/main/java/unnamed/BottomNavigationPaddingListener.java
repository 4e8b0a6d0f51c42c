/*
 * Insets callback that adds an amount read from the insets to the bottom field of the passed
 * ViewState, hands the view and all four padding fields to a ViewCompat helper, then returns the
 * insets as received.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationPaddingListener implements WindowInsetsListener {
    public BottomNavigationPaddingListener(BottomNavigationView navigationView) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewState mainViewPadding) {
        // Changes the caller's ViewState object itself, so the raised bottom value remains in it
        // after the call.
        mainViewPadding.paddingBottom += windowInsetsCompat.b();
        ViewCompat.g0(view, mainViewPadding.paddingLeft, mainViewPadding.paddingTop, mainViewPadding.paddingRight, mainViewPadding.paddingBottom);
        return windowInsetsCompat;
    }
}
