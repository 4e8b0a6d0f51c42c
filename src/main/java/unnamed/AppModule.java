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

    public AppModule(AppController appController) {
        this.appController = appController;
        this.application = appController;
        this.context = appController;
    }

    /** The REST client (the feed's posts and feeds services). */
    @Provides
    public RestService restService() {
        return RestService.getInstance(context);
    }

    /** The session and settings store (also the feed's user repository). */
    @Provides
    public SharedDatabase sharedDatabase() {
        return SharedDatabase.getInstance(context);
    }
}
