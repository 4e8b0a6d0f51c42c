package unnamed;

/**
 * Target base whose onDestroy does nothing.
 */
@Deprecated
public abstract class NoOpTarget<Z> implements TargetLifecycle<Z> {
    @Override
    public void onDestroy() {
    }
}
