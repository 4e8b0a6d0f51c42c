/*
 * Deferred factory for DetailViewModel. It captures a scheduler provider, disposable container,
 * context holder, feed data source and file at construction. Each invoke builds a new
 * DetailViewModel from those same five values, in that order.
 */
package unnamed;

import java.io.File;

public final class ModuleFactory extends LambdaBase implements ValueProducer<DetailViewModel> {
    public ModuleFactory(SchedulerProvider schedulerProvider, DisposableContainer disposableContainer, ContextHolder contextHolder, FeedDataSource feedDataSource, File file) {
        super(0);
        this.store = schedulerProvider;
        this.settings = disposableContainer;
        this.cache = contextHolder;
        this.logger = feedDataSource;
        this.directory = file;
    }

    @Override
    public DetailViewModel invoke() {
        return new DetailViewModel(this.store, this.settings, this.cache, this.logger, this.directory);
    }

    public final FeedDataSource logger;
    public final SchedulerProvider store;
    public final ContextHolder cache;
    public final DisposableContainer settings;
    public final File directory;
}
