package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import retrofit.RestService;

import utils.AppController;

public final class PostClapsViewModel extends BaseViewModel2 {

    public int page;

    public final PostListRepository postListRepository;

    public String nextPageToken;

    public int offset;

    public final MutableLiveData<NetworkResource<List<User>>> usersResult;

    public final MutableLiveData<Boolean> loadingResult;

    public PostClapsViewModel(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, ContextHolder networkHelper, PostListRepository postListRepository) {
        super(schedulerProvider, compositeDisposable, networkHelper);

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
    public void onCreate() {

    }

    public final void loadClappedUsers() {
        if (hasNetwork()) {
            loadingResult.j(Boolean.TRUE);

            if (postListRepository == null) {
                throw null;
            }
            ReactiveCall<ClappedUsersResponse> clappedUsersList = RestService.getInstance(AppController.getContext()).getClappedUsersList(offset, page);
            Intrinsics.checkExpressionValueIsNotNull(clappedUsersList, "RestService.getInstance(\u2026           page\n        )");
            compositeDisposable.add(clappedUsersList.subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    ClappedUsersResponse response = (ClappedUsersResponse) o;
                    loadingResult.j(Boolean.FALSE);
                    nextPageToken = response.next;
                    usersResult.j(new NetworkResource<>(Status2.SUCCESS, response.results, null));
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) {
                    Throwable e = (Throwable) o;
                    loadingResult.j(Boolean.FALSE);
                    handleError(e);
                }
            }));
        }
    }
}
