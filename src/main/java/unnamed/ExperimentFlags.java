/*
 * Shared supplier of a FeatureConfig: get delegates to a provider built by wrapping a
 * FeatureSource, and isEnabled reads the flag from the config of the single INSTANCE.
 */
package unnamed;

public final class ExperimentFlags implements ValueSupplier<FeatureConfig> {

    public static ExperimentFlags INSTANCE = new ExperimentFlags();

    public final ValueSupplier<FeatureConfig> provider = SupplierUtils.wrap(new ProviderWrapper<>(new FeatureSource()));

    public ExperimentFlags() {}

    @Override
    public final FeatureConfig get() {
        return provider.get();
    }

    public static final boolean isEnabled() {
        return ((FeatureConfig) INSTANCE.get()).isEnabled();
    }
}
