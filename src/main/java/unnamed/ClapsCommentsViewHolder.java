/*
 * List row that shows comment and clap counts for a feed item and has a clap button. bind builds a
 * ClapStatsViewModel from dependencies supplied by the injector's component. observeViewModel then
 * ties its live counts and clapped state to the row's text and icon, with the holder as lifecycle
 * owner. Tapping the clap icon publishes an event on the shared subject.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.root.cerra_rewards.R;

public final class ClapsCommentsViewHolder extends BaseItemViewHolder<DimensionsParcel, ClapStatsViewModel> {

    public final PublishSubject<FeedOptionEvent> feedOptionSubject;

    public ClapsCommentsViewHolder(ViewGroup container, PublishSubject<FeedOptionEvent> feedOptionSubject) {
        super(R.layout.item_claps_comments, container);
        // A null subject is rejected immediately, so the click handler can rely on it.
        if (feedOptionSubject == null) {
            Intrinsics.checkNotNullParameter(null, "feedOptionSubject");
            throw null;
        }
        this.feedOptionSubject = feedOptionSubject;
    }

    @Override
    public void bind(ViewHolderInjector t) {
        FeedViewHolderInjector itemModel = (FeedViewHolderInjector) t;
        CompositeDisposable disposableStore = itemModel.getComponent().disposables();
        // Each component dependency is checked here. A null one fails with this message instead of
        // failing later inside the view model.
        Preconditions.checkNotNull(disposableStore, "Cannot return null from a non-@Nullable component method");
        SchedulerProvider schedulerProvider = itemModel.getComponent().schedulerProvider();
        Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
        ContextHolder contextHolder = itemModel.getComponent().contextHolder();
        Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable component method");
        this.viewModel = new ClapStatsViewModel(disposableStore, schedulerProvider, contextHolder);
        // A new view model is created on each bind, and the lifecycle registry is taken from the
        // injector's provider.
        this.lifecycleRegistry = itemModel.getViewModelProvider().get();
    }

    @Override
    public void observeViewModel() {
        // Kind 0 writes the comment count and kind 1 writes the clap count, each as a plural
        // string.
        super.observeViewModel();
        ((ClapStatsViewModel) getViewModel()).commentsCount.observe(this, new CountTextObserver(0, this));
        ((ClapStatsViewModel) getViewModel()).clapCount.observe(this, new CountTextObserver(1, this));
        ((ClapStatsViewModel) getViewModel()).hasClapped.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                Boolean it = (Boolean) t;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // When the item is clapped, the icon is tinted with the stored theme color.
                // Color.parseColor throws IllegalArgumentException if that string is not a valid
                // color. Otherwise any tint is removed.
                if (it.booleanValue()) {
                    View itemView = ClapsCommentsViewHolder.this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                    AppCompatImageView ivClap = (AppCompatImageView) itemView.findViewById(R.id.ivClap);
                    View holderView = ClapsCommentsViewHolder.this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(holderView, "itemView");
                    SharedDatabase prefs = SharedDatabase.getInstance(holderView.getContext());
                    Intrinsics.checkExpressionValueIsNotNull(prefs, "SharedDatabase.getInstance(itemView.context)");
                    String colorCode = prefs.getThemeColor();
                    ivClap.setColorFilter(Color.parseColor(colorCode));
                    return;
                }
                View clapView = ClapsCommentsViewHolder.this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(clapView, "itemView");
                ((AppCompatImageView) clapView.findViewById(R.id.ivClap)).clearColorFilter();
            }
        });
    }

    @Override
    public void setClickListeners(View view) {
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivClap)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                ClapStatsViewModel clapViewModel = (ClapStatsViewModel) ClapsCommentsViewHolder.this.getViewModel();
                PublishSubject<FeedOptionEvent> feedOptionSubject = ClapsCommentsViewHolder.this.feedOptionSubject;
                if (feedOptionSubject == null) {
                    Intrinsics.checkNotNullParameter(null, "feedOptionSubject");
                    throw null;
                }
                // The event is sent only once the view model holds a feed item. Before that, a tap
                // does nothing.
                DimensionsParcel comment = (DimensionsParcel) clapViewModel.getFeed().getValue();
                if (comment != null) {
                    // Carries the item's id, and the other arguments are fixed for a tap on the
                    // clap icon.
                    feedOptionSubject.onNext(new FeedOptionEvent(5, -1, comment.id, false));
                }
            }
        });
    }
}
