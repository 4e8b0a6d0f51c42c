/*
 * Shows the saved recent searches as checkable chips and reports a chosen search or a full clear
 * to the host, which must implement OnRecentlySearchedRewardsInteraction. onAttach stores the
 * context and listener and builds the chip colours from the stored theme colour. onActivityCreated
 * then loads the searches and wires the chip group and the clear label. Database work runs in
 * coroutines launched under a job made in onCreate, which onDestroyView stops.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.root.cerra_rewards.R
import database.AppDatabase
import kotlinx.android.synthetic.main.fragment_recently_searched_rewards.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RecentlySearchedRewardsFragment : BaseFragment2(), CoroutineScope {
    lateinit var mContext: Context
    private var recentlySearches: List<RecentSearch> = ArrayList()
    private lateinit var mOnRecentlySearchedRewardsInteraction: OnRecentlySearchedRewardsInteraction
    private lateinit var colorStateList: ColorStateList
    private lateinit var job: Job
    /**
     * Each launch in this class runs on the main dispatcher as a child of job, which is what lets
     * onDestroyView cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host context must implement the interface; any other context throws
        // ClassCastException here.
        val mOnRecentlySearchedInteraction: OnRecentlySearchedRewardsInteraction =
            context as OnRecentlySearchedRewardsInteraction
        this.mOnRecentlySearchedRewardsInteraction = mOnRecentlySearchedInteraction

        val sharedDatabase = SharedDatabase.getInstance(context)
        var backgroundColour = sharedDatabase.getThemeColor()
        // Inserts alpha 0x33 (51 of 255, about 20%) after the hash, so "#3F51B5" becomes
        // "#333F51B5"; a stored colour that already carries alpha ends up with ten digits and
        // Color.parseColor throws.
        backgroundColour = backgroundColour.replace("#", "#33")
        // States and colours pair up by index: a negated state_checked matches unchecked chips,
        // which get light grey, while checked chips get the faded theme colour.
        colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                Color.LTGRAY,
                Color.parseColor(backgroundColour)
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recently_searched_rewards, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        launch {
            getLatestSearchesList()
        }
        // Ignores the callback's arguments and scans children in order, reporting only the first
        // checked chip; when none is checked, for example after unchecking, nothing is reported.
        searchChipGroup.setOnCheckedChangeListener { _, _ ->
            for (i in 0 until searchChipGroup.childCount) {
                val chip = searchChipGroup.getChildAt(i) as Chip
                if (chip.isChecked) {
                    mOnRecentlySearchedRewardsInteraction.onRecentSearchSelected(chip.text.toString())
                    break
                }
            }
        }

        tvLblClear.setOnClickListener {
            launch {
                clearAllRecentlySearchedRewards()
            }
        }
    }

    private suspend fun clearAllRecentlySearchedRewards() {
        AppDatabase.getInstance(mContext).primaryDao().deleteAll()
        mOnRecentlySearchedRewardsInteraction.onClearAllRecentSearches()

    }

    override fun onDestroyView() {
        // cancelChildren rather than cancel keeps job active, so launches after the view is
        // rebuilt still run, while pending loads stop before touching the removed chip group.
        job.cancelChildren()
        super.onDestroyView()
    }


    private suspend fun getLatestSearchesList() {
        // Chips from this list are appended to whatever the group already holds.
        recentlySearches = AppDatabase.getInstance(mContext).primaryDao().getAll()
        if (recentlySearches.isNotEmpty()) {
            for (i in recentlySearches.indices) {
                // One checkable chip per saved search
                searchChipGroup.addView(
                    Chip(mContext, null).apply {
                        text = recentlySearches[i].searchQuery
                        isCheckable = true
                        setTextAppearanceResource(R.style.chipTextAppearance)
                        chipBackgroundColor = colorStateList
                    }
                )
            }
        }


    }

    /**
     * Implemented by the host context and taken from it in onAttach.
     */
    interface OnRecentlySearchedRewardsInteraction {
        fun onRecentSearchSelected(searchTerm: String)
        fun onClearAllRecentSearches()
    }


}
