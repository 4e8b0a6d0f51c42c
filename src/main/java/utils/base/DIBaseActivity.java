/*
 * Activity base for screens driven by a BaseViewModel2. In onCreate the subclass first fills its
 * dependencies, including viewModel, from a ServiceBinding over the app component. The base then
 * sets the layout and subscribes to both message streams, the subclass builds its views, and only
 * then is the view model asked to load.
 */
package utils.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import unnamed.AppComponent;
import unnamed.BaseActivityHolder;
import unnamed.BaseViewModel2;
import unnamed.ComponentHolder;
import unnamed.Resource;
import unnamed.ServiceBinding;
import utils.AppController;
import utils.BaseActivity;

/**
 * Base of the feed's screens that keep their state in a view model: the screen takes its
 * dependencies from the app's component (injectDependencies), shows its layout, observes its view
 * model, sets up its views and starts the view model's first load; the view model's messages show
 * as toasts.
 */
public abstract class DIBaseActivity<VM extends BaseViewModel2> extends BaseActivity {
    /**
     * Must be assigned by injectDependencies, because onCreate dereferences it right afterwards in
     * observeViewModel.
     */
    public VM viewModel;

    public abstract void injectDependencies(ComponentHolder component);

    public abstract int getLayoutResId();

    public abstract void initViews(Bundle savedInstanceState);

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields are ready early; the app component
        // comes from AppController's field by a cast.
        injectDependencies(new ServiceBinding(new BaseActivityHolder(this),
                (AppComponent) AppController.getInstance().component));
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        observeViewModel();
        initViews(savedInstanceState);
        // This is the last step, so the observers are registered and the views built before the
        // first results or messages arrive.
        viewModel.loadData();
    }

    /** The view model's messages (a text, or a string resource) show as toasts. */
    public void observeViewModel() {
        viewModel.errorMessageLiveData.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A null resource or a null payload is ignored instead of being shown as a toast.
                if (resource != null && resource.data != null) {
                    Toast.makeText(DIBaseActivity.this, resource.data, Toast.LENGTH_LONG).show();
                }
            }
        });
        viewModel.errorResIdLiveData.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                if (resource != null && resource.data != null) {
                    // The payload is a string resource id, resolved here against this screen's
                    // resources.
                    Toast.makeText(DIBaseActivity.this, getString(resource.data), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
