package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.root.cerra_rewards.R;

/**
 * List item for one clapping user, showing the profile picture, the name and the department.
 */
public final class AllClapsViewHolder extends BaseViewHolder<ClapItem, ClapViewModel> {

    public AllClapsViewHolder(ViewGroup parent) {
        super(R.layout.item_all_claps, parent);
    }

    @Override
    public void bind(CommentsItem item) {
        // The cast assumes that every item bound here is a CommentsItemModel; any other type
        // throws ClassCastException.
        CommentsItemModel model = (CommentsItemModel) item;

        SchedulerProvider scheduler = model.component.schedulerProvider();
        // Each component dependency is checked before use, so a null fails here rather than inside
        // ClapViewModel.
        FileUtils2.checkNotNull(scheduler, "Cannot return null from a non-@Nullable component method");

        vd3 disposable = model.component.disposables();
        FileUtils2.checkNotNull(disposable, "Cannot return null from a non-@Nullable component method");

        ContextHolder context = model.component.contextHolder();
        FileUtils2.checkNotNull(context, "Cannot return null from a non-@Nullable component method");

        // A fresh view model is created on every bind, so state from a previously bound item is
        // not carried over.
        viewModel = new ClapViewModel(scheduler, disposable, context);
        viewModelFactory = model.viewModelProvider.get();
    }

    @Override
    public void setClickListeners(View view) {}

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        ((ClapViewModel) getViewModel()).profilePicUrl.observe(this, new ClapsObserver(0, this));
        ((ClapViewModel) getViewModel()).username.observe(this, new ClapsObserver(1, this));
        ((ClapViewModel) getViewModel()).department.observe(this, new ClapsObserver(2, this));
    }
}
