package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestService;

import utils.AppController;

public final class TrendingGifsViewModel extends BaseViewModel2 {
    public String nextPageUrl;
    public final ArrayList<GifItem> gifs;
    public final PostListRepository repository2;
    public final LiveValue<Boolean> isLoading;
    public final LiveValue<List<GifItem>> gifsLiveData;
    public String trendingUrl = "https://api.tenor.com/v1/trending?key=YOUR_TENOR_API_KEY&limit=20&media_filter=minimal";

    @Override
    public void loadData() {
        this.fetchGifs(trendingUrl);
    }

    public final void fetchGifs(String url) {
        if (this.isNetworkAvailable()) {
            this.isLoading.setData(true);
            DisposableBag disposables = this.disposables;
            PostListRepository repository = this.repository2;
            if(repository == null) throw null;

            if (!(url != null)) {
                Intrinsics.checkNotNullParameter(null, "url");
                throw null;
            }

            SingleTask observable = RestService.getInstance(AppController.getInstance()).getGIFs(url);
            Checks.checkNotNull(observable, "RestService.getInstance(…tInstance()).getGIFs(url)");

            disposables.add(observable.subscribeOn(BackgroundSchedulers.get()).observeOn(MainThreadSchedulers.get()).subscribe(new ResultConsumer() {
                @Override
                public void accept(Object value) {
                    TenorGifResponse data = (TenorGifResponse) value;
                    isLoading.setData(false);

                        nextPageUrl = data.next;
                        List<GifResult> resultsList = data.results;
                        if (resultsList != null && !resultsList.isEmpty()) {

                            ArrayList<Boolean> addedFlags = new ArrayList(FileUtils2.sizeOrDefault(resultsList, 10));

                            for (GifResult gifItem : resultsList) {
                              boolean added = gifs.addAll(gifItem.media);
                              addedFlags.add(added);
                            }
                        }
                    gifsLiveData.setData(gifs);

                }
            }, new ResultConsumer() {
                @Override
                public void accept(Object value) {
                    Throwable error = (Throwable) value;
                    isLoading.setData(false);
                    handleError(error);
                }
            }));
        }

    }

    public TrendingGifsViewModel(SchedulerProvider schedulerProvider, DisposableBag compositeDisposable, ContextHolder networkHelper, ArrayList<GifItem> gifs, PostListRepository repository2) {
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
                    isLoading = new LiveValue();
                    gifsLiveData = new LiveValue();
                }
    }
}
