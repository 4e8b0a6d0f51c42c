/*
 * View model for a String value: transformedData comes from rc.j0 applied to the inherited data
 * with StringIdentityMapper, isEnabled is given true at construction, and clear releases nothing.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class StringViewModel extends BaseViewModel<String> {

    public final LiveData<String> transformedData;
    public final lr<Boolean> isEnabled = new lr<>();

    public StringViewModel(SchedulerProvider schedulerProvider, vd3 compositeDisposable, ContextHolder contextProvider) {
        super(schedulerProvider,compositeDisposable,  contextProvider);
        transformedData = rc.j0(data, StringIdentityMapper.INSTANCE);
        isEnabled.j(true);
    }

    @Override
    public void clear() {
        // Nothing to release
    }
}
