/*
 * Captures the scheduler provider, disposable container, context holder, repository and directory
 * up front and passes them to the FeedPhotosViewModel constructor unchanged and in that order.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument provider that builds a new FeedPhotosViewModel from the captured dependencies on each
 * invoke.
 */
public final class InstanceFactory extends Lambda<FeedPhotosViewModel> implements Function0<FeedPhotosViewModel> {
    public final SchedulerProvider config;
    public final CompositeDisposable dispatcher;
    public final ContextHolder keyStore;
    public final FeedRepository storage;
    public final File directory;

    public InstanceFactory(SchedulerProvider config, CompositeDisposable dispatcher, ContextHolder keyStore, FeedRepository storage, File directory) {
        // Lambda's arity argument; 0 matches Function0, which takes no parameters.
        super(0);
        this.config = config;
        this.dispatcher = dispatcher;
        this.keyStore = keyStore;
        this.storage = storage;
        this.directory = directory;
    }

    @Override
    public FeedPhotosViewModel invoke() {
        // Every view model built here gets the same captured disposable container, repository and
        // directory objects, since only references are passed.
        return new FeedPhotosViewModel(this.config, this.dispatcher, this.keyStore, this.storage, this.directory);
    }
}
