/*
 * Exposes one shared INSTANCE whose get returns the ConditionCheck supplied by a
 * DoubleCheck-memoized wrapper around a DefaultConditionCheck.
 */
package unnamed;

public final class SingletonProvider implements Supplier {
    public static SingletonProvider INSTANCE = new SingletonProvider();
    public final Supplier<ConditionCheck> provider = DoubleCheck.memoize(new ProviderWrapper<>(new DefaultConditionCheck()));

    @Override
    public final Object get() {
        return (ConditionCheck) this.provider.get();
    }
}
