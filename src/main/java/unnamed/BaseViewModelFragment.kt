/*
 * Builds and wires the feed list screen. onCreate pulls services, repositories and the shared
 * database from the application's component and builds a FeedsListViewModel through a factory. It
 * hands that view model, a LinearLayoutManager and an empty PostsAdapter to the FeedsListFragment
 * this instance must be. onViewCreated then attaches those objects, plus scroll, click and refresh
 * listeners, to the inflated feed layout. observeViewModel turns the view model's error text or
 * string resource ids into tinted long toasts, and it and loading start only after the view model
 * is set.
 */
package unnamed

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.root.cerra_rewards.R
import dagger.internal.Preconditions
import feeds.home.FeedsListFragment
import feeds.home.PostsAdapter
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_feeds_list.*
import utils.AppController
import unnamed.ViewModelProvider as ViewModelFactory

/**
 * Base fragment of fragments that use view models.
 */
abstract class BaseViewModelFragment<VM: BaseViewModel2> : Fragment() {
    /**
     * Set in onCreate through the FeedsListFragment cast, before observeViewModel and loadData
     * read it; because it is lateinit, reading it earlier throws.
     */
    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {

        //Provide the feeds list's view model, layout manager and posts adapter from the app component
        val appComponent = (context!!.applicationContext as AppController).component as AppComponent?
            ?: throw NullPointerException()
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        // Every step below writes into FeedsListFragment members, so onCreate throws
        // ClassCastException for any other subclass.
        val fragment = this as FeedsListFragment

        val feedsService = appComponent.feedsService()
        Preconditions.checkNotNull(feedsService, "Cannot return null from a non-@Nullable component method")
        val userRepository = appComponent.userRepository()
        Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable component method")
        val postsService = appComponent.postsService()
        Preconditions.checkNotNull(postsService, "Cannot return null from a non-@Nullable component method")
        // Unlike the other dependencies, PostsRepository is not taken from the component but built
        // here from postsService.
        val postsRepository = PostsRepository(postsService)
        val sharedDatabase = appComponent.sharedDatabase()
        Preconditions.checkNotNull(sharedDatabase, "Cannot return null from a non-@Nullable component method")

        val viewModelFactory = ViewModelFactory(
            FeedsListViewModel::class,
            FeedsListViewModelCreator(feedsService, userRepository, postsService, sharedDatabase, postsRepository)
        )
        // The provider is scoped to this fragment, so it returns the stored FeedsListViewModel
        // across configuration changes and calls the creator only when none is stored yet.
        val feedsListViewModel = ViewModelProvider(this, viewModelFactory).get(FeedsListViewModel::class.java)
        Preconditions.checkNotNull(feedsListViewModel, "Cannot return null from a non-@Nullable @Provides method")
        fragment.viewModel = feedsListViewModel

        val linearLayoutManager = LinearLayoutManager(context)
        Preconditions.checkNotNull(linearLayoutManager, "Cannot return null from a non-@Nullable @Provides method")
        fragment.linearLayoutManager = linearLayoutManager

        val fragmentLifecycle = lifecycle
        // Starts with an empty list and two fresh PublishSubjects, and is tied to the fragment's
        // lifecycle rather than a view's.
        val postsAdapter = PostsAdapter(
            fragmentLifecycle,
            arrayListOf(),
            PublishSubject.create(),
            PublishSubject.create()
        )
        Preconditions.checkNotNull(postsAdapter, "Cannot return null from a non-@Nullable @Provides method")
        fragment.postsAdapter = postsAdapter

        // super.onCreate runs only after the fields are filled, and observeViewModel after it, so
        // a subclass override of observeViewModel finds viewModel ready.
        super.onCreate(savedInstanceState)

        observeViewModel()
        // Loading starts on every onCreate, including after recreation, even when the provider
        // handed back an existing view model.
        viewModel.loadData()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_feeds_list, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this as FeedsListFragment

        //Set up the recycler view
        fragment.rvPosts.run {
            // Both objects come from onCreate; this method only attaches them to the freshly
            // inflated recycler view.
            layoutManager = fragment.linearLayoutManager
            adapter = fragment.postsAdapter
            addOnScrollListener(FeedsScrollListener(this, fragment))
        }
            // The same listener class serves the prompt text and the camera icon, told apart only
            // by its first argument.
            fragment.tvWhatsOnYourMind.setOnClickListener( FeedsClickListener(0, fragment))

            fragment.ivCamera.setOnClickListener(FeedsClickListener(1, fragment))

            fragment.swipeRefreshLayout.setOnRefreshListener(FeedsRefreshListener(fragment))

            fragment.llMenu.setOnClickListener(MenuClickListener)

    }

    open fun observeViewModel() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and the observers are removed when the fragment is destroyed.
        viewModel.errorMessageLiveData.observe(this, object: Observer<Resource<String?>> {

            override fun onChanged(value: Resource<String?>) {
                // A Resource whose data is null shows nothing.
                value.data?.let { errorMessage ->
                    showToast(errorMessage)
                }
            }
        })

        viewModel.errorResIdLiveData.observe(this, object: Observer<Resource<Int?>> {

            override fun onChanged(value: Resource<Int?>) {
                value.data?.let { errorResId ->
                    val errorResources = getString(errorResId)
                    showToast(errorResources)
                }
            }
        })
    }

    /**
     * Returns null and shows nothing when the fragment has no context. A toast of plain text has
     * no view of its own (Android 11 and later), and then shows uncoloured.
     */
    private fun showToast(msg: String): Toast? = context?.run {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).apply {
                // SRC_IN keeps the background's shape and alpha but replaces its colour with
                // white, so the black text set below stays readable.
                view?.background?.setColorFilter(
                    ContextCompat.getColor(this@run, R.color.white),
                    PorterDuff.Mode.SRC_IN)

                (view?.findViewById<View>(android.R.id.message) as TextView?)
                    ?.setTextColor(ContextCompat.getColor(this@run, R.color.black))

                // show() runs inside apply, so the Toast returned is already on screen.
                show()
            }
        }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
