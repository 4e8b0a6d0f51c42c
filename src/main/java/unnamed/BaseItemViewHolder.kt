/*
 * Gives RecyclerView rows their own LifecycleOwner, so each row can observe a small view model
 * with LiveData. The holder inflates its layout and has the subclass supply the view model and the
 * registry. It then starts in CREATED, so observers stay inactive. The list owner must call
 * onStart, onStop and onDestroy as rows attach, detach and go away. Data arrives through
 * bind(data, position), which forwards to the view model's LiveData.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the feed's lists with a view model and a lifecycle of its own: its LiveData observers
 * run while the row is on screen (onStart), pause when it leaves (onStop) and end with onDestroy.
 * The subclass builds its view model and takes its lifecycle in bind(component), observes in
 * observeViewModel and sets its listeners in setClickListeners, all when the row is made.
 */
abstract class BaseItemViewHolder<T : Any, VM : BaseItemViewModel<T>>(layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)), LifecycleOwner {

    lateinit var viewModel: VM
    lateinit var lifecycleRegistry: LifecycleRegistry

    /** The row's subscriptions live in its view model's disposables. */
    val subscriptions: VM get() = viewModel

    /**
     * Backed by the registry that bind(component) must create; reading it any earlier throws,
     * because the property is lateinit.
     */
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    abstract fun bind(component: ViewHolderInjector)

    abstract fun setClickListeners(itemView: View)

    /** A failed call of the row shows its message. */
    open fun observeViewModel() {
        // Tied to this holder's lifecycle, so a message reaches it only while the row is RESUMED,
        // and a null value shows nothing.
        viewModel.errorMessage.observe(this) { message ->
            if (message != null) android.widget.Toast.makeText(itemView.context, message, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This runs inside the constructor, before any subclass property initialisers. bind(component)
     * must therefore assign viewModel and lifecycleRegistry without relying on the subclass's own
     * fields, since the next lines read both.
     */
    init {
        bind(FeedViewHolderInjector(itemView.context, this))
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        observeViewModel()
        setClickListeners(itemView)
    }

    open fun bind(data: T, position: Int) {
        viewModel.bind(data, position)
    }

    fun onStart() {
        // Moving to RESUMED makes the observers active, and LiveData then delivers each one's
        // latest value.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun onStop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun onDestroy() {
        // Once DESTROYED, LiveData removes every observer registered with this holder.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}

/**
 * The view model of a feed row: the item shown and its place in the list.
 */
open class BaseItemViewModel<T : Any>(val disposables: io.reactivex.disposables.CompositeDisposable) {
    val feed = androidx.lifecycle.MutableLiveData<T>()
    val feedPosition = androidx.lifecycle.MutableLiveData<Int>()
    val errorMessage = androidx.lifecycle.MutableLiveData<String?>()

    /**
     * The position is set before the item, so observers of feed can already read the matching
     * feedPosition.
     */
    open fun bind(data: T, position: Int) {
        feedPosition.value = position
        feed.value = data
    }
}
