package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.Module;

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
}
