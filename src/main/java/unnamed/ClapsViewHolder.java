/*
 * Binds one claps row in a feed. bind builds a fresh ClapsViewModel from the item's dagger
 * component and takes a lifecycle object from the item. observeViewModel reacts to the view
 * model's hasClaps and clapsList live data by showing or hiding the row's views and filling the
 * adapter. setClickListeners tints and wires the "see all" label. The adapter, horizontal layout
 * manager and event subject are held for the holder's life and reused across rebinds, and a click
 * is reported only by pushing a FeedOptionEvent into the shared subject.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.Observer;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

public final class ClapsViewHolder extends BaseItemViewHolder<CommentEntity, ClapsViewModel> {
    public final ClapsAdapter clapsAdapter;
    public final Context context;
    public final PublishSubject<FeedOptionEvent> feedOptionSubject;
    public final LinearLayoutManager layoutManager;

    /**
     * Both arguments are required; a null for either is reported through
     * Intrinsics.checkNotNullParameter with its Kotlin parameter name.
     */
    public ClapsViewHolder(ViewGroup viewGroup, ClapsAdapter clapsAdapter, PublishSubject<FeedOptionEvent> eventSubject) {
        super(R.layout.item_view_claps, viewGroup);
        if (clapsAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "clapsAdapter");
            throw null;
        }
        if (eventSubject == null) {
            Intrinsics.checkNotNullParameter(null, "feedOptionSubject");
            throw null;
        }
        this.clapsAdapter = clapsAdapter;
        this.feedOptionSubject = eventSubject;
        // The context comes from the parent view group, so it is available before any item is
        // bound.
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL with no reversed layout; this single
        // instance is reused for every clap list this holder shows.
        this.layoutManager = new LinearLayoutManager(this.context, 0, false);
    }

    @Override
    public void bind(ViewHolderInjector item) {
        // The cast requires every item given to this holder to be a FeedViewHolderInjector; any
        // other type fails with ClassCastException.
        FeedViewHolderInjector commentsItemModel = (FeedViewHolderInjector) item;
        CompositeDisposable disposableContainer = commentsItemModel.getComponent().disposables();
        // Each component dependency is checked, so a null binding fails here with the dagger
        // message rather than later inside the view model.
        Preconditions.checkNotNull(disposableContainer, "Cannot return null from a non-@Nullable component method");
        SchedulerProvider schedulerProviderE = commentsItemModel.getComponent().schedulerProvider();
        Preconditions.checkNotNull(schedulerProviderE, "Cannot return null from a non-@Nullable component method");
        ContextHolder contextHolder = commentsItemModel.getComponent().contextHolder();
        Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable component method");
        // A new view model is built on every bind, so nothing from a previously bound item is
        // carried over.
        this.viewModel = new ClapsViewModel(disposableContainer, schedulerProviderE, contextHolder);
        // The holder's lifecycleRegistry is replaced with the object supplied by the injector's
        // view-model provider.
        this.lifecycleRegistry = commentsItemModel.getViewModelProvider().get();
    }

    @Override
    public void observeViewModel() {
        // Both observers use the holder itself as lifecycle owner: hasClaps toggles the list and
        // both labels together, and clapsList feeds the adapter.
        super.observeViewModel();
        ((ClapsViewModel) getViewModel()).hasClaps.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                Boolean bool = (Boolean) t;
                View view = ClapsViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvClaps);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "itemView.rvClaps");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // 0 is View.VISIBLE and 8 is View.GONE, so when hasClaps is false the list and
                // labels take no space in the row.
                recyclerView.setVisibility(bool.booleanValue() ? 0 : 8);
                View view2 = ClapsViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                AppCompatTextView appCompatTextView = (AppCompatTextView) view2.findViewById(R.id.tvLblClaps);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "itemView.tvLblClaps");
                appCompatTextView.setVisibility(bool.booleanValue() ? 0 : 8);
                View view3 = ClapsViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view3.findViewById(R.id.tvLblSeeAll);
                Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "itemView.tvLblSeeAll");
                appCompatTextView2.setVisibility(bool.booleanValue() ? 0 : 8);
            }
        });
        ((ClapsViewModel) getViewModel()).clapsList.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                List list = (List) obj;
                View view = ClapsViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvClaps);
                // The layout manager and adapter are assigned again on each list emission, using
                // the same holder-owned instances every time.
                recyclerView.setLayoutManager(ClapsViewHolder.this.layoutManager);
                recyclerView.setAdapter(ClapsViewHolder.this.clapsAdapter);
                ClapsViewHolder clapsViewHolder = ClapsViewHolder.this;
                ClapsAdapter clapsAdapter = clapsViewHolder.clapsAdapter;
                LinearLayoutManager linearLayoutManager = clapsViewHolder.layoutManager;
                if (linearLayoutManager == null) {
                    Intrinsics.checkNotNullParameter(null, "layoutManager");
                    throw null;
                }
                // The adapter also gets the layout manager; the null check cannot fail because the
                // final field is always set in the constructor.
                clapsAdapter.layoutManager = linearLayoutManager;
                // The emitted list is copied into a new ArrayList, so the adapter receives its own
                // list rather than the one held by the live data.
                clapsAdapter.setItems(new ArrayList<>(list));
            }
        });
    }

    @Override
    public void setClickListeners(View view) {
        // The passed view is not used; both label lookups go through itemView.
        View view2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view2.findViewById(R.id.tvLblSeeAll);
        View view3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "itemView");
        SharedDatabase sharedDatabase = SharedDatabase.getInstance(view3.getContext());
        Intrinsics.checkNotNullExpressionValue(sharedDatabase, "SharedDatabase.getInstance(itemView.context)");
        // The theme colour string is stored in SharedDatabase; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        appCompatTextView.setTextColor(Color.parseColor(sharedDatabase.getThemeColor()));
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((AppCompatTextView) itemView.findViewById(R.id.tvLblSeeAll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Tapping only emits FeedOptionEvent(4, -1, -1, false) to the shared subject; what
                // happens next is up to its subscribers.
                ClapsViewHolder.this.feedOptionSubject.onNext(new FeedOptionEvent(4, -1, -1, false));
            }
        });
    }
}
