/*
 * Supplies the application's private SharedPreferences file named "token", taken from the module's
 * application object.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements Provider {

    public final AppModule module;

    @Override
    public Object get() {
        // Mode 0 is Context.MODE_PRIVATE. The platform returns the same shared instance for the
        // same name within the process.
        SharedPreferences sharedPreferences = module.application.getSharedPreferences("token", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "application.getSharedPre\u2026n\", Context.MODE_PRIVATE)");
        // Rejects null with an explicit message, because this provider's result is declared
        // non-null.
        Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }

    public SharedPreferencesProvider(AppModule module) {
        super();

        this.module = module;
    }
}
