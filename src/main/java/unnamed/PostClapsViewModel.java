/*
 * View model that loads a list of users for a post and exposes the result through LiveData.
 * loadClappedUsers works only when the network is connected. It sets loadingResult to true and
 * requests the list for offset and page on the io scheduler, observing on the main thread. On
 * either outcome it sets loadingResult back to false, then publishes a SUCCESS Resource or passes
 * the error to handleError. The subscription goes into compositeDisposable with the others.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit.RestService;

import utils.AppController;

public final class PostClapsViewModel extends BaseViewModel2 {

    /**
     * Page number sent with each request, starting at 1.
     */
    public int page;

    public final FeedRepository postListRepository;

    public String nextPageToken;

    /**
     * Starts at 0 and is sent along with page on each request.
     */
    public int offset;

    public final MutableLiveData<Resource<List<AppreciatedBy>>> usersResult;

    public final MutableLiveData<Boolean> loadingResult;

    public PostClapsViewModel(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, ContextHolder networkHelper, FeedRepository postListRepository) {
        super(schedulerProvider, compositeDisposable, networkHelper);

        // Each null argument ends in a NullPointerException naming that parameter, after the
        // superclass constructor has already received the arguments.
        if (schedulerProvider == null) {
            Intrinsics.checkNotNullParameter(null, "schedulerProvider");
            throw null;
        }

        if (compositeDisposable == null) {
            Intrinsics.checkNotNullParameter(null, "compositeDisposable");
            throw null;
        }

        if (networkHelper == null) {
            Intrinsics.checkNotNullParameter(null, "networkHelper");
            throw null;
        }

        if (postListRepository == null) {
            Intrinsics.checkNotNullParameter(null, "postListRepository");
            throw null;
        }

        this.postListRepository = postListRepository;
        page = 1;
        nextPageToken = "";
        usersResult = new MutableLiveData<>();
        loadingResult = new MutableLiveData<>();
    }

    @Override
    public void loadData() {

    }

    public final void loadClappedUsers() {
        // When offline, nothing happens: loadingResult is left as it was and no request is made.
        if (isNetworkConnected()) {
            loadingResult.setValue(Boolean.TRUE);

            if (postListRepository == null) {
                throw null;
            }
            Single<ClappedUsersResponse> clappedUsersList = RestService.getInstance(AppController.getInstance()).getClappedUsersList(offset, page);
            Intrinsics.checkExpressionValueIsNotNull(clappedUsersList, "RestService.getInstance(\u2026           page\n        )");
            compositeDisposable.add(clappedUsersList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    ClappedUsersResponse response = (ClappedUsersResponse) o;
                    loadingResult.setValue(Boolean.FALSE);
                    // next is stored before usersResult is set, so an observer of usersResult
                    // already sees the new token.
                    nextPageToken = response.next;
                    usersResult.setValue(new Resource<>(Status2.SUCCESS, response.results, null));
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable e = (Throwable) o;
                    // loadingResult is cleared before handleError runs, matching the success path.
                    loadingResult.setValue(Boolean.FALSE);
                    handleError(e);
                }
            }));
        }
    }
}
