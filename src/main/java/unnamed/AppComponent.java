/*
 * A singleton Dagger component built from AppModule that hands the module's objects, and more
 * through CommentsComponent, to code that asks the graph directly.
 */
package unnamed;

import javax.inject.Singleton;

import dagger.Component;

import retrofit.RestService;

/**
 * The application's Dagger component (DaggerAppComponent is generated from it).
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent extends CommentsComponent {
    /**
     * feedsService and postsService both resolve to the one RestService provider, and
     * userRepository and sharedDatabase both resolve to the SharedDatabase provider.
     */
    RestService feedsService();

    SharedDatabase userRepository();

    RestService postsService();

    SharedDatabase sharedDatabase();

    /** For the feed's screens (DIBaseActivity): where calls run, their subscriptions, the context. */
    SchedulerProvider schedulerProvider();
    io.reactivex.disposables.CompositeDisposable compositeDisposable();
    ContextHolder contextHolder();
    /** Where a post's downloaded photos are saved. */
    java.io.File file();
}
