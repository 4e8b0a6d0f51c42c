/*
 * Hands out the AppController stored on an AppModule through the Provider interface, reading the
 * module's field again on every get call.
 */
package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import utils.AppController;

public final class AppControllerProvider implements Provider {
    public final AppModule module;

    public AppControllerProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        AppController appController = this.module.appController;
        // A null field fails here with a NullPointerException carrying this message, so the caller
        // never receives null.
        Preconditions.checkNotNull(appController, "Cannot return null from a non-@Nullable @Provides method");
        return appController;
    }
}
