/*
 * Shows a rewards screen with two tabs, Browse All and My wallet, built once the normal rewards
 * list comes back from the REST service. onAttach caches the context and theme color, onCreate
 * reads which tab to open, and onActivityCreated wires the menu and search buttons and then sends
 * the request or shows a no-connection alert. This fragment is itself the callback: onSuccess
 * turns the response into a category list led by an "all" entry, passes the rewards and categories
 * to the two child fragments through bundles, and attaches them to the ViewPager. onFailure shows
 * the throwable's message in an alert.
 */
package unnamed

import activity.rewardz.RewardSearchActivity
import activity.userprofile.MainActivity
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.root.cerra_rewards.R
import java.util.Locale
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController

class NewRewardsFragment : BaseFragment2(), RestCallback<NormalRewardsResponse> {

    /**
     * Holds the context given to onAttach, and later code casts it to Activity, so the host must
     * be an Activity.
     */
    private var context: Context? = null
    private var sharedDatabase: SharedDatabase? = null
    /**
     * Read in onAttach and parsed by Color.parseColor in onSuccess, which throws
     * IllegalArgumentException if the stored string is not a valid color.
     */
    private var dynamicColor: String? = null
    private var rewardsList = ArrayList<RewardResults>()
    private var categoryList: ArrayList<RedemptionFragment.RewardCategory>? = null
    /**
     * Tab to open after the pager is built: 0 is Browse All and 1 is My wallet, following the
     * order of pages added in onSuccess.
     */
    private var tabPosition = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.llMenu).setOnClickListener(MenuClickListener)

        requireView().findViewById<LinearLayout>(R.id.lvSearch).setOnClickListener {
            // Search opens with a null first argument, an empty string, an empty list and the
            // lowercased "latest" label, with an empty label if the context is null.
            val intent = RewardSearchActivity.createIntent(context!!, null, "", ArrayList(),
                context?.getString(R.string.latest)?.lowercase(Locale.getDefault()) ?: "")
            startActivity(intent)
        }
        if (AppController.isNetworkAvailable()) {
            // The result comes back to this fragment's onSuccess or onFailure, tagged
            // NORMAL_REWARDS.
            RestService.getInstance(context).getNormalRewards(AppController.getInstance().getHeaders(),
                MyCallback<NormalRewardsResponse>(context, this, true,context?.getString(R.string.loading_data), ApiRequest.RequestType.NORMAL_REWARDS)
                )
        } else {
            AppController.getInstance().showAlertMessageWithDuration(context as Activity, true,
                (context as Activity).getString(R.string.error),
                context?.getString(R.string.no_internet_connection))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        sharedDatabase = SharedDatabase(context)
        dynamicColor = sharedDatabase!!.themeColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays 0 when there are no arguments or the key is missing.
            tabPosition = it.getInt("tab_position",0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_rewards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFailure(call: Call<Response<NormalRewardsResponse>>, t: Throwable, uuid: ApiRequest.RequestType) {
        val errorResponse = t.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(context as Activity, true,
            (context as Activity).getString(R.string.error), errorResponse)
    }

    override fun onSuccess(
        call: Response<NormalRewardsResponse>,
        uuid: ApiRequest.RequestType
    ) {
        val response = call.body() as NormalRewardsResponse
        // The response can arrive after the fragment is detached or hidden, and returning here
        // keeps requireView() from running when there is no view.
        if (!isAdded || !this.isVisible) {
            return
        }
        val listArray = response.results
        // The results must really be an ArrayList at runtime, which is also the type
        // putParcelableArrayList needs further down.
        rewardsList = listArray as ArrayList<RewardResults>

        categoryList = ArrayList()
        // The "all" entry always comes first, followed by one entry per reward with its name and
        // slug in response order, so two rewards give three categories.
        categoryList?.add(
            0,
            RedemptionFragment.RewardCategory(context!!.getString(R.string.all), "all")
        )
        for (i in rewardsList.indices) {
            val category = rewardsList[i].name
            val categorySlug = rewardsList[i].slug
            categoryList?.add(RedemptionFragment.RewardCategory(category, categorySlug))
        }
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)

        val currentPosition = tabPosition
        val tagText = dynamicColor!!
        val fragments = ArrayList<Fragment>()
        val fragmentTitles = ArrayList<String?>()
        val browseAllFragment = BrowseAllRewardsFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "normal_reward_category_list",
            rewardsList
        )
        browseAllFragment.arguments = bundle
        fragments.add(browseAllFragment)
        fragmentTitles.add(context?.getString(R.string.browse_all))

        val redemptionFragment = RedemptionFragment()
        val redemptionBundle = Bundle()
        redemptionBundle.putParcelableArrayList(
            "reward_category_list",
            categoryList
        )
        redemptionFragment.arguments = redemptionBundle
        fragments.add(redemptionFragment)
        fragmentTitles.add(context?.getString(R.string.my_wallet))

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(tagText))
        // childFragmentManager makes both pages children of this fragment, so they are managed
        // along with it.
        viewPager.adapter = HistoryPagerAdapter(childFragmentManager, fragments, fragmentTitles)
        tabLayout.setupWithViewPager(viewPager)
        // ViewPager clamps this index to the page range, so a tab_position of 5 opens page 1.
        viewPager.currentItem = currentPosition
    }

    /**
     * A stateless singleton, and the drawer it opens is MainActivity's static drawerLayout.
     */
    object MenuClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            MainActivity.drawerLayout.openDrawer(Gravity.START)
        }
    }
}
