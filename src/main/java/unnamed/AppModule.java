/*
 * A Dagger module that builds the injection graph's objects from the AppController passed in,
 * which serves as the controller, the Application and the Context. None of its providers is
 * scoped, so Dagger calls them for each request, and sharing comes only from the getInstance calls
 * they make.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import retrofit.RestService;

import utils.AppController;

/**
 * The application-wide objects of the injection graph.
 */
@Module
public class AppModule {
    public final AppController appController;
    public final Application application;
    public final Context context;

    /**
     * The controller is assigned as an Application and as a Context, so AppController must extend
     * Application.
     */
    public AppModule(AppController appController) {
        this.appController = appController;
        this.application = appController;
        this.context = appController;
    }

    /** The REST client (the feed's posts and feeds services). */
    @Provides
    public RestService restService() {
        // Unscoped, so each request calls getInstance again.
        return RestService.getInstance(context);
    }

    /** The session and settings store (also the feed's user repository). */
    @Provides
    public SharedDatabase sharedDatabase() {
        return SharedDatabase.getInstance(context);
    }

    /** Where the feed's calls run. */
    @Provides
    public SchedulerProvider schedulerProvider() {
        return new AppSchedulerProvider();
    }

    /** A screen's own subscriptions (a new one for each screen). */
    @Provides
    public io.reactivex.disposables.CompositeDisposable compositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Provides
    public ContextHolder contextHolder() {
        return new ContextHolder(context);
    }

    /** Where a post's downloaded photos are saved: the app's pictures folder. */
    @Provides
    public java.io.File file() {
        // getExternalFilesDir returns null when external storage is unavailable. In that case a
        // pictures folder under the internal files directory is returned instead, and this method
        // does not create it.
        java.io.File pictures = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures : new java.io.File(context.getFilesDir(), "pictures");
    }
}
