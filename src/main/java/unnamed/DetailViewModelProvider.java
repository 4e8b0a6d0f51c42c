/*
 * Deferred factory that keeps a scheduler provider, a disposable container and a context holder.
 * Each invoke builds a new RewardsViewModel from those three, so every call returns a fresh
 * instance rather than a shared one.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

public final class DetailViewModelProvider extends Lambda implements ActionProvider<RewardsViewModel>
{

    public final SchedulerProvider schedulerProvider;
    public final CompositeDisposable compositeDisposable;
    public final ContextHolder networkHelper;

    @Override
    public RewardsViewModel invoke() {
        return new RewardsViewModel(schedulerProvider, compositeDisposable, networkHelper);
    }

    public DetailViewModelProvider(SchedulerProvider schedulerprovider, CompositeDisposable compositedisposable, ContextHolder contextholder)
    {
        super(0);
        schedulerProvider = schedulerprovider;
        compositeDisposable = compositedisposable;
        networkHelper = contextholder;
    }
}
