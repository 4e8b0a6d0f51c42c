/*
 * Binds one image row in a selection list. bind builds a MediaItemViewModel from the item's
 * component. observeViewModel attaches observers so the uri loads into ivSelectedImage, one
 * Boolean sets the layout's selected state and another shows or hides the crop markers. A click on
 * the row pushes the current position and ImageSelection into the subject shared with whoever
 * created the holder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.root.cerra_rewards.R;

public final class SelectedImageViewHolder extends BaseViewHolder<ImageSelection, MediaItemViewModel> {
    /**
     * Shared with the holder's creator; each accepted click emits a (position, selection) pair on
     * it.
     */
    public final so3<dp3<Integer, ImageSelection>> uriSelectSubject;

    @Override public final void bind(CommentsItem bindModel) {
        CommentsItemComponent component = ((CommentsItemModel) bindModel).component;

        SchedulerProvider schedulerProvider = component.feedRepository();
        l12.w(schedulerProvider, "Cannot return null from a non-@Nullable component method");

        vd3 compositeDisposable = component.disposableContainer();
        l12.w(compositeDisposable, "Cannot return null from a non-@Nullable component method");

        ContextHolder contextHolder = component.pollRepository();
        l12.w(contextHolder, "Cannot return null from a non-@Nullable component method");

        // A new view model is assigned on every bind call from the component's three results,
        // replacing any earlier one.
        this.viewModel = new MediaItemViewModel(schedulerProvider, compositeDisposable, contextHolder);
        // The dependency is resolved from the model's provider at bind time, not passed to the
        // constructor.
        this.dependency = ((CommentsItemModel) bindModel).dependencyProvider.get();
    }

    @Override public final void observeViewModel() {
        // The base class registers its observers first; the three below are added after them.
        super.observeViewModel();

        ((MediaItemViewModel) getViewModel())
                .uriLiveData
                .e(this, new mr() {
                    @Override public void a(Object o) {
                        Uri uri = (Uri) o;
                        // Each emitted Uri starts a fresh request built from the row's context.
                        r10 imageRequestBuilder = m10.f(SelectedImageViewHolder.this.itemView.getContext()).k();
                        // sets the uri as the request's model and marks the model as set
                        imageRequestBuilder.K = uri;
                        imageRequestBuilder.N = true;
                        // The request's target is this row's ivSelectedImage, so a later Uri
                        // replaces the shown image.
                        imageRequestBuilder.z((AppCompatImageView) SelectedImageViewHolder.this.itemView.findViewById(R.id.ivSelectedImage));
                    }
                });

        ((MediaItemViewModel) getViewModel())
                .selectedLiveData
                .e(this, new SelectionObserver<>(0, this));

        ((MediaItemViewModel) getViewModel())
                .croppedLiveData
                .e(this, new SelectionObserver<>(1, this));
    }

    /**
     * Clicks are taken on the inner constraintLayout of the holder's own itemView, not on the
     * whole row.
     */
    @Override public void setupClickListener(View itemView) {
        ((ConstraintLayout) this.itemView.findViewById(R.id.constraintLayout))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override public final void onClick(View v) {
                                BaseItemViewModel model = (MediaItemViewModel) SelectedImageViewHolder.this.getViewModel();
                                so3<dp3<Integer, ImageSelection>> subject = SelectedImageViewHolder.this.uriSelectSubject;
                                ImageSelection selection = (ImageSelection) model.item.d();
                                // Nothing is emitted until both the item and the position have
                                // values; a click before then is silently dropped.
                                if (selection != null) {
                                    Integer position = (Integer) model.position.d();
                                    if (position != null) {
                                        subject.onNext(new dp3<>(position, selection));
                                    }
                                }
                            }
                        });
    }

    public SelectedImageViewHolder(ViewGroup parent, so3<dp3<Integer, ImageSelection>> uriSelectSubject) {
        // The base constructor gets the row layout and the parent it is placed in.
        super(R.layout.item_selected_image_to_crop, parent);

        // A null subject throws here, so the click handler can always call onNext without a check.
        if (uriSelectSubject == null) Intrinsics.checkNotNullParameter(null, "uriSelectSubject");

        this.uriSelectSubject = uriSelectSubject;
    }
}
