/*
 * Shows the user's points dashboard: a pie chart of remaining versus redeemed points, a list of
 * dashboard sections, a points-expiry note and a chat button. onActivityCreated styles the views,
 * wires the buttons and starts loadDashboardData, which sends the dashboard and secondary-points
 * requests. Their results come back through onSuccess into bindDashboardData, which draws the
 * chart, stores flags in SharedDatabase, builds the section list and notifies the host through
 * BottomNavCallback. A steps broadcast, registered only while the fragment is resumed, and the
 * refresh icon both reload the dashboard. The stepsReceived and pendingMotionReset flags carry
 * state between these paths.
 */
package dashboard

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import activity.userprofile.MainActivity
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.root.cerra_rewards.R
import fragment.NavigationDrawerFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.BaseFragment2
import unnamed.BottomNavCallback
import unnamed.ChartEasing
import unnamed.DashboardDataResponse
import unnamed.DescriptionLabel
import unnamed.DensityUtils
import unnamed.HomeFragment
import unnamed.LegendEntry
import unnamed.LegendSettings
import unnamed.NodeList
import unnamed.PieDataSet
import unnamed.PercentFormatter
import unnamed.RewardsDashboardAdapter
import unnamed.RootNodeGroup
import unnamed.SecondaryPointsModelItem
import unnamed.SharedDatabase
import unnamed.TrackTree
import unnamed.ValueNode
import utils.AppController
import utils.ClickableMotionLayout
import utils.OrientationAwareRecyclerView

class PointsAndDashboardFragment : BaseFragment2(), RestCallback<Any?> {

    /**
     * Copied from the model on each bind and read by the expiry note at the end of
     * bindDashboardData; it stays null until the first successful dashboard response.
     */
    var pointsExpiring: Int? = null
    /**
     * Set in onAttach and never cleared; most uses force it with !!, so they need the fragment to
     * have been attached.
     */
    private var mContext: Context? = null
    /**
     * True once a steps broadcast has triggered a reload. Reset in onResume and by the refresh
     * icon. While it is true, bindDashboardData does not start steps tracking again.
     */
    private var stepsReceived = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Raised by every bind and consumed by the next onScrolled call, so the motion transition is
     * chosen once for each new item list.
     */
    private var pendingMotionReset = false

    /**
     * The host context must implement BottomNavCallback, or the cast throws ClassCastException
     * when the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        onBottomNavCallback = context as BottomNavCallback
    }

    /**
     * Runs once the view exists. It applies the theme colour, wires the three buttons, issues the
     * first load with a loader, and attaches the scroll listener that applies pendingMotionReset.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val clPointsDashboard = requireView()
            .findViewById<ConstraintLayout>(R.id.pointsConstraintLayout)
        // themeColor must be a colour string that parseColor accepts, or this throws.
        clPointsDashboard.setBackgroundColor(
            Color.parseColor(
                SharedDatabase.getInstance(
                    mContext
                )!!.themeColor
            )
        )
        val fabFreshChat = requireView()
            .findViewById<FloatingActionButton>(R.id.fabFreshChat)
        // The chat button is tinted with the same theme colour as the background, so it fails the
        // same way on a bad colour string.
        fabFreshChat.backgroundTintList = (ColorStateList.valueOf(
            Color.parseColor(
                SharedDatabase.getInstance(
                    mContext
                )!!.themeColor
            )
        ))

        // hide the points summary button for this app id
        if ("com.root.cerra_rewards".equals(
                "com.rewardz.unilever_win_win",
                ignoreCase = true
            )
        ) {
            val btnPointSummaryMore = requireView()
                .findViewById<AppCompatButton>(R.id.btnPointSummaryMore)
            btnPointSummaryMore.visibility = View.GONE
        }
        // This text shows until bindDashboardData gives the chart data.
        val chart = requireView().findViewById<PieChart>(R.id.pieChart)
        chart.setNoDataText(mContext?.getString(R.string.no_chart_data))
        val btnPointSummaryMore =
            requireView().findViewById<AppCompatButton>(R.id.btnPointSummaryMore)
        // The ClickListener index picks the action: 0 is the points summary, 1 is refresh and 2 is
        // chat.
        btnPointSummaryMore.setOnClickListener(ClickListener(0, this))
        val ivRefresh = requireView().findViewById<ImageView>(R.id.ivRefresh)
        ivRefresh.setOnClickListener(ClickListener(1, this))
        fabFreshChat.setOnClickListener(ClickListener(2, this))
        loadDashboardData(true)
        val rvDashboard = requireView()
            .findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
        rvDashboard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A RecyclerView without a layout manager does not scroll. This listener can
                // therefore only fire after bindDashboardData has created and attached
                // linearLayoutManager.
                val layoutManager = linearLayoutManager
                if (pendingMotionReset) {
                    // With a single item that is fully visible there is nothing to collapse, so
                    // the transition stays at start. For example, an itemCount of 1 with item 0
                    // fully shown gives start to start, while three items give start to end.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == 0 &&
                        layoutManager.itemCount < 2
                    ) {
                        requireView()
                            .findViewById<ClickableMotionLayout>(R.id.motionLayout)
                            .setTransition(R.id.start, R.id.start)
                    } else {
                        requireView()
                            .findViewById<ClickableMotionLayout>(R.id.motionLayout)
                            .setTransition(R.id.start, R.id.end)
                    }
                    pendingMotionReset = false
                }
            }
        })
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_points_and_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume so the first bind after resuming may start steps tracking again.
        stepsReceived = false
        // Registered here and unregistered in onPause, so steps broadcasts reach the fragment only
        // while it is resumed.
        LocalBroadcastManager.getInstance(mContext!!)
            .registerReceiver(
                stepsReceiver,
                IntentFilter("steps_receive_intent")
            )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(mContext!!)
            .unregisterReceiver(stepsReceiver)
    }

    /**
     * Results that arrive while the fragment is detached or hidden are dropped. In that case even
     * the dashboard model is not stored, so a later secondary-points response has nothing to
     * rebind.
     */
    override fun onSuccess(response: Response<Any?>, requestType: ApiRequest.RequestType?) {
        if (this.isAdded && this.isVisible) {
            when (requestType) {
                ApiRequest.RequestType.NEW_DASHBOARD -> {
                    dashboardDataModel = response.body() as DashboardDataResponse
                    if (activity != null && isAdded && isVisible && dashboardDataModel != null) {
                        bindDashboardData(dashboardDataModel!!)
                    }
                }
                ApiRequest.RequestType.SECONDARY_POINTS -> {
                    // This is an unchecked cast, and only element 0 is read, so an empty list
                    // throws IndexOutOfBoundsException.
                    val secondaryPoints = response.body() as ArrayList<SecondaryPointsModelItem>
                    this.secondaryPoints = secondaryPoints[0].secondary_points
                    // The two requests can finish in either order. This branch rebinds only if the
                    // dashboard model has already arrived. bindDashboardData copies
                    // model.secondaryPoints over this field whenever that value is non-null, so
                    // the value from this response reaches the adapter only when the model carries
                    // none.
                    if (dashboardDataModel != null &&
                        activity != null && isAdded && isVisible
                    ) {
                        bindDashboardData(dashboardDataModel!!)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Every failed request shows the throwable's localized message in an alert. This needs
     * mContext to be an Activity.
     */
    override fun onFailure(
        call: Call<Response<Any?>?>,
        t: Throwable,
        requestType: ApiRequest.RequestType?
    ) {
        val localizedMessage = t.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(
            mContext as Activity, true, mContext!!.getString(R.string.error),
            localizedMessage
        )
    }

    /**
     * Only the dashboard request shows a loader with the loading text; the secondary-points
     * request runs silently. When offline, neither request is sent and a no-internet alert is
     * shown instead.
     */
    private fun loadDashboardData(isLoaderRequired: Boolean) {
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(mContext).getDashboardData(
                AppController.getInstance().headers,
                MyCallback(
                    mContext,
                    this,
                    isLoaderRequired,
                    getString(R.string.loading_data), ApiRequest.RequestType.NEW_DASHBOARD
                )
            )
            // The secondary points (finance/api/secondary_points/) come with each load.
            RestService.getInstance(mContext).getSecondaryPoints(
                AppController.getInstance().headers,
                MyCallback(mContext, this, false, "", ApiRequest.RequestType.SECONDARY_POINTS)
            )
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                mContext as Activity, true, mContext?.getString(R.string.error),
                mContext?.getString(R.string.no_internet)
            )
        }
    }

    /**
     * Holds the last dashboard model so a secondary-points response can rebind without a new
     * dashboard request.
     */
    private var dashboardDataModel: DashboardDataResponse? = null
    /**
     * Needs at least two values and two colour strings, with index 0 for remaining points and
     * index 1 for redeemed points. A null value throws unless the other path is taken.
     */
    private fun setupPieChart(
        pieChart: PieChart,
        pieChartDataItems: ArrayList<Int?>,
        colors: Array<String>
    ) {
        val yVals: MutableList<ValueNode?> =
            ArrayList()
        val xVals = ArrayList<String?>()
        val chartColors = ArrayList<Int>()
        val color1 = Color.parseColor(colors[0])
        val color2 = Color.parseColor(colors[1])
        chartColors.add(color1)
        chartColors.add(color2)
        // When both values are zero, one placeholder slice of value 1 with a single fixed colour
        // fills the ring, so the chart never draws empty.
        if (pieChartDataItems[0] == 0 && pieChartDataItems[1] == 0) {
            yVals.add(
                ValueNode(
                    1F,
                    yVals.size
                )
            )
            xVals.add("")
            chartColors.clear()
            chartColors.add(Color.parseColor("#333333"))
        } else {
            // For example, remaining 300 and redeemed 100 become slices 300 at index 0 and 100 at
            // index 1. With percent values enabled by the caller, these are 75% and 25%.
            for (i in 0..1) yVals.add(
                ValueNode(
                    pieChartDataItems[i]!!
                        .toFloat(), i
                )
            )
        }
        for (i in 0..1) xVals.add("")
        val dataSet = PieDataSet(
            yVals,
            ""
        )
        dataSet.u0(1f)
        dataSet.v = DensityUtils.dpToPx(2f)
        dataSet.a_5 = chartColors
        val pieData: TrackTree<NodeList> =
            RootNodeGroup(dataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(0f)
        pieData.setValueTextColor(0)
        pieChart.setData(pieData)

        // undo all highlights
        pieChart.F = null
        pieChart.setLastHighlighted(null)
        pieChart.invalidate()
        pieChart.invalidate()
    }

    /**
     * Called after every dashboard response and again after a secondary-points response. Each call
     * rebuilds the chart, preferences, section list and alerts from the model. The !! reads of
     * remainingPoints, showGreetings, showEvents, stepActivityLimit, isUserProd, isUserHod,
     * daysForPasswordExpiry and shouldShowPasswordPrompt make each of those fields required.
     */
    private fun bindDashboardData(model: DashboardDataResponse) {
        // Set before the list is rebuilt so the next onScrolled call chooses the motion transition
        // for the new item count.
        pendingMotionReset = true
        // The host must be an AppCompatActivity holding a NavigationDrawerFragment at
        // navigation_drawer; otherwise the cast throws.
        val navigationDrawerFragment =
            (mContext as AppCompatActivity).supportFragmentManager
                .findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment
        val tvTotalPointsEarned =
            requireView().findViewById<AppCompatTextView>(R.id.tvTotalPointsEarned)
        tvTotalPointsEarned.text = model.totalPoints.toString()
        val tvRedeemedPoints =
            requireView().findViewById<AppCompatTextView>(R.id.tvRedeemedPoints)
        tvRedeemedPoints.text = model.redeemedPoints.toString()
        // Index 0 colours the remaining-points slice and the legend square, and index 1 colours
        // the redeemed slice. This matches the order of pieChartDataItems.
        val colors = arrayOf("#33FFFFFF", "#FFFFFF")
        val pieChartDataItems = ArrayList<Int?>()
        pieChartDataItems.add(model.remainingPoints)
        pieChartDataItems.add(model.redeemedPoints)
        val pieChart = requireView().findViewById<PieChart>(R.id.pieChart)
        // This sits outside the try block, so a null remainingPoints aborts the whole bind.
        // Because of that, the later null check on it always passes when reached.
        val remainingPoints = model.remainingPoints!!
        // Any exception during chart setup, such as a theme colour that parseColor rejects, is
        // only printed, and the rest of the bind continues.
        try {
            val centerMessage =
                String.format(
                    "%s\n%s",
                    remainingPoints.toString(),
                    mContext?.getString(R.string.points_available_for_redemption)
                )
            pieChart.setUsePercentValues(true)
            val description = DescriptionLabel()
            description.labelText = ""
            pieChart.setDescription(description)
            pieChart.setDrawHoleEnabled(true)
            pieChart.holeRadius = 85f
            pieChart.setHoleColor(
                Color.parseColor(
                    SharedDatabase.getInstance(
                        mContext
                    )!!.themeColor
                )
            )
            pieChart.setDrawCenterText(true)
            val s =
                SpannableStringBuilder(centerMessage)
            // The message always contains the newline added by the format, so both spans cover
            // just the points number. For "1200\n..." that is indices 0 to 4, shown bold and at
            // 1.5 times the size.
            s.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                centerMessage.indexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                RelativeSizeSpan(1.5f), 0,
                centerMessage.indexOf("\n"),
                0
            )
            pieChart.centerText = s
            pieChart.rotationAngle = 0f
            pieChart.isRotationEnabled = false
            // setupPieChart is called after the centre text and hole are configured, and it
            // attaches the data and redraws.
            setupPieChart(pieChart, pieChartDataItems, colors)
            pieChart.e(
                1500,
                ChartEasing.EaseInOutQuad
            )
            val entries = ArrayList<LegendEntry>()
            val entry1 =
                LegendEntry()
            entry1.formColor = Color.parseColor(colors[0])
            entry1.label =
                mContext?.resources?.getString(R.string.available_points_for_redemption)
            entries.add(entry1)
            val legend = pieChart.legend
            legend.enabled = true
            // The legend has a single entry, for points available for redemption, drawn inside the
            // chart in the index-0 colour.
            legend.entries = entries.toTypedArray() as Array<LegendEntry?>
            legend.drawInside = true
            legend.setTextSize(8f)
            legend.textColor = Color.parseColor("#ffffff")
            legend.form =
                LegendSettings.LegendForm.SQUARE
            pieChart.setCenterTextSize(12f)
            pieChart.setCenterTextColor(Color.parseColor("#ffffff"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These preference writes use apply, while allow_user_post_feed below uses commit and so
        // is written synchronously.
        SharedDatabase.getInstance(mContext)!!.editor
            .putInt("is_greetings_available", model.showGreetings!!).apply()
        SharedDatabase.getInstance(mContext)!!.editor
            .putInt("is_events_available", model.showEvents!!).apply()
        SharedDatabase.getInstance(mContext)!!.editor
            .putBoolean("isHideLeaderboard", model.hideLeaderboard).apply()
        SharedDatabase.getInstance(mContext)!!.editor
            .putBoolean("isHideTeamLeaderboard", model.hideTeamLeaderBoard).apply()
        SharedDatabase.getInstance(mContext)!!.editor
            .putBoolean("is_news_feed_available", model.isNewsFeedsAvailable).apply()
        SharedDatabase.getInstance(mContext)!!.isP2PStaff = model.isP2PStaff
        // This is stored before the host callbacks run, and the expiry note at the end of this
        // method reads it.
        pointsExpiring = model.pointsExpiringThisMonth
        onBottomNavCallback.onDashboardLoaded()
        onBottomNavCallback.updateBottomNavTabs()
        if (model.cashMultiplier != null) {
            SharedDatabase.getInstance(mContext)!!.editor
                .putString(
                    "cash_multiplier",
                    model.cashMultiplier!!.toString()
                ).apply()
        }
        if (model.remainingPoints != null) {
            SharedDatabase.getInstance(mContext)!!.editor
                .putString(
                    "remaining_points", model
                        .remainingPoints.toString()
                ).apply()
        }
        // Section titles are added as localized strings in a fixed order, and that order becomes
        // the row order passed to RewardsDashboardAdapter.
        val drawerItems = ArrayList<String>()
        val isDepartmentReceiptApprover = model.isDepartmentReceiptApprover
        // A null flag keeps the previous value, so the approver state and secondary points carry
        // over from earlier binds.
        if (isDepartmentReceiptApprover != null) {
            departmentReceiptApprover = isDepartmentReceiptApprover
        }
        val secondaryPoints = model.secondaryPoints
        if (secondaryPoints != null) {
            this.secondaryPoints = secondaryPoints
        }
        if (departmentReceiptApprover) {
            val stringSecondaryPoints = mContext?.resources?.getString(R.string.secondary_points)
            if (stringSecondaryPoints != null) {
                drawerItems.add(stringSecondaryPoints)
            }
        }
        if (model.allowUserPostFeed != null) {
            val sharedDbToken = SharedDatabase.getInstance(mContext)
            sharedDbToken!!.editor.putBoolean(
                "allow_user_post_feed",
                model.allowUserPostFeed!!
            ).commit()
        }
        // Compares the fixed package-name literal with two other fixed strings; the tier block
        // runs only when one of them matches.
        if ("com.root.cerra_rewards" == "com.root.luxottica" ||
            "com.root.cerra_rewards".contains("rockwool")
        ) {
            SharedDatabase.getInstance(mContext)!!.editor.putString(
                "tier_reset_date",
                model.rewardTierResetDate
            ).apply()
            if (model.tierInfos != null && model.tierInfos!!.isNotEmpty()) {
                if (!TextUtils.isEmpty(model.rewardTierResetDate)) {
                    drawerItems.add(mContext!!.getString(R.string.membership_privileges))
                    if (model.currentTier != null) {
                        // currentTier 1 to 3 maps to tierInfos index 0 to 2, so a tier of 2 gives
                        // tierInfos[1].name. Any other tier gives an empty name. tierInfos needs
                        // at least currentTier entries.
                        val tierName: String? = when (model.currentTier) {
                            1 -> model.tierInfos!![0].name
                            2 -> model.tierInfos!![1].name
                            3 -> model.tierInfos!![2].name
                            else -> ""
                        }
                        navigationDrawerFragment.setTierName(tierName)
                    }
                }
            }
        }
        // check for enable referral page
        if (model.enableReferralPage != null && model.enableReferralPage == 1) {
            // The referral section is added only when the fixed package-name literal equals a
            // second fixed string.
            if ("com.root.cerra_rewards" == "com.root.ntuc") {
                drawerItems.add(mContext!!.getString(R.string.referral))
            }
        }
        if (model.campaigns != null && model.campaigns!!
                .size > 0
        ) drawerItems.add(mContext!!.getString(R.string.campaign_tracker))
        if (model.announcements != null && model.announcements!!
                .size > 0
        ) drawerItems.add(mContext!!.getString(R.string.announcements))
        if (model.atsnData != null && model.atsnData!!
                .data != null
        ) {
            drawerItems.add(mContext!!.getString(R.string.atsn_dashboard))
            val json =
                Gson().toJson(model.atsnData)
            // The whole atsnData object is stored as JSON under atsn_tab_names.
            SharedDatabase.getInstance(mContext)!!.editor
                .putString("atsn_tab_names", json).apply()
        }
        if (model.topRewards != null && model.topRewards!!
                .size > 0
        ) drawerItems.add(mContext!!.getString(R.string.top_rewards))
        // Top and featured rewards are mutually exclusive: featured rewards are added only when
        // top rewards were not.
        if (!drawerItems.contains(mContext?.getString(R.string.top_rewards))) {
            if (model.featuredRewards != null && model.featuredRewards!!
                    .size > 0
            ) drawerItems.add(mContext!!.getString(R.string.featured_rewards))
        }
        if (model.showEvents != null && model.showEvents == 1) {
            if (model.events != null && model.events!!.size > 0) {
                drawerItems.add(mContext!!.getString(R.string.event_and_activities))
            }
        }
        // A positive limit adds the steps summary and stores the limit. Zero or less shows the
        // connect-apps entry in the drawer and commits "0" synchronously.
        if (model.stepActivityLimit!! > 0) {
            drawerItems.add(mContext!!.getString(R.string.steps_summary))
            SharedDatabase.getInstance(mContext)!!
                .setStepActivityLimit(model.stepActivityLimit!!.toString())
            // A reload triggered by the steps receiver has set stepsReceived, so that bind does
            // not restart tracking. Tracking also starts only if no tracker is connected.
            if (!stepsReceived) {
                if (!AppController.getInstance().isTrackerConnected()) {
                    MainActivity.Companion.startStepsTracking()
                }
            }
        } else {
            navigationDrawerFragment.updateConnectAppsVisibility(true)
            SharedDatabase.getInstance(mContext)!!.editor
                .putString("step_activity_limit", "0").commit()
        }
        if (model.showGreetings != null && model.showGreetings == 1) {
            // When greetings are enabled, greetings must be non-null. The section appears if
            // either the anniversary list or the birthday list has entries.
            if (model.greetings!!.eventAnniversary != null && model.greetings!!
                    .eventAnniversary!!.size > 0 ||
                model.greetings!!.eventBirthday != null && model.greetings!!
                    .eventBirthday!!.size > 0
            ) {
                drawerItems.add(mContext!!.getString(R.string.greetings))
            }
        }
        // With no sections, the list keeps its previous adapter, and on a first bind
        // linearLayoutManager stays unset.
        if (drawerItems.size > 0) {
            val clPointsDashboard = requireView()
                .findViewById<ClickableMotionLayout>(R.id.motionLayout)
            clPointsDashboard.setBackgroundColor(
                Color.parseColor(
                    SharedDatabase.getInstance(
                        mContext
                    )!!.themeColor
                )
            )
            val rewardsDashboardAdapter = RewardsDashboardAdapter(
                mContext,
                drawerItems,
                model,
                model.isUserProd!!,
                model.isUserHod!!,
                this.secondaryPoints
            )
            // A new layout manager is created on each bind and replaces the one the scroll
            // listener reads.
            linearLayoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                .layoutManager = linearLayoutManager
            val dividerItemDecoration =
                DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            // The divider is added only if the list has no decoration yet, so repeated binds do
            // not stack dividers.
            if (requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                    .itemDecorationCount == 0
            ) requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                .addItemDecoration(dividerItemDecoration)
            requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                .adapter = rewardsDashboardAdapter
            // scroll further when the membership privileges item is shown
            if (drawerItems.contains(mContext!!.getString(R.string.membership_privileges))) {
                requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                    .smoothScrollBy(
                        0,
                        20
                    )
            } else requireView().findViewById<OrientationAwareRecyclerView>(R.id.rvDashboard)
                .smoothScrollBy(0, 1)
        }
        navigationDrawerFragment.updateLeaderboardVisibility()
        onBottomNavCallback.refreshBottomNav()
        // A positive badge count requires the parent fragment to be a HomeFragment, or the cast
        // throws.
        if (model.badgeCounter != null && model.badgeCounter!! > 0) {
            (parentFragment as HomeFragment).showNotificationCount(model.badgeCounter!!)
        }
        // With the prompt on, days 5 gives a non-forcing alert stating 5 days. With days of 0 or
        // less, a forcing alert shows whatever the prompt flag is. With the prompt off and days 3,
        // nothing is shown.
        val days = model.daysForPasswordExpiry!!
        if (model.shouldShowPasswordPrompt!! && days > 0) {
            if (activity != null) {
                (activity as MainActivity).showPasswordAlert(
                    activity!!.getString(R.string.request),
                    String.format(
                        "%s %s %s",
                        mContext!!.getString(R.string.your_pwd_expire),
                        days.toString(),
                        mContext!!.resources.getQuantityString(
                            R.plurals.days_kindly_update,
                            days, days
                        )
                    ),
                    false
                )
            }
        } else if (days <= 0 && activity != null) {
            (activity as MainActivity).showPasswordAlert(
                activity!!.getString(R.string.alert),
                activity!!.getString(R.string.pwd_update_logout_message), true
            )
        }
        // A null value leaves the expiry view as it is. A positive value fills it with the count,
        // the last day of the current month (30 in a 30-day month) and the month and year, then
        // shows it in the theme colour. Zero or less hides it.
        val pointsExpiringThisMonth = pointsExpiring
        if (pointsExpiringThisMonth != null) {
            if (pointsExpiringThisMonth > 0) {
                val calendar = Calendar.getInstance()
                val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val sdf = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
                val currentDateTimeString = sdf.format(Date())
                val pointsExpiringInfo =
                    getString(
                        R.string.points_expiry_info,
                        pointsExpiring,
                        lastDay,
                        currentDateTimeString
                    )
                requireView().findViewById<TextView>(R.id.tvPointsExpiryDate)
                    .text = pointsExpiringInfo
                requireView().findViewById<TextView>(R.id.tvPointsExpiryDate).setTextColor(
                    Color.parseColor(
                        SharedDatabase
                            .getInstance(mContext)!!.themeColor
                    )
                )
                requireView().findViewById<TextView>(R.id.tvPointsExpiryDate).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvPointsExpiryDate).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Passed to the adapter and kept across binds. It is overwritten by either response type
     * whenever that response carries a value.
     */
    private var secondaryPoints = 0
    /**
     * Sticky across binds, since it only changes when the model supplies a non-null flag. It
     * controls the secondary-points section.
     */
    private var departmentReceiptApprover = false

    // reloads the dashboard when a steps broadcast arrives
    private val stepsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Set before reloading so the resulting bind skips starting steps tracking. The reload
            // runs without a loader.
            stepsReceived = true
            loadDashboardData(false)
        }
    }
    /**
     * Assigned in onAttach; it is used in bindDashboardData to notify the host after each bind.
     */
    private lateinit var onBottomNavCallback: BottomNavCallback

    /**
     * Shared by the three dashboard buttons. index selects the action, and objectRef must be the
     * owning PointsAndDashboardFragment, since every branch casts it.
     */
    internal class ClickListener(
        private val index: Int,
        private val objectRef: Any?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // The parent HomeFragment supplies the context and also receives the
                    // POINTS_SUMMARY result as the callback, so that response is handled outside
                    // this fragment.
                    val homeFragment =
                        (objectRef as PointsAndDashboardFragment).parentFragment as HomeFragment
                    if (AppController.isNetworkAvailable()) {
                        RestService.getInstance(homeFragment.mContext).getTotalPointsSummary(
                            AppController.getInstance().headers,
                            MyCallback(
                                homeFragment.mContext,
                                homeFragment,
                                true,
                                homeFragment.mContext
                                    ?.getString(R.string.loading_data), ApiRequest.RequestType.POINTS_SUMMARY
                            )
                        )
                    } else {
                        AppController.getInstance().showAlertMessageWithDuration(
                            homeFragment.mContext as Activity,
                            true,
                            homeFragment.mContext!!.getString(R.string.error),
                            homeFragment.getString(R.string.no_internet_connection)
                        )
                    }
                }
                // Clears stepsReceived so the reload, which shows a loader, may start steps
                // tracking again.
                1 -> {
                    (objectRef as PointsAndDashboardFragment).stepsReceived = false
                    (objectRef as PointsAndDashboardFragment).loadDashboardData(true)
                }
                2 -> {
                    // Copies the first name, last name and email from SharedDatabase into the chat
                    // user and saves it before opening conversations.
                    val freshchat =
                        Freshchat.getInstance((objectRef as PointsAndDashboardFragment).mContext!!)
                    val user = freshchat.user
                    user.setFirstName(
                        SharedDatabase.getInstance((objectRef as PointsAndDashboardFragment).mContext)!!.firstName
                    )
                    user.setLastName(
                        SharedDatabase.getInstance((objectRef as PointsAndDashboardFragment).mContext)!!.lastName
                    )
                    user.setEmail(
                        SharedDatabase.getInstance((objectRef as PointsAndDashboardFragment).mContext)!!.email
                    )
                    Freshchat.getInstance((objectRef as PointsAndDashboardFragment).mContext!!)
                        .setUser(user)
                    // filter the conversations by tag
                    val tags: MutableList<String?> = ArrayList()
                    // Chooses one of two fixed tags by comparing the package-name literal; the
                    // second argument to filterByTags is the title of the filtered view.
                    if ("com.root.cerra_rewards".equals(
                            "com.root.luxottica",
                            ignoreCase = true
                        )
                    ) {
                        tags.add("luxottica")
                    } else {
                        tags.add("inbox")
                    }
                    val options = ConversationOptions()
                        .filterByTags(tags, "Inbox")
                    Freshchat.showConversations(
                        (objectRef as PointsAndDashboardFragment)
                            .mContext!!.applicationContext, options
                    )
                }
            }
        }
    }
}
