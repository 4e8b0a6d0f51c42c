/*
 * A thin wrapper over RestService for the feed list. Each method returns the service's Rx call
 * unchanged, so the caller handles subscribing, threading and errors.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit.RestService;

/**
 * The feed list's calls: a page of posts, deleting and reporting a post.
 */
public final class PostsRepository {
    public final RestService postsService;

    public PostsRepository(RestService postsService) {
        this.postsService = postsService;
    }

    public Single<FeedsListResponse> getPosts(int page) {
        return postsService.getFeedsList(page);
    }

    public Completable deletePost(int id) {
        return postsService.doDeleteFeedCall(id);
    }

    /**
     * The reason text goes to the server as given, and the Single yields the server's answer as a
     * string.
     */
    public Single<String> reportPost(int id, String reason) {
        return postsService.doReportAbuseCall(id, reason);
    }
}
