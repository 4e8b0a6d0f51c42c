package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.Transition;

import com.root.cerra_rewards.R;

/**
 * Full-screen photo item; the top bar toggles on taps and after a delay, and download or close
 * requests go out through photoOptionSubject.
 */
public final class PhotoViewHolder extends BaseViewHolder<String, PhotoViewModel> {
    public boolean topViewVisible;
    public final Runnable hideRunnable;
    public final EventSubject<Pair<String, String>> photoOptionSubject;

    public PhotoViewHolder(ViewGroup parent, EventSubject<Pair<String, String>> photoOptionSubject) {
        super(R.layout.item_feed_photo_view, parent);
        if (photoOptionSubject != null) {
            this.photoOptionSubject = photoOptionSubject;
            // The top bar starts visible, so the first toggle hides it.
            topViewVisible = true;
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

    /**
     * Slides the top bar so it matches topViewVisible; callers flip the flag first, then call
     * this.
     */
    public static final void animateTopView(PhotoViewHolder photoViewHolder) {
        if (photoViewHolder != null) {
            // 48 is Gravity.TOP, so the bar slides in and out from the top over 600 ms.
            Transition slide = new Slide(48);
            slide.mDuration = 600L;
            View itemView = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(ViewIds.topView);
            slide.mTargets.add(relativeLayout);
            View itemView2 = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            // The transition must begin before the visibility change below, or the change is not
            // animated.
            TransitionHelper.beginDelayedTransition((ConstraintLayout) itemView2.findViewById(ViewIds.constraintLayout), slide);
            View itemView3 = photoViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
            RelativeLayout topView = (RelativeLayout) itemView3.findViewById(ViewIds.topView);
            Intrinsics.checkNotNullExpressionValue(topView, "itemView.topView");
            topView.setVisibility(photoViewHolder.topViewVisible ? View.VISIBLE : View.GONE);
            return;
        }
        throw null;
    }

    @Override
    public void bindDependencies(HolderComponent holderComponent) {
        HolderComponentImpl componentImpl = (HolderComponentImpl) holderComponent;
        SchedulerProvider schedulerProvider = componentImpl.component.schedulerProvider();
        // Each dependency is checked for null before the view model is built.
        Checks.checkNotNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
        DisposableBag disposables = componentImpl.component.disposables();
        Checks.checkNotNull(disposables, "Cannot return null from a non-@Nullable component method");
        ContextHolder contextHolder = componentImpl.component.contextHolder();
        Checks.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable component method");
        this.viewModel = new PhotoViewModel(schedulerProvider, disposables, contextHolder);
        this.viewModelFactory = componentImpl.viewModelProvider.get();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((PhotoViewModel) getViewModel()).imageUrl.observe(this, new LiveDataObserver() {
            @Override
            public void onChanged(Object obj) {
                String url = (String) obj;
                View itemView = PhotoViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageRequestBuilder createRequest = ImageLoader.with(itemView.getContext()).createRequest();
                createRequest.url = url;
                createRequest.crossFadeEnabled = true;
                View itemView2 = PhotoViewHolder.this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                createRequest.into((AppCompatImageView) itemView2.findViewById(ViewIds.ivFeedPhoto));
            }
        });
        ((PhotoViewModel) getViewModel()).topViewEvent.observe(this, new LiveDataObserver() {
            @Override
            public void onChanged(Object obj) {
                Boolean shouldToggle = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(shouldToggle, "it");
                if (shouldToggle.booleanValue()) {
                    // Each true event posts a new hide runnable with no cancel of earlier ones, so
                    // quick repeats queue more toggles.
                    new Handler().postDelayed(PhotoViewHolder.this.hideRunnable, 2000);
                    PhotoViewHolder photoViewHolder = PhotoViewHolder.this;
                    // The flag is flipped now, but the bar only moves when the posted runnable
                    // runs about 2 s later.
                    photoViewHolder.topViewVisible = !photoViewHolder.topViewVisible;
                }
            }
        });
    }

    @Override
    public void setClickListeners(View view) {
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ((AppCompatImageView) itemView.findViewById(ViewIds.ivBack)).setOnClickListener(new PhotoViewClickListener(0, this));
        View itemView2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        ((AppCompatImageView) itemView2.findViewById(ViewIds.ivDownload)).setOnClickListener(new PhotoViewClickListener(1, this));
        View itemView3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
        ((ConstraintLayout) itemView3.findViewById(ViewIds.constraintLayout)).setOnClickListener(new PhotoViewClickListener(2, this));
    }
}
