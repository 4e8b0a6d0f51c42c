package unnamed;

/**
 * Provides access to a {@link StateRegistry}.
 */
public interface SavedStateRegistryOwner extends LifecycleHolder {
	/**
	 * Returns the registry kept by this owner.
	 */
	StateRegistry getSavedStateRegistry();
}
