package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Zero-argument provider that builds a new DetailRepository from the captured dependencies on each
 * invoke.
 */
public final class InstanceFactory extends Lambda implements ActionProvider<DetailRepository> {
    public final SchedulerProvider config;
    public final CompositeDisposable dispatcher;
    public final ContextHolder keyStore;
    public final PostListRepository storage;
    public final File directory;

    public InstanceFactory(SchedulerProvider config, CompositeDisposable dispatcher, ContextHolder keyStore, PostListRepository storage, File directory) {
        super(0);
        this.config = config;
        this.dispatcher = dispatcher;
        this.keyStore = keyStore;
        this.storage = storage;
        this.directory = directory;
    }

    @Override
    public Object invoke() {
        // Each call returns a new instance; nothing is cached.
        return new DetailRepository(this.config, this.dispatcher, this.keyStore, this.storage, this.directory);
    }
}
