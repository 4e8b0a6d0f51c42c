/*
 * Lets the user search Tenor for GIFs in a two-column grid and hands the chosen GIF URL back to
 * the caller. injectDependencies builds the view model, the grid layout manager and the adapter,
 * and it must run before initViews and observeViewModel, which read those fields. initViews wires
 * the grid, the paging scroll listener, the search box and the back button. observeViewModel
 * mirrors the loading flag and the GIF list onto the views and listens for a picked item. A pick
 * ends the activity with RESULT_OK and the URL under "selected_gif_url", and the back button ends
 * it with RESULT_CANCELED; onDestroy disposes the pick subscription.
 */
package feeds.create.post.gif;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Preconditions;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseActivityHolder;
import unnamed.ComponentHolder;
import unnamed.ContextHolder;
import unnamed.FeedRepository;
import unnamed.GifItem;
import unnamed.SchedulerProvider;
import unnamed.ServiceBinding;
import unnamed.SharedDatabase;
import unnamed.TenorGifAdapter;
import unnamed.TrendingGifsViewModel;
import unnamed.ViewModelSupplier;

import utils.base.DIBaseActivity;

/**
 * Lets the user search Tenor for a Gif.
 * Once the user selects a Gif it returns the Gif Url.
 */
public final class TenorGifActivity extends DIBaseActivity<TrendingGifsViewModel> {
    /**
     * Cache of views by id, created on first use by findViewCached so that each view is looked up
     * only once.
     */
    public HashMap _$_findViewCache;

    @Override
    public void injectDependencies(ComponentHolder componentHolder) {
        // The holder must be a ServiceBinding, otherwise this cast throws ClassCastException
        // before any field is set.
        ServiceBinding compositeDisposable = (ServiceBinding) componentHolder;
        BaseActivityHolder baseActivityHolder = compositeDisposable.client;
        SchedulerProvider provideSchedulerProvider = compositeDisposable.callback.schedulerProvider();
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // component hands back null.
        Preconditions.checkNotNull(provideSchedulerProvider,
                "Cannot return null from a non-@Nullable component method");
        CompositeDisposable compositeDisposable2 =
                compositeDisposable.callback.compositeDisposable();
        Preconditions.checkNotNull(compositeDisposable2,
                "Cannot return null from a non-@Nullable component method");
        ContextHolder androidContextProvider =
                compositeDisposable.callback.contextHolder();
        // The repository is built from the context holder and given to the supplier below, so the
        // view model is not created here directly.
        FeedRepository provideTenorGifRepository = new FeedRepository(androidContextProvider);
        ViewModelStoreOwner owner = baseActivityHolder.activity;
        // The factory pairs the view model's Kotlin class with a supplier that holds the
        // scheduler, the disposable, the context and the repository.
        unnamed.ViewModelProvider factory = new unnamed.ViewModelProvider<>(Reflection.getOrCreateKotlinClass(TrendingGifsViewModel.class),
                new ViewModelSupplier(provideSchedulerProvider, compositeDisposable2,
                        androidContextProvider, provideTenorGifRepository));
        // Reuses the view model already stored for this activity, otherwise creates and stores a new one.
        ViewModel model = new ViewModelProvider(owner, factory).get(TrendingGifsViewModel.class);
        TrendingGifsViewModel provideTenorGifViewModel = (TrendingGifsViewModel) model;
        Preconditions.checkNotNull(provideTenorGifViewModel,
                "Cannot return null from a non-@Nullable @Provides method");
        viewModel = provideTenorGifViewModel;
        BaseActivityHolder compositeDisposable1 = compositeDisposable.client;
        // Two spans, so the GIFs are laid out two per row.
        GridLayoutManager provideGridLayoutManager$app_release =
                new GridLayoutManager(compositeDisposable1.activity, 2);
        Preconditions.checkNotNull(provideGridLayoutManager$app_release,
                "Cannot return null from a non-@Nullable @Provides method");
        this.gridLayoutManager = provideGridLayoutManager$app_release;
        // The adapter starts with an empty list and a new PublishSubject; the list is filled later
        // by the gifsLiveData observer.
        TenorGifAdapter provideTenorGifAdapter$app_release = new TenorGifAdapter(new ArrayList<GifItem>(),
                PublishSubject.create());
        Preconditions.checkNotNull(provideTenorGifAdapter$app_release,
                "Cannot return null from a non-@Nullable @Provides method");
        this.tenorGifAdapter = provideTenorGifAdapter$app_release;
    }

    public GridLayoutManager gridLayoutManager;

    /**
     * Read by initViews and observeViewModel; both throw if injectDependencies has not set it
     * first.
     */
    public TenorGifAdapter tenorGifAdapter;

    /**
     * Holds the pick subscription made in observeViewModel so that onDestroy can dispose it.
     */
    public Disposable subscription;

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView rvGIF = (RecyclerView) this.findViewCached(R.id.rvGIF);
        rvGIF.setLayoutManager(this.gridLayoutManager);
        rvGIF.setAdapter(this.tenorGifAdapter);
        // The listener gets the activity so it can reach the view model and request the next page.
        rvGIF.addOnScrollListener(new TenorGifScrollListener(rvGIF, this));
        final SearchView searchView = (SearchView) this.findViewCached(R.id.searchView);
        searchView.setOnQueryTextListener((SearchView.OnQueryTextListener) (new SearchView.OnQueryTextListener() {
            // A search scrolls to the top, clears the old GIFs and fetches page one for the new
            // query. The base URL stored in SharedDatabase gets the search path, a limit of 20 and
            // the query, encoded by Uri.encode, so "funny cats" is sent as "funny%20cats". The URL
            // is kept in trendingUrl because the scroll listener appends the page position to it.
            // Returning false leaves the default submit action to the SearchView.
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((RecyclerView) findViewCached(R.id.rvGIF)).scrollToPosition(0);
                TrendingGifsViewModel tenorGifViewModel = TenorGifActivity.this.getViewModel();
                tenorGifViewModel.gifs.clear();
                String url = SharedDatabase.getInstance(TenorGifActivity.this).getTenorUrl() + "v1/search/?key=YOUR_TENOR_API_KEY&limit=20&media_filter=minimal&q=" +
                                Uri.encode(query);
                tenorGifViewModel.trendingUrl = url;
                tenorGifViewModel.fetchGifs(tenorGifViewModel.trendingUrl);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        }));
        LinearLayout llBack = (LinearLayout) this.findViewCached(R.id.llBack);
        llBack.setOnClickListener(
                (View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Leaves without a pick, with RESULT_CANCELED.
                        TenorGifActivity.cancelAndFinish(TenorGifActivity.this);
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tenor_gif;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Both observers are tied to this activity's lifecycle. The Object overload only casts and
        // forwards to the typed one. A null loading value throws at the check, true shows the
        // progress bar and false hides it with GONE.
        this.getViewModel().isLoading.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                onChanged((Boolean) value);
            }

            public void onChanged(Boolean isLoading) {
                ProgressBar progressBar = (ProgressBar) findViewCached(R.id.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
        // An empty list hides the grid and leaves the adapter's items as they are. A non-empty
        // list replaces the adapter's items as a whole and redraws every row.
        this.getViewModel().gifsLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                onChanged((List<GifItem>) value);
            }

            public void onChanged(List<GifItem> gifs) {
                RecyclerView rvGIF = (RecyclerView) findViewCached(R.id.rvGIF);
                Intrinsics.checkNotNullExpressionValue(rvGIF, "rvGIF");
                rvGIF.setVisibility(gifs.isEmpty() ? View.GONE : View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(gifs, "it");
                if (!gifs.isEmpty()) {
                    TenorGifAdapter adapter = tenorGifAdapter;
                    if (adapter != null) {
                        adapter.items = gifs;
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tenorGIFAdapter");
                        throw null;
                    }
                }
            }
        });
        // Each value from the adapter's itemSelector is cast to a String and taken as the picked
        // GIF URL, which finishes the activity. A null adapter throws an uninitialized-property
        // exception instead.
        TenorGifAdapter current = this.tenorGifAdapter;
        if (current != null) {
            TenorGifAdapter adapter = current;
            this.subscription = adapter
                    .itemSelector
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object value) {
                            onItemSelected((String) value);
                        }

                        public void onItemSelected(String url) {
                            finishWithGifUrl(TenorGifActivity.this, url);
                        }
                    });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tenorGIFAdapter");
            throw null;
        }
    }


    /**
     * A view that findViewById could not find is stored as null, so it is looked up again on the
     * next call.
     */
    public View findViewCached(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final void cancelAndFinish(TenorGifActivity activity) {
        // The cancel result carries an empty Intent.
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }

    public static final void finishWithGifUrl(TenorGifActivity activity, String url) {
        Intent intent = new Intent();
        // The caller reads the picked URL under the "selected_gif_url" key.
        intent.putExtra("selected_gif_url", url);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is null if observeViewModel never ran, so it is only disposed when
        // present.
        Disposable current = this.subscription;
        if (current != null) {
            Disposable it = current;
            it.dispose();
        }

    }
}
