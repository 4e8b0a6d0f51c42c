/*
 * Holds what every fragment view model shares: LiveData for errors, one CompositeDisposable for
 * call subscriptions, a scheduler provider and an optional context holder. Failures arrive through
 * handleError and come out as ERROR resources on errorMessageLiveData. onCleared disposes every
 * subscription at once.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the fragments' view models (BaseViewModelFragment): error messages as text or as string
 * resources, the calls' subscriptions (disposed when the view model is cleared) and the first load.
 */
public abstract class BaseViewModel2 extends ViewModel {
    public final MutableLiveData<Resource<String>> errorMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Integer>> errorResIdLiveData = new MutableLiveData<>();
    public final CompositeDisposable compositeDisposable;
    /** The screens' view models (DIBaseActivity): where calls run, and the context to check the connection. */
    public final SchedulerProvider schedulerProvider;
    public final ContextHolder networkHelper;

    /**
     * Builds with AppSchedulerProvider, a fresh composite and no ContextHolder. Only view models
     * built through the three-argument constructor can therefore call isNetworkConnected.
     */
    protected BaseViewModel2() {
        this(new AppSchedulerProvider(), new CompositeDisposable(), null);
    }

    protected BaseViewModel2(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
                             ContextHolder networkHelper) {
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
        this.networkHelper = networkHelper;
    }

    /** A failed call: its message shows. */
    public void handleError(Throwable e) {
        // setValue must run on the main thread, so subscriptions must deliver errors there. A
        // throwable without a message yields a null text.
        errorMessageLiveData.setValue(new Resource<>(Status2.ERROR, e.getMessage(), null));
    }

    /** Whether a call can be made now (the device is online). */
    public boolean isNetworkConnected() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) networkHelper.context
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and the result is false.
        return network != null && network.isConnected();
    }

    public abstract void loadData();

    @Override
    protected void onCleared() {
        // After dispose, RxJava disposes any later addition to the composite at once, so no call
        // started after clearing stays subscribed.
        compositeDisposable.dispose();
    }
}
