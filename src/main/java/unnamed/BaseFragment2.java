package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's screens that MainActivity shows in its container.
 */
public class BaseFragment2 extends Fragment {
}
