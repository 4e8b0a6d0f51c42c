/*
 * Crop-screen view model that holds a loading flag and two event streams. postResult sorts an
 * image selection by its isCropped flag: an uncropped one goes to errorResults and sets loading, a
 * cropped one goes to successResults and clears loading. Each event carries the order number
 * paired with the selection. loadData only clears the loading flag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model that publishes a position and its model as a success or an error event.
 */
public final class RewardsViewModel extends BaseViewModel2 {
    /**
     * True while a selection is still uncropped, false once one is cropped or after loadData.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Event<Pair<Integer, ImageSelection>>> successResults = new MutableLiveData<>();
    public final MutableLiveData<Event<Pair<Integer, ImageSelection>>> errorResults = new MutableLiveData<>();

    public RewardsViewModel(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, ContextHolder contextHolder) {
        super(schedulerProvider, compositeDisposable, contextHolder);
        // Each null argument throws the Kotlin null-parameter exception; the third is reported
        // under the name networkHelper.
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

    /** The cropper's pictures come with its intent: the screen posts the first one itself. */
    @Override
    public void loadData() {
        loadingState.setValue(false);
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
        // Example: postResult(3, s) with s.isCropped false sets loading to true and posts (3, s)
        // to errorResults; with isCropped true it sets loading to false and posts (3, s) to
        // successResults.
        loadingState.setValue(!selection.isCropped);
        if (!selection.isCropped) {
            errorResults.setValue(new Event<>(new Pair<>(redemptionOrderNumber, selection)));
        } else {
            successResults.setValue(new Event<>(new Pair<>(redemptionOrderNumber, selection)));
        }
    }
}
