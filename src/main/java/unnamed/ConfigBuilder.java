/*
 * Mutable set of settings for building an image loader: pools, caches, executors, listeners, the
 * engine and per-class request builders. Fields stay null until set, and only the type map, log
 * level and options factory have defaults.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ConfigBuilder {
    public BitmapStore bitmapPool;
    public List<RequestCallback<Object>> requestListeners;
    public NetworkMonitorFactory connectivityMonitorFactory;
    public SizeConfig.Builder requestOptionsFactory;
    public MemoryStore memoryCache;
    public ManagerRetriever.Factory componentFactory;
    public TaskExecutor animationExecutor;
    public TaskExecutor defaultRequestListener;
    public DiskStoreFactory diskCacheFactory;
    public ArrayStore arrayPool;
    public TaskExecutor engineExecutor;
    public final Map<Class<?>, RequestBuilderBase<?, ?>> typeFactories = new CompactMap<>();
    public int logLevel = 4;
    public ImageLoader.OptionsFactory requestOptions = new ImageLoader.OptionsFactory() {
    };
    public LoadEngine engine;
}
