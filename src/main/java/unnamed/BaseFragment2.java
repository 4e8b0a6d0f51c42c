/*
 * A Fragment base whose goBack goes through the activity's back dispatcher, so registered back
 * callbacks still get a chance to run.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's screens that MainActivity shows in its container.
 */
public class BaseFragment2 extends Fragment {
    /** Leaves the screen as the back key would (MainActivity's back stack returns to the one before). */
    public void goBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
