/*
 * Singleton supplier that creates one DefaultFeatureFlags lazily through DoubleCheck.memoize and
 * reuses it; isEnabled reads the flag from that shared instance.
 */
package unnamed;

public final class ServiceHolder implements Supplier {
    public final Supplier<FeatureFlags> delegate;
    public static ServiceHolder INSTANCE = new ServiceHolder();

    public ServiceHolder() {
        Supplier<FeatureFlags> srv = DoubleCheck.memoize(new ProviderWrapper<>(new DefaultFeatureFlags()));
        this.delegate = srv;
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }

    public static boolean isEnabled() {
        return ((FeatureFlags) INSTANCE.get()).isEnabled();
    }
}
