/*
 * Shows the users who clapped a post, page by page, and returns the post to the screen that opened
 * it. injectDependencies sets up the view model, the layout manager and the adapter, and it must
 * run before initViews, which attaches them to the list. initViews reads the post id and the post
 * from the Intent and starts the first load. The observer appends each loaded page to the adapter,
 * and the scroll listener requests further pages. Either way of leaving ends with RESULT_OK
 * carrying "feedID" and "extra_feed_post".
 */
package feeds.detail.claps;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.HashMap;
import java.util.List;

import unnamed.BaseActivityHolder;
import unnamed.ClapsAdapter;
import unnamed.ComponentHolder;
import unnamed.ContextHolder;
import unnamed.FeedResponse;
import dagger.internal.Preconditions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;
import unnamed.PostClapsViewModel;
import unnamed.FeedRepository;
import unnamed.InjectionHelpers;
import kotlin.jvm.internal.Reflection;
import unnamed.ReceiptViewModelFactory;
import unnamed.Resource;
import unnamed.SchedulerProvider;
import unnamed.ServiceBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import utils.base.BaseAdapter;
import utils.base.DIBaseActivity;

/**
 * Shows the claps of a post.
 */


public final class SeeAllClapsActivity extends DIBaseActivity<PostClapsViewModel> {
    /**
     * Cache of views by id, created on first use by findViewCached.
     */
    public HashMap _$_findViewCache;

    /**
     * The Id of the post whose claps are displayed. This id is handed to the
     * view model to load the claps.
     */
    public int feedId;

    /**
     * This is the post response what was received from the previous screen. This object is
     * eventually returned as part of the result.
     */
    public FeedResponse feedPost;

    /**
     * Set by injectDependencies from InjectionHelpers and attached to the list in initViews.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty and only grows, as each loaded page is appended by the usersResult observer.
     */
    public ClapsAdapter clapsAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing "feedID" extra gives 0.
        this.feedId = this.getIntent().getIntExtra("feedID", 0);
        Parcelable parcelableExtra = getIntent().getParcelableExtra("extra_feed_post");
        // A missing "extra_feed_post" makes this check throw, so the screen cannot open without
        // the post.
        Intrinsics.checkNotNullExpressionValue(parcelableExtra, "intent.getParcelableExtra(EXTRAS_POST)");
        this.feedPost = (FeedResponse) parcelableExtra;
        PostClapsViewModel clapsViewModel = this.getViewModel();
        // The post id goes into the view model's offset field before loadClappedUsers is called
        // below.
        clapsViewModel.offset = feedId;
        clapsViewModel.loadClappedUsers();

        RecyclerView rvClaps = (RecyclerView) this.findViewCached(R.id.rvClaps);
        rvClaps.setLayoutManager(this.linearLayoutManager);
        rvClaps.setAdapter(this.clapsAdapter);
        // The listener gets the activity so it can reach the view model and load further pages.
        RecyclerView.OnScrollListener scrollListener = new SeeAllClapsScrollListener(rvClaps, this);
        rvClaps.addOnScrollListener(scrollListener);

        LinearLayout llBack = (LinearLayout) this.findViewCached(R.id.llBack);
        // The back button leaves the same way as the system back press, through finishWithResult.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SeeAllClapsActivity.handleBack(SeeAllClapsActivity.this);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_see_all_claps;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // A Resource with null data is ignored; otherwise its list is appended through addItems,
        // so pages pile up in the adapter rather than replace each other.
        this.getViewModel().usersResult.observe(this,
                new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        onChanged((Resource) value);
                    }

                    public void onChanged(Resource resource) {
                        List items;
                        if ((items = (List) resource.data) != null) {
                            BaseAdapter adapter = clapsAdapter;
                            if (adapter == null) {
                                // Thrown when injectDependencies has not set the adapter.
                                Intrinsics.throwUninitializedPropertyAccessException("clapsAdapter");
                                throw null;
                            }
                            adapter.addItems(items);
                        }
                    }
                });
    }

    /**
     * Sends the post id and the post back with RESULT_OK whenever the screen closes, so the caller
     * always gets the post. A null feedPost throws instead of finishing.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("feedID", this.feedId);
        FeedResponse post = this.feedPost;
        if (post != null) {
            intent.putExtra("extra_feed_post", (Parcelable) post);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("post");
            throw null;
        }
    }

    public View findViewCached(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        // The id is boxed with Integer.valueOf to serve as the map key; a view not found is stored
        // as null and looked up again next time.
        View view = (View) _$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public static final void handleBack(SeeAllClapsActivity activity) {
        activity.finishWithResult();
    }

    /**
     * super is not called; finishWithResult sets the result and then finishes the activity itself.
     */
    @Override
    public void onBackPressed() {
        this.finishWithResult();
    }

    @Override
    public void injectDependencies(ComponentHolder componentHolder) {
        // The holder must be a ServiceBinding, otherwise the cast throws; each checkNotNull throws
        // a NullPointerException if the component returns null.
        ServiceBinding binding = (ServiceBinding) componentHolder;
        BaseActivityHolder activityHolder = binding.client;
        SchedulerProvider schedulerProvider = binding.callback.schedulerProvider();
        Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
        CompositeDisposable compositeDisposable = binding.callback.compositeDisposable();
        Preconditions.checkNotNull(compositeDisposable, "Cannot return null from a non-@Nullable component method");
        ContextHolder context = binding.callback.contextHolder();
        // The repository is built from the context holder and handed to the factory below together
        // with the scheduler and the disposable.
        FeedRepository clapsRepository = new FeedRepository(context);
        ViewModelStoreOwner owner = activityHolder.activity;
        unnamed.ViewModelProvider factory = new unnamed.ViewModelProvider<>(Reflection.getOrCreateKotlinClass(PostClapsViewModel.class),
                new ReceiptViewModelFactory(schedulerProvider, compositeDisposable, context, clapsRepository));
        // Reuses the view model already stored for this activity, otherwise creates and stores a new one.
        ViewModel model = new ViewModelProvider(owner, factory).get(PostClapsViewModel.class);
        PostClapsViewModel clapsViewModel = (PostClapsViewModel) model;
        Preconditions.checkNotNull(clapsViewModel, "Cannot return null from a non-@Nullable @Provides method");
        viewModel = clapsViewModel;
        // The layout manager comes from InjectionHelpers, built from the same activity holder.
        this.linearLayoutManager = InjectionHelpers.provideLinearLayoutManager(binding.client);
        BaseActivityHolder adapterActivityHolder = binding.client;
        Lifecycle lifecycle;
        // The adapter receives the activity lifecycle and starts with no claps.
        ClapsAdapter adapter = new ClapsAdapter(lifecycle = adapterActivityHolder.activity.getLifecycle(), new java.util.ArrayList<>());
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        this.clapsAdapter = adapter;
    }
}
