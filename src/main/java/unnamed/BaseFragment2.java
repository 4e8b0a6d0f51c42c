package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's own screens that MainActivity shows in its container.
 */
public class BaseFragment2 extends Fragment {
}
