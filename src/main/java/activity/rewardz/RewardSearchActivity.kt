/*
 * Runs a reward search and shows its results. The query comes from the launching intent or from
 * the keyboard's search action, and the request carries the category, sub-category filters and
 * sort order through RestService. Each performSearch call also launches a coroutine that stores
 * the query as a recent search in the local database. When the screen opens without a query, it
 * reads recent searches and recently viewed rewards from the database and adds a fragment for each
 * non-empty list, re-chaining constraints so the containers stack under the search bar. Coroutines
 * run on the main dispatcher under a Job that onStop cancels and onResume replaces. Responses
 * arrive in onSuccess, which fills the adapter and removes the fragments or shows a no-results
 * message, or in onFailure, which shows an alert.
 */
package activity.rewardz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.root.cerra_rewards.R

import database.AppDatabase

import java.util.Calendar
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.activity_reward_search.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.CustomTypefaceSpan
import unnamed.LoadMoreListener
import unnamed.RecentSearch
import unnamed.RecentlySearchedRewardsFragment
import unnamed.RecentlyViewedRewardsFragment
import unnamed.RewardClickListener
import unnamed.RewardsListResponse
import unnamed.SearchResultAdapter

import utils.AppController
import utils.BaseActivity

class RewardSearchActivity : BaseActivity(),
    RestCallback<RewardsListResponse>, CoroutineScope, RecentlySearchedRewardsFragment.OnRecentlySearchedRewardsInteraction {

    /**
     * Cleared to false in both onSuccess and onFailure.
     */
    var isLoading = false
    var hasNextPage = false
    /**
     * Holds the response's next link as text, or the literal "null" when the response has none.
     */
    var nextPage: String? = null
    private lateinit var searchResultAdapter: SearchResultAdapter
    /**
     * Set from the intent, the editor action or a chosen recent search; an empty value means no
     * search is run.
     */
    private var searchQuery: String = ""
    /**
     * A blank value is sent as null by performSearch.
     */
    private var categorySlug: String? = null
    /**
     * Lowercased with the English locale before it goes into the request.
     */
    private var sortBy: String = ""
    private var selectedFilters = ArrayList<String>()
    private lateinit var boldFace: TypefaceSpan
    private lateinit var regularFace: TypefaceSpan

    private lateinit var job: Job
    private lateinit var appDatabase: AppDatabase

    /**
     * Launched blocks run on the main thread and are cancelled together when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. searchReward and sortBy must be
         * non-null, because onCreate casts them to String.
         */
        fun createIntent(
            context: Context,
            categorySlug: String?,
            searchReward: String?,
            selectedFilters: ArrayList<String>?,
            sortBy: String?
        ): Intent {
            val intent = Intent(context, RewardSearchActivity::class.java)
            intent.putExtra("category_slug", categorySlug)
            intent.putStringArrayListExtra("selected_sub_categories_list", selectedFilters)
            intent.putExtra("sort_by", sortBy)
            intent.putExtra("search_reward", searchReward)
            return intent
        }
    }

    /**
     * The database write is launched and not awaited, so the network request starts without
     * waiting for it. With no network the query is still recorded, and only an alert is shown.
     */
    private fun performSearch() {
        launch {
            addToRecentSearchTable(searchQuery)
        }

        if (AppController.isNetworkAvailable()) {
            // A slug of only whitespace such as "  " becomes null, while "toys" is passed through
            // unchanged.
            val categorySlug = if (this@RewardSearchActivity.categorySlug?.trim() == "")
                null else this@RewardSearchActivity.categorySlug

            // MyCallback routes the outcome back to onSuccess or onFailure of this activity,
            // tagged SEARCH_REWARDS.
            RestService.getInstance(this@RewardSearchActivity).getSearchedRewardsList(
                AppController.getInstance().headers, searchQuery, categorySlug,
                selectedFilters, sortBy.lowercase(Locale.ENGLISH), MyCallback(
                    this@RewardSearchActivity, this@RewardSearchActivity, true,
                    getString(R.string.loading_data), ApiRequest.RequestType.SEARCH_REWARDS
                )
            )
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                this@RewardSearchActivity, true,
                getString(R.string.error), getString(R.string.no_internet_connection)
            )
        }
    }

    override fun onClearAllRecentSearches() {
        hideRecentSearches()
    }

    /**
     * Results are added to whatever the adapter already holds, because its items are not cleared
     * here as the editor action does.
     */
    override fun onRecentSearchSelected(query: String) {
        searchQuery = query
        edSearch.setText(searchQuery)
        performSearch()
    }

    /**
     * Does nothing when no fragment has the tag; otherwise it removes the fragment with an exit
     * animation.
     */
    private fun hideRecentSearches() {
        val fragment = supportFragmentManager.findFragmentByTag("recently_searched_rewards_fragment")

        fragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, R.animator.hide_horizontal)
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Any existing instance is removed so that a fresh fragment is added. If the tag is held by a
     * fragment of another type, nothing is added. The add goes on the back stack.
     */
    private fun showRecentSearches() {
        var fragment = supportFragmentManager.findFragmentByTag("recently_searched_rewards_fragment")

        if (fragment is RecentlySearchedRewardsFragment) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            fragment = null
        }

        if (fragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.animator.slide_left, R.animator.slide_right,
                R.animator.slide_left, R.animator.slide_right
            )

            transaction.add(
                R.id.recentlySearchedContainer, RecentlySearchedRewardsFragment(),
                "recently_searched_rewards_fragment"
            )

            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Passes the current filters and sort order to the fragment as arguments. Like
     * showRecentSearches, it replaces any earlier instance and adds to the back stack.
     */
    private fun showRecentlyViewed() {
        var fragment = supportFragmentManager.findFragmentByTag("recently_viewed_rewards_fragment")

        if (fragment is RecentlyViewedRewardsFragment) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            fragment = null
        }

        if (fragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.animator.slide_left, R.animator.slide_right,
                R.animator.slide_left, R.animator.slide_right
            )

            val recRewardsFragment = RecentlyViewedRewardsFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("selected_sub_categories_list", selectedFilters)
            bundle.putString("sort_by", sortBy)
            recRewardsFragment.arguments = bundle

            transaction.add(R.id.recentlyViewedContainer, recRewardsFragment,
                "recently_viewed_rewards_fragment")

            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Stores the query with the current time in milliseconds.
     */
    private suspend fun addToRecentSearchTable(query: String) {
        val recentSearch = RecentSearch(query, Calendar.getInstance().timeInMillis)
        appDatabase.primaryDao().insert(recentSearch)
    }

    /**
     * When recent searches exist, the searched container is placed under the search bar and the
     * viewed container under it. Otherwise only the viewed container is placed under the search
     * bar. When both lists are empty, nothing is shown.
     */
    private suspend fun checkForRecentRewards() {
        val recentlyViewedList = appDatabase.secondaryDao().getRecent()
        val recentSearch = appDatabase.primaryDao().getAll()

        if (recentSearch.isNotEmpty()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(childConstraintLayout)
            constraintSet.connect(R.id.recentlySearchedContainer, ConstraintSet.TOP, R.id.rlSearchView,
                ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.recentlyViewedContainer, ConstraintSet.TOP,
                R.id.recentlySearchedContainer, ConstraintSet.BOTTOM)
            constraintSet.applyTo(childConstraintLayout)

            showRecentSearches()

            if (recentlyViewedList.isNotEmpty()) {
                showRecentlyViewed()
            }
        } else {
            if (recentlyViewedList.isNotEmpty()) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(childConstraintLayout)
                constraintSet.connect(R.id.recentlyViewedContainer, ConstraintSet.TOP,
                    R.id.rlSearchView, ConstraintSet.BOTTOM)
                constraintSet.applyTo(childConstraintLayout)

                showRecentlyViewed()
            }
        }
    }

    private fun createSpannable(text: String, typefaceSpan: TypefaceSpan): Spannable {
        val spannable = SpannableString(text)
        // The span covers the whole text. For the query shoes, the text " \"shoes\"" has 8
        // characters, so the span runs from 0 to 8.
        spannable.setSpan(typefaceSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The base call pops a fragment transaction if one is on the back stack, but finish then
     * closes the screen in every case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_search)

        // Must exist before the first launch, since coroutineContext reads it.
        job = Job()

        appDatabase = AppDatabase.getInstance(this)

        categorySlug = intent.getStringExtra("category_slug")
        // These casts throw if the intent lacks the extra, so the activity needs to be started
        // through createIntent with non-null values.
        sortBy = intent.getStringExtra("sort_by") as String
        searchQuery = intent.getStringExtra("search_reward") as String
        selectedFilters = intent.getStringArrayListExtra("selected_sub_categories_list") as ArrayList<String>

        val boldTypeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_bold)
        val regularTypeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_regular)
        boldFace = CustomTypefaceSpan("", boldTypeface)
        regularFace = CustomTypefaceSpan("", regularTypeface)

        edSearch.isFocusableInTouchMode = true

        searchResultAdapter = SearchResultAdapter(this)

        rvSearchRewardsResult.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvSearchRewardsResult.adapter = searchResultAdapter

        // Both listeners are given this activity.
        searchResultAdapter.setRewardClickListener(RewardClickListener(this))

        searchResultAdapter.setLoadMoreListener(LoadMoreListener(this))

        edSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the search action is consumed. Other actions return false so the default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edSearch)

                    searchQuery = v.text.toString()

                    // An empty field starts no search. Old results are cleared first so the new
                    // response does not add to them.
                    if (searchQuery.isNotEmpty()) {
                        searchResultAdapter.getItems().clear()
                        searchResultAdapter.notifyDataSetChanged()

                        performSearch()
                    }
                    return true
                }

                return false
            }
        })

        // An initial query searches at once. Without one, the recent lists are loaded from the
        // database.
        if (searchQuery.isNotEmpty()) {
            performSearch()
        } else {
            launch {
                checkForRecentRewards()
            }
        }

        llBack.setOnClickListener {
            finish()
        }
    }

    override fun onFailure(
        call: Call<Response<RewardsListResponse>>?,
        throwable: Throwable,
        requestType: ApiRequest.RequestType
    ) {
        // Resets the flag and shows the error's localized message.
        isLoading = false
        AppController.getInstance().showAlertMessageWithDuration(
            this@RewardSearchActivity, true,
            getString(R.string.error), throwable.localizedMessage
        )
    }

    override fun onResume() {
        super.onResume()
        edSearch.clearFocus()
        // A launch in a cancelled scope would not run, so a fresh Job is made after onStop has
        // cancelled the old one.
        if (job.isCancelled) job = Job()
    }

    override fun onStop() {
        super.onStop()
        // Cancels outstanding database coroutines when the screen stops.
        job.cancel()
    }

    override fun onSuccess(
        response: Response<RewardsListResponse>,
        requestType: ApiRequest.RequestType
    ) {
        when (requestType) {
            ApiRequest.RequestType.SEARCH_REWARDS -> {
                val responseBody = response.body() as RewardsListResponse
                isLoading = false

                // A missing next link turns into the string "null" here, so hasNextPage becomes
                // false. A link such as "…?page=2" makes it true.
                nextPage = (responseBody.next as String?).toString()
                hasNextPage = !nextPage.equals("null", ignoreCase = true)

                // The leading space separates the quoted query from the message it is appended to.
                val searchQueryText = String.format(" \"%s\"", searchQuery)
                val boldQuery = createSpannable(searchQueryText, boldFace)

                if (responseBody.results.isNotEmpty()) {
                    // The count is the size of this response's results only, not any total across
                    // pages.
                    val searchResultText = getString(R.string.rewards_found_matching,
                        responseBody.results.size)
                    val regularResult = createSpannable(searchResultText, regularFace)

                    tvSearchResultQuantity.text = regularResult
                    tvSearchResultQuantity.append(boldQuery)

                    // Items are added to the existing list, then the whole list is redrawn.
                    searchResultAdapter.getItems().addAll(responseBody.results)
                    searchResultAdapter.notifyDataSetChanged()

                    // With results shown, both recent-list fragments are removed from view.
                    val recentlyViewedFragment =
                        supportFragmentManager.findFragmentByTag(
                            "recently_viewed_rewards_fragment")

                    recentlyViewedFragment?.let {
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(0, R.animator.hide)
                            .remove(recentlyViewedFragment)
                            .commit()
                    }

                    hideRecentSearches()

                    // Shows the result list and hides both the no-results message and the scroll
                    // view holding the recent lists.
                    searchResultGroup.visibility = View.VISIBLE
                    tvNoResultsFound.visibility = View.GONE
                    scrollView.visibility = View.GONE
                }
                else {
                    tvNoResultsFound.visibility = View.VISIBLE
                    searchResultGroup.visibility = View.GONE

                    val emptySearchText = getString(R.string.nothing_found_matching, "")
                    val emptyResult = createSpannable(emptySearchText, regularFace)
                    tvNoResultsFound.text = emptyResult
                    // The bold quoted query follows the regular message.
                    tvNoResultsFound.append(boldQuery)

                    // Moves the recent lists below the guideline so they appear under the
                    // no-results message.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(childConstraintLayout)
                    constraintSet.connect(R.id.recentlySearchedContainer, ConstraintSet.TOP,
                        R.id.guideLine, ConstraintSet.BOTTOM)
                    constraintSet.connect(R.id.recentlyViewedContainer, ConstraintSet.TOP,
                        R.id.recentlySearchedContainer, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(childConstraintLayout)

                    showRecentlyViewed()
                    showRecentSearches()

                    // Reveals the scroll view that holds the re-added recent lists.
                    scrollView.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
