/*
 * View model for an Integer value. It exposes the base class's data as values, mapped through
 * IntegerUnwrapper, which returns each Integer unchanged. refresh is empty, so nothing is reloaded
 * from here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.LiveData;

public final class IntegerLiveViewModel extends BaseViewModel<Integer> {
    public final LiveData<Integer> values;

    public IntegerLiveViewModel(CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, ContextHolder contextHolder) {
        super(schedulerProvider, compositeDisposable, contextHolder);
        LiveData<Integer> mapped = LifecycleUtils.map(data, IntegerUnwrapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(data) { it }");
        this.values = mapped;
    }

    @Override
    public void refresh() {
    }
}
