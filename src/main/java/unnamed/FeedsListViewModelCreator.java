/*
 * Supplies FeedsListViewModel as a Kotlin Function0. It holds the five dependencies and passes
 * them unchanged, in the same order, on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import retrofit.RestService;

/**
 * Makes the feed list's view model from its dependencies (for the ViewModelProvider factory).
 */
public final class FeedsListViewModelCreator implements Function0<FeedsListViewModel> {
    public final RestService feedsService;
    public final SharedDatabase userRepository;
    public final RestService postsService;
    public final SharedDatabase sharedDatabase;
    public final PostsRepository postsRepository;

    public FeedsListViewModelCreator(RestService feedsService, SharedDatabase userRepository, RestService postsService,
                                     SharedDatabase sharedDatabase, PostsRepository postsRepository) {
        this.feedsService = feedsService;
        this.userRepository = userRepository;
        this.postsService = postsService;
        this.sharedDatabase = sharedDatabase;
        this.postsRepository = postsRepository;
    }

    @Override
    public FeedsListViewModel invoke() {
        // Each call builds a new view model from the same dependency objects, so models made by
        // one creator share their services, settings and repository.
        return new FeedsListViewModel(feedsService, userRepository, postsService, sharedDatabase, postsRepository);
    }
}
