/*
 * Fragment that reads the selected sub-categories and sort order from its arguments. It then
 * launches a main-thread coroutine that reads recent rewards from the local database and shows
 * them in a horizontal list. One `Job` scopes that work: it is created in `onCreate`, its children
 * are cancelled in `onDestroyView`, and it is cancelled itself in `onDestroy`.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RecentlyViewedRewardsFragment : BaseFragment2(), CoroutineScope {

    private lateinit var job: Job
    /**
     * Launched coroutines run on the main thread and are cancelled through `job`, so `job` must be
     * set before any `launch`.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Assigned in `onAttach`, which runs before `onCreate` and before any database work.
     */
    private lateinit var mContext: Context

    var selectedSubCategories: ArrayList<String> = arrayListOf()
    var sortBy: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        job = Job()

        val extras = arguments
        extras?.let {
            // When arguments exist, both keys must be present or `!!` throws.
            selectedSubCategories = extras.getStringArrayList("selected_sub_categories_list")!!
            sortBy = extras.getString("sort_by")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_recently_viewed_rewards, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after `onCreateView`, so the view read in `getLast5ViewedRewards` exists.
        launch {
            getLast5ViewedRewards()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.mContext = context

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels only child coroutines, leaving `job` active so a recreated view can launch
        // again.
        job.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Once cancelled, `job` accepts no new coroutines.
        job.cancel()

    }

    suspend fun getLast5ViewedRewards() {

        val context = this.mContext

        // Called directly on the main dispatcher of this scope; the number of rewards returned is
        // decided by `getRecent`.
        val recentRewards = AppDatabase.getInstance(context).secondaryDao().getRecent()

        val recentlyViewedRewardsAdapter = RecentlyViewedRewardsAdapter(context, recentRewards)

        val view = this.view!!

        view.findViewById<RecyclerView>(R.id.rvRecentlyViewed).apply {

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            adapter = recentlyViewedRewardsAdapter

        }.also {

            // The listener is set on the adapter after it is attached, and `RewardClickListener`
            // receives this fragment.
            recentlyViewedRewardsAdapter.clickListener = RewardClickListener(this)

        }

    }

}
