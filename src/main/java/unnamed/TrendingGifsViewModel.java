/*
 * Loads trending GIFs page by page and exposes them as observable state. loadData starts from the
 * trending URL; fetchGifs runs the request off the main thread, delivers the result on it, appends
 * each page's media to one growing list and publishes that list, with isLoading set around the
 * request. The next-page URL from each response is stored in nextPageUrl.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestService;

import utils.AppController;

public final class TrendingGifsViewModel extends BaseViewModel2 {
    /**
     * This is set from each successful response and stays null until the first page loads.
     */
    public String nextPageUrl;
    /**
     * The list accumulates across calls and is never cleared here, so each publish carries every
     * item loaded so far.
     */
    public final ArrayList<GifItem> gifs;
    public final FeedRepository repository2;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<List<GifItem>> gifsLiveData;
    /**
     * Built once from the stored Tenor base URL, it asks for 20 results per page with minimal
     * media.
     */
    public String trendingUrl = SharedDatabase.getInstance(AppController.getInstance()).getTenorUrl() + "v1/trending?key=YOUR_TENOR_API_KEY&limit=20&media_filter=minimal";

    @Override
    public void loadData() {
        this.fetchGifs(trendingUrl);
    }

    public final void fetchGifs(String url) {
        // When offline, nothing happens: no request is made and isLoading is left as it was.
        if (this.isNetworkConnected()) {
            this.isLoading.setValue(true);
            CompositeDisposable disposables = this.compositeDisposable;
            FeedRepository repository = this.repository2;
            if(repository == null) throw null;

            if (!(url != null)) {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            }

            Single<TenorGifResponse> observable = RestService.getInstance(AppController.getInstance()).getGIFs(url);
            Intrinsics.checkNotNullExpressionValue(observable, "RestService.getInstance(…tInstance()).getGIFs(url)");

            // The request runs on the IO scheduler and the callbacks run on the Android main
            // thread, which LiveData.setValue requires; the subscription joins compositeDisposable
            // so it can be disposed along with the others.
            disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object value) {
                    TenorGifResponse data = (TenorGifResponse) value;
                    isLoading.setValue(false);

                        nextPageUrl = data.next;
                        List<GifResult> resultsList = data.results;
                        // A null or empty results list adds nothing, but the current list is still
                        // published.
                        if (resultsList != null && !resultsList.isEmpty()) {

                            ArrayList<Boolean> addedFlags = new ArrayList(resultsList.size());

                            for (GifResult gifItem : resultsList) {
                              // Each result contributes all of its media entries, in response
                              // order.
                              boolean added = gifs.addAll(gifItem.media);
                              addedFlags.add(added);
                            }
                        }
                    gifsLiveData.setValue(gifs);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable value) {
                    Throwable error = (Throwable) value;
                    // Loading is cleared on failure too, and then handleError processes the error.
                    isLoading.setValue(false);
                    handleError(error);
                }
            }));
        }

    }

    public TrendingGifsViewModel(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, ContextHolder networkHelper, ArrayList<GifItem> gifs, FeedRepository repository2) {
        super(schedulerProvider, compositeDisposable, networkHelper);
                if (schedulerProvider == null) {
                    Intrinsics.checkNotNullParameter(null, "schedulerProvider");
                    throw null;
                } else if (compositeDisposable == null) {
                    Intrinsics.checkNotNullParameter(null, "compositeDisposable");
                    throw null;
                } else if (networkHelper == null) {
                    Intrinsics.checkNotNullParameter(null, "networkHelper");
                    throw null;
                } else if (repository2 == null) {
                    Intrinsics.checkNotNullParameter(null, "postListRepository");
                    throw null;
                } else {
                    this.gifs = gifs;
                    this.repository2 = repository2;
                    isLoading = new MutableLiveData<>();
                    gifsLiveData = new MutableLiveData<>();
                }
    }
}
