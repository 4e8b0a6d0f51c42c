/*
 * Keeps the feed's posts in one list, feeds. Pages from postsRepository are added to it, and
 * deleted or reported posts are removed from it. Every call runs on the io scheduler and answers
 * on the main thread, so feeds and the LiveData change only there. Each result is reported twice:
 * by a LiveData naming the change (feedsResponse with its replace flag, or deletedFeedId), and by
 * feedCount with the new size. loading is set before each call and cleared on both outcomes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import retrofit.RestService;

/**
 * The home feed (FeedsListFragment): pages of posts from feeds/api/posts/?page, the posts shown so
 * far (feeds), deleting and reporting a post, and whether the user may post (the composer).
 */
public final class FeedsListViewModel extends BaseViewModel2 {
    public final RestService feedsService;
    public final SharedDatabase userRepository;
    public final RestService postsService;
    public final SharedDatabase sharedDatabase;
    public final PostsRepository postsRepository;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /** A page with true when it replaces the list (first page, refresh), false when appended. */
    public final MutableLiveData<Resource<Pair<FeedsListResponse, Boolean>>> feedsResponse = new MutableLiveData<>();
    public final MutableLiveData<Integer> deletedFeedId = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<FeedResponse>>> feedsList = new MutableLiveData<>();
    public final MutableLiveData<Integer> feedCount = new MutableLiveData<>();
    public final MutableLiveData<Resource<FeedResponse>> updatedPost = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showComposer = new MutableLiveData<>();

    /** The posts shown, in order. */
    public final List<FeedResponse> feeds = new ArrayList<>();
    /** The next page's number; 0 when the last page has been read. */
    public int nextPage = 1;

    public FeedsListViewModel(RestService feedsService, SharedDatabase userRepository, RestService postsService,
                              SharedDatabase sharedDatabase, PostsRepository postsRepository) {
        this.feedsService = feedsService;
        this.userRepository = userRepository;
        this.postsService = postsService;
        this.sharedDatabase = sharedDatabase;
        this.postsRepository = postsRepository;
    }

    @Override
    public void loadData() {
        // Read from the settings once per loadData, not per page.
        showComposer.setValue(sharedDatabase.isAllowUserPostFeed());
        loadPage(1);
    }

    /** Pull to refresh: the first page again, replacing the list. */
    public void refresh() {
        // Unlike loadNextPage, this always starts, even while another page is loading.
        loadPage(1);
    }

    /** The list scrolled to its end: the next page, if there is one and none is loading. */
    public void loadNextPage() {
        // nextPage > 1 holds only after a loaded page said more were coming: it starts at 1 and
        // becomes 0 after the last page. A null loading before any call is not TRUE, so it does
        // not block.
        if (nextPage > 1 && !Boolean.TRUE.equals(loading.getValue())) {
            loadPage(nextPage);
        }
    }

    private void loadPage(int page) {
        loading.setValue(true);
        compositeDisposable.add(postsRepository.getPosts(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Page 1 replaces the list: with 30 posts shown, a refresh that returns 10
                    // leaves 10.
                    if (page == 1) {
                        feeds.clear();
                    }
                    feeds.addAll(response.results);
                    // After page 3 loads with more to come, nextPage is 4; a null next ends paging
                    // with 0.
                    nextPage = response.next == null ? 0 : page + 1;
                    loading.setValue(false);
                    // Posted after feeds is updated, so an observer reading feeds sees the new
                    // page.
                    feedsResponse.setValue(new Resource<>(Status2.SUCCESS, new Pair<>(response, page == 1), null));
                    feedCount.setValue(feeds.size());
                }, error -> {
                    loading.setValue(false);
                    // A failed page leaves feeds and nextPage unchanged, so once the first page
                    // has loaded, scrolling again retries the same page.
                    errorMessageLiveData.setValue(new Resource<>(Status2.ERROR, error.getMessage(), error.getMessage()));
                }));
    }

    /** Deletes a post; it leaves the list once the server has deleted it. */
    public void deleteFeed(int feedId) {
        loading.setValue(true);
        compositeDisposable.add(postsRepository.deletePost(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> removeFeed(feedId), error -> {
                    loading.setValue(false);
                    errorMessageLiveData.setValue(new Resource<>(Status2.ERROR, error.getMessage(), error.getMessage()));
                }));
    }

    /** Reports a post with the reason given; the server no longer shows it to this user. */
    public void reportFeed(int feedId, String reason) {
        loading.setValue(true);
        compositeDisposable.add(postsRepository.reportPost(feedId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> removeFeed(feedId), error -> {
                    loading.setValue(false);
                    errorMessageLiveData.setValue(new Resource<>(Status2.ERROR, error.getMessage(), error.getMessage()));
                }));
    }

    /**
     * Shared by delete and report; it clears loading because both success paths end here.
     */
    private void removeFeed(int feedId) {
        loading.setValue(false);
        // Removes only the first post with that id; an id not in the list still posts
        // deletedFeedId and the unchanged count.
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).id == feedId) {
                feeds.remove(i);
                break;
            }
        }
        deletedFeedId.setValue(feedId);
        feedCount.setValue(feeds.size());
    }
}
