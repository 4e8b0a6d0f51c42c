/*
 * Shows a paged, filterable list of rewards for one category or one special-deals group. State
 * arrives as Intent extras built by newIntent, and onCreate copies them into fields.
 * updateCategoryHeader then picks which list request to send. onSuccess appends each returned page
 * to the adapter and records the next-page URL. Filter changes come back through onActivityResult
 * with request code 200, which clears the adapter and fetches again. Search and item taps hand the
 * same state on to other screens.
 */
package activity.rewardz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import java.util.Locale
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.NextPageLoader
import unnamed.Reward2 as Reward
import unnamed.SeeAllRewardsAdapter as RewardsAdapter
import unnamed.RewardsListResponse as RewardsModel
import utils.AppController
import utils.BaseActivity

class SeeAllRewardsActivity : BaseActivity(), RestCallback<RewardsModel>,
    RewardsAdapter.OnRewardItemClicked {


    /**
     * Cleared in both onSuccess and onFailure; this class never sets it to true, so whatever sets
     * it relies on those callbacks to release it.
     */
    var loading = false
    /**
     * True when the response's next field is null or is the text "null" in any letter case.
     */
    var isLastPage = false
    var nextPageUrl: String? = null
    var rewardsList: List<Reward>? = null
    lateinit var rewardsAdapter: RewardsAdapter
    lateinit var noDataText: TextView
    var categorySlug: String = ""
    var categoryName: String = ""
    var searchQuery: String = ""
    var selectedSubCategories: ArrayList<String> = ArrayList()
    var sortBy: String = ""
    /**
     * A value of 1 or more switches the screen to the special-deals request and hides the filter
     * button. A value of 0, the default when the extra is missing, means a normal category list.
     */
    var specialDealsPk = 0

    companion object {

        /**
         * Puts every key that onCreate reads. onCreate casts each string extra to a non-null
         * String, so an Intent built without one of them makes onCreate throw.
         */
        fun newIntent(
            context: Context,
            categorySlug: String,
            searchQuery: String = "",
            categoryName: String = "",
            specialDealsPk: Int,
            selectedSubCategories: ArrayList<String>,
            sortBy: String
        ): Intent {

            return Intent(context, SeeAllRewardsActivity::class.java).also {
                it.putExtra("category_slug", categorySlug)
                it.putExtra("category_name", categoryName)
                it.putExtra("search_reward", searchQuery)
                it.putExtra("selected_sub_categories_list", selectedSubCategories)
                it.putExtra("special_deals_pk", specialDealsPk)
                it.putExtra("sort_by", sortBy)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_see_all_rewards)

        noDataText = findViewById<View>(R.id.noDataLayout)!!.findViewById<TextView>(R.id.tvNoData)
        noDataText.text = getString(R.string.no_rewards_found)

        categorySlug = intent.getStringExtra("category_slug") as String
        categoryName = intent.getStringExtra("category_name") as String
        searchQuery = intent.getStringExtra("search_reward") as String
        specialDealsPk = intent.getIntExtra("special_deals_pk", 0)
        selectedSubCategories =
            intent.getStringArrayListExtra("selected_sub_categories_list") as ArrayList<String>

        sortBy = intent.getStringExtra("sort_by") as String
        // An empty sort from the caller falls back to "az" before the first request is sent.
        if (sortBy.isEmpty()) {

            sortBy = "az"
        }

        // The dot marks active sub-category filters: one selected slug shows it, and an empty list
        // hides it. It is set only here, not after a filter result.
        if (selectedSubCategories.size > 0) {

            findViewById<TextView>(R.id.tvFilterDot)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvFilterDot)!!.visibility = View.GONE
        }

        // Sends the first request. rewardsAdapter is assigned only below, so onSuccess touching it
        // depends on the callback arriving after onCreate finishes.
        updateCategoryHeader()

        rewardsAdapter = RewardsAdapter(this)

        findViewById<RecyclerView>(R.id.rvRewards)!!.run {

            layoutManager = LinearLayoutManager(
                this@SeeAllRewardsActivity,
                LinearLayoutManager.VERTICAL, false
            )

            adapter = rewardsAdapter
        }

        rewardsAdapter.mOnBottomReachedListener = NextPageLoader(this)

        // Both toolbar actions use ToolbarClickListener; the filter action starts
        // RewardsFilterActivity with request code 200, which onActivityResult handles.
        findViewById<LinearLayout>(R.id.lvFilter)!!.setOnClickListener(
            ToolbarClickListener(
                ToolbarClickListener.OPEN_FILTER_DEALS,
                this
            )
        )

        findViewById<LinearLayout>(R.id.llBack)!!.setOnClickListener(
            ToolbarClickListener(
                ToolbarClickListener.OPEN_BACK,
                this
            )
        )


        findViewById<AppCompatEditText>(R.id.edFilter)!!.clearFocus()
        findViewById<AppCompatEditText>(R.id.edFilter)!!.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling runs. An empty query is still consumed but starts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard(findViewById<AppCompatEditText>(R.id.edFilter))
                    searchQuery = v?.text.toString()
                    if (searchQuery.length > 0) {

                        // Forwards category, filters and sort with the query; the category name
                        // and special-deals id are not sent.
                        startActivity(Intent(this@SeeAllRewardsActivity,
                            RewardSearchActivity::class.java).also {
                            it.putExtra("category_slug", categorySlug)
                            it.putStringArrayListExtra("selected_sub_categories_list",
                                selectedSubCategories)
                            it.putExtra("sort_by", sortBy)
                            it.putExtra("search_reward", searchQuery)
                        })
                    }
                    return true
                }
                return false
            }
        })
    }

    override fun onSuccess(response: Response<RewardsModel>, apiCall: ApiRequest.RequestType) {
        when (apiCall) {
            ApiRequest.RequestType.REWARDS -> {

                val listResponse = response.body() as RewardsModel
                this.loading = false
                this.nextPageUrl = listResponse.next
                isLastPage =
                    listResponse.next == null || listResponse.next.equals("null", true)
                rewardsList = listResponse.results

                // Each page is appended, not replaced, so code that starts a new list clears
                // rewardsAdapter.rewards first, as onActivityResult does. A null or empty results
                // list hides the list and shows the no-data text, even when earlier pages are
                // already in the adapter.
                if (rewardsList != null && rewardsList!!.isNotEmpty()) {

                    findViewById<View>(R.id.noDataLayout)!!.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rvRewards)!!.visibility = View.VISIBLE
                    rewardsAdapter.rewards.addAll(rewardsList!!)
                    rewardsAdapter.notifyDataSetChanged()
                } else {
                    findViewById<RecyclerView>(R.id.rvRewards)!!.visibility = View.GONE
                    findViewById<View>(R.id.noDataLayout)!!.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * Only releases the loading flag and shows the throwable's message; nextPageUrl, isLastPage
     * and the loaded rewards stay as they were.
     */
    override fun onFailure(
        call: Call<Response<RewardsModel>>,
        t: Throwable,
        apiCall: ApiRequest.RequestType
    ) {

        loading = false

        val errorMessage = t.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(
            this,
            true,
            getString(R.string.error),
            errorMessage
        )


    }

    /**
     * Position indexes the adapter's accumulated rewards. All current list state goes into the
     * detail Intent and this activity finishes, so going back from the detail screen does not
     * return to this instance.
     */
    override fun onItemClicked(position: Int) {

        val intent = RewardDetailActivity.createIntent(
            this,
            rewardsAdapter.rewards[position].pk, false,
            searchQuery,
            categoryName,
            categorySlug,
            specialDealsPk,
            selectedSubCategories,
            sortBy
        )

        startActivity(intent)
        finish()
    }


    public fun updateCategoryHeader() {

        findViewById<AppCompatTextView>(R.id.tvRewardCategory)!!.text =
            categoryName.toUpperCase(Locale.getDefault())

        // Special-deals mode hides the filter with INVISIBLE, which keeps its space in the
        // toolbar, and its request ignores categorySlug, sub-categories and sort.
        if (specialDealsPk >= 1) {

            findViewById<LinearLayout>(R.id.lvFilter)!!.visibility = View.INVISIBLE

            // list of special deals
            if (AppController.isNetworkAvailable()) {

                RestService.getInstance(this).getListOfSpecialDeals(
                    AppController.getInstance().headers, specialDealsPk,
                    MyCallback(
                        this,
                        this,
                        true,
                        getString(R.string.loading_data),
                        ApiRequest.RequestType.REWARDS
                    )

                );

            } else {

                AppController.getInstance().showAlertMessageWithDuration(
                    this, true, getString(R.string.error),
                    getString(R.string.no_internet_connection)
                );
            }

        } else {

            findViewById<LinearLayout>(R.id.lvFilter)!!.visibility = View.VISIBLE

            fetchRewards()
        }
    }

    /**
     * Requests the category list with the current slug, sub-categories and sort. Results come back
     * as RequestType.REWARDS, the same type as the special-deals request, so one branch of
     * onSuccess handles both. When offline, only an alert is shown.
     */
    fun fetchRewards() {

        if (AppController.isNetworkAvailable()) {

            RestService.getInstance(this).getRewardsList(
                AppController.getInstance().headers,
                categorySlug,
                selectedSubCategories,
                sortBy,
                MyCallback(
                    this,
                    this,
                    true,
                    getString(R.string.loading_data),
                    ApiRequest.RequestType.REWARDS
                )

            )
        } else {

            AppController.getInstance().showAlertMessageWithDuration(
                this, true, getString(R.string.error),
                getString(R.string.no_internet_connection)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {

                // Code 200 is the filter screen started by ToolbarClickListener. The adapter is
                // emptied before fetching because onSuccess appends.
                200 -> {

                    selectedSubCategories.clear()
                    rewardsAdapter.rewards.clear()
                    rewardsAdapter.notifyDataSetChanged()

                    // Throws if the result carries no Intent or no sub-category list, and the
                    // following sort_by cast throws if that extra is missing.
                    selectedSubCategories =
                        data?.getStringArrayListExtra("selected_sub_categories_list")!!

                    sortBy = data?.getStringExtra("sort_by") as String

                    fetchRewards()
                }

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {

            // A cancelled filter resets the sub-categories and reloads through
            // updateCategoryHeader, but keeps the current sortBy.
            when (requestCode) {
                200 -> {

                    selectedSubCategories.clear()
                    rewardsAdapter.rewards.clear()
                    rewardsAdapter.notifyDataSetChanged()

                    updateCategoryHeader()
                }
            }
        }
    }

}
