/*
 * A RecyclerView view holder that is also its own LifecycleOwner, so LiveData can be observed per
 * row. The init block builds a Dagger component from the application's activity component plus a
 * CommentsModule holding this holder, and lets the subclass inject through it. It then moves the
 * registry to CREATED, subscribes to the view model's two error streams and hands the root view to
 * setupView. Callers move the holder between CREATED and RESUMED with resume and pause, end it
 * with destroyLifecycle, and pass row data through bind to the view model.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import javax.inject.Inject
import utils.AppController

abstract class BaseViewHolder< T, VM : BaseViewModel< T>>(
    layoutId: Int,
    parent: ViewGroup
) :
    RecyclerView.ViewHolder(ViewUtils.inflate(parent, layoutId, parent, false)),
    LifecycleOwner {

    /**
     * Both lateinit fields must be filled by injectComponent before anything reads them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var viewModel: VM
    @Inject
    lateinit var lifecycleRegistry: LifecycleRegistry

    abstract fun setupView(view: View)
    abstract fun injectComponent(fragmentComponent: CommentsItem)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    open fun bind(data: T, position: Int) {
        viewModel.bind(data, position)
    }

    init {
        val root: View = this.itemView
        // The application context must be an AppController, otherwise this cast throws
        // ClassCastException.
        val activityComponent: ActivityComponent = (itemView.context.applicationContext as AppController).component
        val fragmentComponent: CommentsItem = DaggerCommentsItem.builder()
            .activityComponent(activityComponent)
            .commentsModule(CommentsModule(this))
            .build()
        // field injection supplies viewModel and lifecycleRegistry
        injectComponent(fragmentComponent)
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        // LiveData only delivers to observers whose owner is STARTED or higher, so error messages
        // posted now are held until resume() is called.
        observeViewModel()
        // This runs from the base init, before the subclass's own property initializers, so
        // setupView and injectComponent overrides must not rely on those properties.
        setupView(root)
    }

    fun resume() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    /**
     * Dropping back to CREATED makes the observers inactive without removing them, so a later
     * resume() brings them back.
     */
    fun pause() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
    }

    open fun observeViewModel() {
        // Resources with null data are ignored, so only present messages or resource ids produce a
        // toast.
        viewModel.errorMessageLiveData().observe(this) {resource -> resource.data?.let { message -> showToast(message) }}
        viewModel.errorResIdLiveData().observe(this) { resource ->
            resource.data?.let { resId ->
                val message = itemView.context.getString(resId)
                showToast(message)
            }
        }
    }
    fun destroyLifecycle() {
        // Reaching DESTROYED makes LiveData remove the observers registered with this owner.
        lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
    }

    fun showToast(message: String) {
        val context = itemView.context
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        // Toast.view can be null on newer Android versions, in which case the safe calls skip the
        // styling and the default toast is shown.
        toast.view?.background?.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        val text = toast.view?.findViewById<View>(android.R.id.message) as? TextView
        text?.setTextColor(ContextCompat.getColor(context, R.color.black))
        toast.show()
    }
}
