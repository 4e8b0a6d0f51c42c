/*
 * Shows a vertical list of reward categories, with an extra special-deals tab when the server
 * returns any deals. The normal categories arrive through the fragment arguments in onCreate, and
 * the context is kept in onAttach. onActivityCreated starts a single special-deals request when
 * the network is available. That request reports back through onSuccess or onFailure, and both of
 * them call populateRewardList. populateRewardList builds the tab labels and hands both lists to
 * CategoryAdapter.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest.RequestType
import utils.AppController

class BrowseAllRewardsFragment() : BaseFragment2(), RestCallback<RewardsResponse> {
    /**
     * Set in onAttach, which runs before onCreate and onActivityCreated, so the later !! uses
     * depend on the fragment still being attached.
     */
    private var mContext: Context? = null
    private var specialDeals: List<SpecialDealsResult>? = null
    /**
     * This list is filled only from the "normal_reward_category_list" argument. populateRewardList
     * dereferences it with !!, so callers must supply that argument.
     */
    private var categories: List<RewardResults>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            categories = requireArguments().getParcelableArrayList("normal_reward_category_list")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_browse_all_rewards, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no network no request is sent, and populateRewardList is never reached; only the
        // alert appears.
        val available: Boolean = AppController.isNetworkAvailable()
        if (available) {
            val restService: RestService = RestService.getInstance(mContext)
            val headers: HashMap<String, String> = AppController.getInstance().getHeaders()
            // Passing this fragment as the callback together with SPECIAL_DEALS routes the result
            // to onSuccess or onFailure below.
            val call: MyCallback<RewardsResponse> = MyCallback<RewardsResponse>(
                mContext, this,
                false, mContext?.getString(R.string.loading_data),
                RequestType.SPECIAL_DEALS
            )
            restService.getSpecialDeals(headers, call)
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                mContext as Activity,
                true,
                mContext!!.getString(R.string.error),
                mContext?.getString(R.string.no_internet_connection)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onSuccess(response: Response<RewardsResponse?>, requestType: RequestType?) {
        // A response that arrives once the fragment is no longer added or visible is dropped, so
        // specialDeals and the list stay unchanged.
        if (isAdded && isVisible) {
            val rewardsResponse: RewardsResponse? =
                response.body()


            specialDeals = rewardsResponse?.results

            populateRewardList()
        }
    }

    override fun onFailure(
        call: Call<Response<RewardsResponse>>, t: Throwable,
        requestType: RequestType
    ) {
        val localizedMessage = t.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(
            mContext as Activity,
            true,
            mContext!!.getString(R.string.error),
            localizedMessage
        )

        // The list is still built after a failure. Unless an earlier success set it, specialDeals
        // is null here, gets replaced by an empty list, and only the "Normal" tab shows.
        populateRewardList()
    }

    private fun populateRewardList() {
        // Example: three deals give the labels [special deals text, "Normal"], while a null or
        // empty result gives just ["Normal"]. Null is also turned into an empty list, so the
        // adapter never receives null deals.
        val tabs: ArrayList<String> = ArrayList<String>(2)

        if (specialDeals != null) {
            if (!specialDeals!!.isEmpty()) tabs.add(mContext!!.getString(R.string.special_deals))
            else specialDeals = emptyList()
        } else specialDeals = emptyList()

        tabs.add("Normal")

        // The view may already be gone when a response arrives late
        val recyclerView: RecyclerView? = view?.findViewById<RecyclerView>(R.id.rvBrowseAllRewards)
        if (recyclerView != null) {
            // A new layout manager and adapter are set on every call, so each response rebuilds
            // the whole list.
            recyclerView.layoutManager = LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false
            )
            val adapter: CategoryAdapter = CategoryAdapter(
                mContext!!, specialDeals!!, categories!!, tabs
            )
            recyclerView.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
}
