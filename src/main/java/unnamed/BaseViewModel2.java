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
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract void loadData();

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
    }
}
