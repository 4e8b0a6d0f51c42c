/*
 * Singleton Supplier that wraps a FlagsProvider in a ProviderWrapper, passes it through
 * DoubleCheck.memoize and delegates get to the result; isEnabled reports whether that FlagSource2
 * is ready.
 */
package unnamed;

public final class ConfigFlags implements Supplier {
    public static ConfigFlags INSTANCE = new ConfigFlags();
    public final Supplier<FlagSource2> supplier;

    public ConfigFlags() {
        super();

        FlagsProvider provider = new FlagsProvider();
        ProviderWrapper provider1 = new ProviderWrapper(provider);
        this.supplier = DoubleCheck.memoize(provider1);
    }

    @Override
    public final Object get() {
        return (FlagSource2) supplier.get();
    }
    public static boolean isEnabled() {
        return ((FlagSource2)INSTANCE.get()).isReady();
    }
}
