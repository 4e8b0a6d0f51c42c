/*
 * Resolves services by type through providers that subclasses supply, either as a single instance
 * or as a set of all instances.
 */
package unnamed;

import java.util.Set;

public abstract class ServiceRegistry2 implements ServiceLocator {
    @Override
    public <T> T getInstance(Class<T> type) {
        InstanceProvider provider = getProvider(type);
        // A type with no provider gives null rather than an exception.
        if (provider == null) {
            return null;
        } else
            return (T) provider.get();
    }

    @Override
    public <T> Set<T> getAll(Class<T> type) {
        InstanceProvider setProvider = getSetProvider(type);
        return (Set) setProvider.get();
    }
}
