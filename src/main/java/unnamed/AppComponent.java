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
    RestService feedsService();

    SharedDatabase userRepository();

    RestService postsService();

    SharedDatabase sharedDatabase();
}
