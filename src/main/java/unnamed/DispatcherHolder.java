/*
 * Caches Kotlin coroutine dispatchers in static fields that are resolved once, when the class is
 * first loaded.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher defaultDispatcher;
    public static final CoroutineDispatcher mainDispatcher;

    static {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Both fields are final, so they keep the values read here for the life of the class.
        defaultDispatcher = Dispatchers.getDefault();
        mainDispatcher = Dispatchers.getMain();
    }
}
