package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Provides access to a {@link SavedStateRegistry}.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
	/**
	 * Returns the registry kept by this owner.
	 */
	SavedStateRegistry getSavedStateRegistry();
}
