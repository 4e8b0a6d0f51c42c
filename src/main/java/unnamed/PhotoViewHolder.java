/*
 * View holder for one full-screen feed photo. bind builds its PhotoViewModel from injected
 * dependencies. observeViewModel loads each emitted URL into ivFeedPhoto with Glide and reacts to
 * top-bar events. setClickListeners wires the back, download and photo-area taps to
 * PhotoViewClickListener. The topViewVisible flag is shared by this class, the click listener and
 * hideRunnable: callers flip it first, then animateTopView slides topView to match it. Back and
 * download choices leave through photoOptionSubject, which the constructor requires.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import com.root.cerra_rewards.R;

public final class PhotoViewHolder extends BaseItemViewHolder<String, PhotoViewModel> {
    public boolean topViewVisible;
    public final Runnable hideRunnable;
    public final PublishSubject<Pair<String, String>> photoOptionSubject;

    public PhotoViewHolder(ViewGroup parent, PublishSubject<Pair<String, String>> photoOptionSubject) {
        super(R.layout.item_feed_photo_view, parent);
        if (photoOptionSubject != null) {
            this.photoOptionSubject = photoOptionSubject;
            // Starts true, so the first toggle hides the bar.
            topViewVisible = true;
            // Applies whatever the flag holds when it runs, so a flip made after posting it still
            // takes effect.
            hideRunnable = new Runnable() {
                @Override
                public final void run() {
                    PhotoViewHolder.animateTopView(PhotoViewHolder.this);
                }
            };
            return;
        }
        Intrinsics.checkNotNullParameter(null, "photoOptionSubject");
        throw null;
    }

    public static final void animateTopView(PhotoViewHolder photoViewHolder) {
        if (photoViewHolder != null) {
            // Slide(48) moves from the top edge (48 is Gravity.TOP) over 600 ms and targets only
            // topView.
            Transition slide = new Slide(48);
            slide.setDuration(600L);
            View itemView = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.topView);
            slide.addTarget(relativeLayout);
            View itemView2 = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            // beginDelayedTransition must run before the visibility change so the transition
            // captures the old state and animates to the new one; setting visibility first would
            // make the bar snap without animation.
            TransitionManager.beginDelayedTransition((ConstraintLayout) itemView2.findViewById(R.id.constraintLayout), slide);
            View itemView3 = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
            RelativeLayout topView = (RelativeLayout) itemView3.findViewById(R.id.topView);
            Intrinsics.checkNotNullExpressionValue(topView, "itemView.topView");
            // GONE rather than INVISIBLE, so a hidden bar frees its space in the layout.
            topView.setVisibility(photoViewHolder.topViewVisible ? View.VISIBLE : View.GONE);
            return;
        }
        // A null holder throws a NullPointerException.
        throw null;
    }

    @Override
    public void bind(ViewHolderInjector holderComponent) {
        // Each dependency is checked with Preconditions, which throws with the given message on
        // null, before the view model is built; lifecycleRegistry is taken from the injector's
        // provider.
        FeedViewHolderInjector componentImpl = (FeedViewHolderInjector) holderComponent;
        SchedulerProvider schedulerProvider = componentImpl.getComponent().schedulerProvider();
        Preconditions.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
        CompositeDisposable disposables = componentImpl.getComponent().disposables();
        Preconditions.checkNotNull(disposables, "Cannot return null from a non-@Nullable component method");
        ContextHolder contextHolder = componentImpl.getComponent().contextHolder();
        Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable component method");
        this.viewModel = new PhotoViewModel(schedulerProvider, disposables, contextHolder);
        this.lifecycleRegistry = componentImpl.getViewModelProvider().get();
    }

    @Override
    public void observeViewModel() {
        // super runs first, then both observers are registered with this holder as their lifecycle
        // owner.
        super.observeViewModel();
        ((PhotoViewModel) getViewModel()).imageUrl.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                String url = (String) obj;
                View itemView = PhotoViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // Each new URL cross-fades over the previous image, and the request is bound to
                // the itemView's context.
                RequestBuilder<Drawable> createRequest = Glide.with(itemView.getContext()).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade());
                View itemView2 = PhotoViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                createRequest.into((AppCompatImageView) itemView2.findViewById(R.id.ivFeedPhoto));
            }
        });
        ((PhotoViewModel) getViewModel()).topViewEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Boolean shouldToggle = (Boolean) obj;
                // A null event fails this Intrinsics check.
                Intrinsics.checkNotNullExpressionValue(shouldToggle, "it");
                if (shouldToggle.booleanValue()) {
                    // Schedules the slide for 2000 ms later and flips the flag now, so
                    // hideRunnable finds the new value when it runs. new Handler() uses the looper
                    // of the thread that delivers the event.
                    new Handler().postDelayed(PhotoViewHolder.this.hideRunnable, 2000);
                    PhotoViewHolder photoViewHolder = PhotoViewHolder.this;
                    photoViewHolder.topViewVisible = !photoViewHolder.topViewVisible;
                }
            }
        });
    }

    @Override
    public void setClickListeners(View view) {
        // These mode numbers must match the branches of PhotoViewClickListener: 0 back, 1
        // download, 2 photo area.
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(R.id.ivBack)).setOnClickListener(new PhotoViewClickListener(0, this));
        View itemView2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        ((AppCompatImageView) itemView2.findViewById(R.id.ivDownload)).setOnClickListener(new PhotoViewClickListener(1, this));
        View itemView3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
        ((ConstraintLayout) itemView3.findViewById(R.id.constraintLayout)).setOnClickListener(new PhotoViewClickListener(2, this));
    }
}
