package unnamed;

/**
 * Static holder for shared coroutine dispatchers, set once when the class loads.
 */
public final class DispatcherHolder {
    public static final CoroutineDispatcher defaultDispatcher;
    public static final CoroutineDispatcher mainDispatcher;

    static {
        CoroutineDispatcher ioDispatcher = CoroutineDispatchers.ioDispatcher;
        defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        mainDispatcher = MainDispatcherProvider.dispatcher;
    }
}
