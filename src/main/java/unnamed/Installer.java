package unnamed;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base for installers of providers, with the shared installer state.
 */

public abstract class Installer {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final AtomicReference<Installer> instance = new AtomicReference<>();

    /**
     * Installs every provider from the registry, skipping those whose installation fails
     * because of a SecurityException.
     */
    public static class ServiceInstaller extends Installer {

        @Override
        public void installProviders() {

            for (Iterator<InstallableProvider> iterator = ProviderRegistry.providers();
                    iterator.hasNext(); ) {

                // next() is outside the try, so errors thrown while fetching a provider are not
                // caught here.
                InstallableProvider installable = iterator.next();

                try {
                    InstallableProvider.install(installable);
                } catch (ServiceConfigurationError failure) {
                    // A failure caused by a SecurityException skips only this provider, and the
                    // loop continues. Any other ServiceConfigurationError propagates and stops the
                    // remaining installs.
                    if (!(failure.getCause() instanceof SecurityException)) {
                        throw failure;
                    }
                }
            }
        }
    }

    public abstract void installProviders();
}
