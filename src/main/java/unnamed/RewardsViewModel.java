package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model that publishes a position and its model as a success or an error event.
 */
public final class RewardsViewModel extends BaseViewModel2 {
    public final lr<Boolean> loadingState = new lr<>();
    public final lr<Event<dp3<Integer, ImageSelection>>> successResults = new lr<>();
    public final lr<Event<dp3<Integer, ImageSelection>>> errorResults = new lr<>();

    public RewardsViewModel(SchedulerProvider schedulerProvider, vd3 compositeDisposable, ContextHolder contextHolder) {
        super(schedulerProvider, compositeDisposable, contextHolder);
        if (schedulerProvider == null) {
            Intrinsics.checkNotNullParameter(null, "schedulerProvider");
            throw null;
        }
        if (compositeDisposable == null) {
            Intrinsics.checkNotNullParameter(null, "compositeDisposable");
            throw null;
        }
        if (contextHolder == null) {
            Intrinsics.checkNotNullParameter(null, "networkHelper");
            throw null;
        }

    }

    @Override
    public void onCleared() {
        // Nothing to release.
    }

    public final void postResult(int redemptionOrderNumber,
                                 ImageSelection selection) {
        if (selection == null) {
            Intrinsics.checkNotNullParameter(null, "model");
            throw null;
        }
        loadingState.j(selection.isError);
        if (selection.isError) {
            errorResults.j(new Event<>(new dp3<>(redemptionOrderNumber, selection)));
        } else {
            successResults.j(new Event<>(new dp3<>(redemptionOrderNumber, selection)));
        }
    }
}
