/*
 * Global supplier of a FeatureFlag: the shared instance wraps a FeatureFlagImpl, and isEnabled
 * asks it whether the feature is on.
 */
package unnamed;

public final class FeatureGate implements Supplier<FeatureFlag> {
    public final Supplier<FeatureFlag> provider;
    /**
     * This static field is mutable, so replacing it changes what isEnabled reports.
     */
    public static FeatureGate instance = new FeatureGate();

    public static boolean isEnabled() {
        FeatureGate featureGate = instance;
        boolean enabled = ((FeatureFlag) featureGate.get()).isEnabled();

        return enabled;
    }

    @Override
    public final FeatureFlag get() {
        return this.provider.get();
    }

    public FeatureGate() {
        FeatureFlagImpl flags = new FeatureFlagImpl();
        InstanceSupplier wrapper = new InstanceSupplier<>(flags);
        provider = SupplierUtils.wrap(wrapper);
    }

}
