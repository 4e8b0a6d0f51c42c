/*
 * Injects two activities from the app component. Each inject builds a factory that makes a view
 * model from the component's scheduler provider, composite disposable and context holder, then
 * fetches it through the androidx ViewModelProvider bound to the activity. The store returns an
 * instance it already holds, so the factory runs only when the activity has none. The cropper also
 * gets a new layout manager and adapter on every call.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ServiceBinding implements ComponentHolder {

    /**
     * Supplies the three dependencies every view model here is built from.
     */
    public final AppComponent callback;
    public final BaseActivityHolder client;

    public ServiceBinding(BaseActivityHolder baseActivityHolder,
                      AppComponent serviceCallback) {
        callback = serviceCallback;
        client = baseActivityHolder;
    }

    /** The poll screen's view model (kept for the screen by its ViewModelStore). */
    public void inject(feeds.create.poll.CreatePollActivity activity) {
        // The lambda runs only if the activity's store has no CreatePollViewModel yet.
        ViewModelProvider factory = new ViewModelProvider<>(Reflection.getOrCreateKotlinClass(CreatePollViewModel.class),
                () -> new CreatePollViewModel(callback.schedulerProvider(), callback.compositeDisposable(),
                        callback.contextHolder()));
        activity.viewModel = new androidx.lifecycle.ViewModelProvider(activity, factory).get(CreatePollViewModel.class);
    }

    /** The cropper's view model, its strip's layout manager and adapter. */
    public void inject(feeds.create.post.crop.FeedsImageCropperActivity activity) {
        ViewModelProvider factory = new ViewModelProvider<>(Reflection.getOrCreateKotlinClass(RewardsViewModel.class),
                () -> new RewardsViewModel(callback.schedulerProvider(), callback.compositeDisposable(),
                        callback.contextHolder()));
        activity.viewModel = new androidx.lifecycle.ViewModelProvider(activity, factory).get(RewardsViewModel.class);
        // Unlike the view model, these are created fresh on each inject and not kept across
        // recreation.
        activity.linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(activity);
        activity.cropperAdapter = new CropperAdapter();
    }
}
