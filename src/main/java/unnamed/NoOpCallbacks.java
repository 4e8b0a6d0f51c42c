package unnamed;

/**
 * Implements every lifecycle callback as empty, for callers that require a listener.
 */
public class NoOpCallbacks implements LifecycleListener {
    @Override
    public void onStart() {
    // nothing to do
    }

    @Override
    public void onStop() {
    // nothing to do
    }

    @Override
    public void onResume() {
    // nothing to do
    }
}
