/*
 * Binds one list item of the all-claps layout. bind takes the scheduler, disposables and context
 * holder from the feed component and builds a ClapViewModel from them. observeViewModel then sends
 * the view model's profile picture URL, user name and department values to the item's views
 * through ClapsObserver. bind must run before observeViewModel, because the observers read the
 * view model that bind creates.
 */
package unnamed;

import android.view.View;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import android.view.ViewGroup;

import com.root.cerra_rewards.R;

public final class AllClapsViewHolder extends BaseItemViewHolder<AppreciatedBy, ClapViewModel> {

    public AllClapsViewHolder(ViewGroup parent) {
        super(R.layout.item_all_claps, parent);
    }

    @Override
    public void bind(ViewHolderInjector item) {
        // This cast assumes every injector passed here is a FeedViewHolderInjector; any other type
        // throws ClassCastException.
        FeedViewHolderInjector model = (FeedViewHolderInjector) item;

        SchedulerProvider scheduler = model.getComponent().schedulerProvider();
        // Each component result is null-checked before use, so a misconfigured component fails
        // here with this message, not later inside the view model.
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable component method");

        CompositeDisposable disposable = model.getComponent().disposables();
        Preconditions.checkNotNull(disposable, "Cannot return null from a non-@Nullable component method");

        ContextHolder context = model.getComponent().contextHolder();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");

        viewModel = new ClapViewModel(scheduler, disposable, context);
        lifecycleRegistry = model.getViewModelProvider().get();
    }

    @Override
    public void setClickListeners(View view) {}

    @Override
    public void observeViewModel() {
        // The integer given to each ClapsObserver picks the view it updates: 0 the profile image,
        // 1 the user name, 2 the department.
        super.observeViewModel();
        ((ClapViewModel) getViewModel()).profilePicUrl.observe(this, new ClapsObserver(0, this));
        ((ClapViewModel) getViewModel()).username.observe(this, new ClapsObserver(1, this));
        ((ClapViewModel) getViewModel()).department.observe(this, new ClapsObserver(2, this));
    }
}
