/*
 * Shows the rewards dashboard. It requests dashboard data over REST, and on success saves feature
 * flags in SharedDatabase, builds an ordered list of section titles from the parts of the response
 * that are present, and hands that list and the data to RewardsDashboardAdapter. The same response
 * also updates the navigation drawer (tier name, leaderboard and connect-apps visibility), the
 * parent's notification badge and a password-expiry alert. A local broadcast, registered between
 * onResume and onPause, triggers a silent refetch, and the stepsReceived flag keeps that refetch
 * from asking the tracker to connect again. A floating button opens the Freshchat conversation
 * list, filtered by a tag chosen from the build's application id.
 */
package dashboard

import activity.userprofile.MainActivity
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.root.cerra_rewards.BuildConfig
import com.root.cerra_rewards.R
import fragment.NavigationDrawerFragment
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.BaseFragment2
import unnamed.BottomNavCallback
import unnamed.DashboardDataResponse
import unnamed.HomeFragment
import unnamed.RewardsDashboardAdapter
import unnamed.SharedDatabase
import utils.AppController

/**
 * Acts as its own RestCallback, so responses to the requests it starts come back through onSuccess
 * or onFailure together with their request type.
 */
class WhatsHappeningFragment : BaseFragment2(), RestCallback<Any> {
    /**
     * Set in onAttach; many methods force-unwrap it, so they rely on the fragment being attached.
     */
    var mContext: Context? = null
    /**
     * The host activity, cast in onAttach; the host must implement BottomNavCallback or the cast
     * throws ClassCastException.
     */
    lateinit var onBottomNavCallback: BottomNavCallback
    /**
     * Becomes true once a steps broadcast has triggered a refetch and is reset to false in
     * onResume; while it is true, onSuccess does not ask MainActivity to connect the tracker.
     */
    var stepsReceived: Boolean = false
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Each broadcast sets stepsReceived before refetching without the loader, so the onSuccess
     * that follows skips the tracker connection.
     */
    val stepsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stepsReceived = true
            fetchDashboardData(false)
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        mContext = ctx
        onBottomNavCallback = ctx as BottomNavCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_whats_happening, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so the stored
        // theme colour must be a valid colour string.
        requireView().findViewById<FloatingActionButton>(R.id.fabFreshChat).backgroundTintList = ColorStateList.valueOf(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
        requireView().findViewById<FloatingActionButton>(R.id.fabFreshChat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //initialize chat sdk
                val freshchatUser = Freshchat.getInstance(mContext!!).user
                // Copies the stored first name, last name and email onto the chat user and passes
                // it back with setUser before the conversations are opened.
                freshchatUser.firstName = SharedDatabase.getInstance(mContext).firstName
                freshchatUser.lastName = SharedDatabase.getInstance(mContext).lastName
                freshchatUser.email = SharedDatabase.getInstance(mContext).email
                Freshchat.getInstance(mContext!!).setUser(freshchatUser)
                val tags: MutableList<String> = ArrayList()
                // Conversations are filtered by one tag: the partner-specific tag when the
                // application id matches case-insensitively, otherwise inbox.
                if (BuildConfig.APPLICATION_ID.equals("com.root.partner_one", ignoreCase = true)) tags.add("partner_one") else tags.add("inbox")
                val conversationOptions = ConversationOptions().filterByTags(tags, "Inbox")
                Freshchat.showConversations(mContext!!.applicationContext, conversationOptions)
            }
        })
        // The first load shows the loader; refetches started by the steps broadcast pass false
        // instead.
        fetchDashboardData(true)
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        // Only NEW_DASHBOARD responses are handled; any other request type falls through to the
        // empty else branch.
        when (requestType) {
            ApiRequest.RequestType.NEW_DASHBOARD -> {
                // The body is cast directly; a body of any other type throws ClassCastException.
                val data = response.body() as DashboardDataResponse
                // The response arrives asynchronously, so all work is skipped unless the fragment
                // still has an activity, is added and is visible.
                if (activity != null && isAdded && isVisible) {
                    val fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
                    val drawerFragment = fragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment

                    // Flags are written before onDataLoaded is called, so the callback runs after
                    // this response's values are stored. showGreetings, showEvents,
                    // hideTeamLeaderBoard, isP2PStaff and isNewsFeedsAvailable are force-unwrapped
                    // and must be present in the response.
                    val isGreetingsAvailable: Int = data.showGreetings!!
                    SharedDatabase.getInstance(mContext).editor.putInt("is_greetings_available", isGreetingsAvailable).apply()

                    val isEventsAvailable: Int = data.showEvents!!
                    SharedDatabase.getInstance(mContext).editor.putInt("is_events_available", isEventsAvailable).apply()

                    val isHideLeaderboard: Boolean = data.hideLeaderboard
                    SharedDatabase.getInstance(mContext).editor.putBoolean("isHideLeaderboard", isHideLeaderboard).apply()

                    val isHideTeamLeaderboard: Boolean? = data.hideTeamLeaderBoard
                    SharedDatabase.getInstance(mContext).editor.putBoolean("isHideTeamLeaderboard", isHideTeamLeaderboard!!).apply()

                    val isP2pUser: Boolean? = data.isP2PStaff
                    SharedDatabase.getInstance(mContext).setP2PStaff(isP2pUser!!)

                    val isNewsAvailable: Boolean? = data.isNewsFeedsAvailable
                    SharedDatabase.getInstance(mContext).editor.putBoolean("is_news_feed_available", isNewsAvailable!!).apply()

                    onBottomNavCallback.onDataLoaded()

                    /**** Save cash multiplier ****/
                    if (data.cashMultiplier != null) {
                        // Stored as text, so 1.5 is saved as "1.5"; when the multiplier is absent,
                        // the value already stored is left as it is.
                        val cashMultiplier: Double = data.cashMultiplier!!
                        SharedDatabase.getInstance(mContext).editor.putString("cash_multiplier", cashMultiplier.toString()).apply()
                    }

                    // The order of the additions below sets the order of the dashboard sections,
                    // and each title is added only when its data is present.
                    val navList = ArrayList<String>()

                    if (BuildConfig.APPLICATION_ID == "com.root.partner_one") {
                        if (!data.tierInfos.isNullOrEmpty() && data.tierInfos!!.size > 0) {
                            navList.add(mContext!!.getString(R.string.membership_privileges))
                            if (data.currentTier != null) {
                                var currentTier = ""
                                // Tiers 1, 2 and 3 map to tierInfos entries 0, 1 and 2, so
                                // currentTier 2 shows tierInfos[1].name; any other value sets an
                                // empty tier name.
                                if (data.currentTier!! == 1) {
                                    currentTier = data.tierInfos!![0].name!!
                                } else if (data.currentTier!! == 2) {
                                    currentTier = data.tierInfos!![1].name!!
                                } else if (data.currentTier!! == 3) {
                                    currentTier = data.tierInfos!![2].name!!
                                }
                                drawerFragment.setTierName(currentTier)
                            }
                        }
                    }

                    /**** Setup referral ****/
                    if (data.enableReferralPage != null && data.enableReferralPage == 1 && BuildConfig.APPLICATION_ID == "com.root.partner_two") {
                        navList.add(mContext!!.getString(R.string.referral))
                    }

                    if (!data.campaigns.isNullOrEmpty() && data.campaigns!!.size > 0) {
                        navList.add(mContext!!.getString(R.string.campaign_tracker))
                    }

                    if (!data.announcements.isNullOrEmpty() && data.announcements!!.size > 0) {
                        navList.add(mContext!!.getString(R.string.announcements))
                    }

                    /**** ATSN Layout ****/
                    if (data.atsnData != null && data.atsnData!!.data != null) {
                        navList.add(mContext!!.getString(R.string.atsn_dashboard))
                        // The whole atsnData object is serialised with Gson and saved under
                        // atsn_tab_names.
                        val atsnTabNames = Gson().toJson(data.atsnData)
                        SharedDatabase.getInstance(mContext).editor.putString("atsn_tab_names", atsnTabNames).apply()
                    }

                    if (!data.topRewards.isNullOrEmpty() && data.topRewards!!.size > 0) {
                        navList.add(mContext!!.getString(R.string.top_rewards))
                    }

                    /**** Display Featured rewards only when Top rewards are not available ****/
                    if (!navList.contains(mContext?.getString(R.string.top_rewards))) {
                        if (!data.featuredRewards.isNullOrEmpty() && data.featuredRewards!!.size > 0) {
                            navList.add(mContext!!.getString(R.string.featured_rewards))
                        }
                    }

                    // Events need both showEvents equal to 1 and a non-empty events list.
                    if (data.showEvents == 1 && !data.events.isNullOrEmpty() && data.events!!.size > 0) {
                        navList.add(mContext!!.getString(R.string.event_and_activities))
                    }

                    // A positive limit adds the steps section and stores the limit as text;
                    // stepActivityLimit is force-unwrapped and must be present.
                    if (data.stepActivityLimit!! > 0) {
                        navList.add(mContext!!.getString(R.string.steps_summary))
                        SharedDatabase.getInstance(mContext).setStepActivityLimit(data.stepActivityLimit!!.toString())
                        //Before refresh new data, connect tracker
                        if (!stepsReceived && !AppController.getInstance().isTrackerConnected()) {
                            MainActivity.instance.connectTracker()
                        }
                    } else {
                        // A limit of zero or less shows the connect-apps entry in the drawer and
                        // stores "0" as the step limit.
                        drawerFragment.updateConnectAppsVisibility(true)
                        SharedDatabase.getInstance(mContext).editor.putString("step_activity_limit", "0")
                        SharedDatabase.getInstance(mContext).editor.commit()
                    }

                    if (data.showGreetings != null && data.showGreetings!! == 1) {
                        // With greetings enabled, the section is added when either the anniversary
                        // list or the birthday list is non-empty; greetings itself is
                        // force-unwrapped.
                        if (!data.greetings!!.eventAnniversary.isNullOrEmpty() && data.greetings!!.eventAnniversary!!.size > 0 || !data.greetings!!.eventBirthday.isNullOrEmpty() && data.greetings!!.eventBirthday!!.size > 0) {
                            navList.add(mContext!!.getString(R.string.greetings))
                        }
                    }

                    // With no sections, the adapter is not replaced, so the list keeps its
                    // previous content.
                    if (navList.size > 0) {
                        // isUserProd and isUserHod are force-unwrapped here and must be present in
                        // the response.
                        val rewardsDashboardAdapter = RewardsDashboardAdapter(mContext, navList, data, data.isUserProd!!, data.isUserHod!!, 0)
                        // A new layout manager is created and assigned on every refresh that has
                        // at least one section.
                        linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        requireView().findViewById<RecyclerView>(R.id.rvDashboard).layoutManager = linearLayoutManager
                        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                        // The divider is added only once, so repeated refreshes do not stack dividers.
                        if (requireView().findViewById<RecyclerView>(R.id.rvDashboard).itemDecorationCount == 0)
                            requireView().findViewById<RecyclerView>(R.id.rvDashboard).addItemDecoration(dividerItemDecoration)
                        requireView().findViewById<RecyclerView>(R.id.rvDashboard).adapter = rewardsDashboardAdapter
                    }

                    // The drawer and bottom navigation are refreshed only after the leaderboard
                    // and other flags above have been saved.
                    drawerFragment.updateLeaderboardVisibility()
                    onBottomNavCallback.onNavigationRefreshed()
                    if (data.badgeCounter != null && data.badgeCounter!! > 0) {
                        // The cast requires this fragment to be hosted inside a HomeFragment
                        // whenever the badge count is positive.
                        val homeFragment = parentFragment as HomeFragment
                        val badgeCount = data.badgeCounter!!
                        homeFragment.showNotificationCount(badgeCount)
                    }

                    val daysLeftToExpire: Int = data.daysForPasswordExpiry!!
                    val showPasswordAlert: Boolean = data.shouldShowPasswordPrompt!!
                    // With the prompt flag true and 5 days left, the request alert shows the count
                    // and passes false. With 0 or fewer days, the logout message is shown with
                    // true whatever the prompt flag is. With the flag false and 3 days left,
                    // nothing is shown.
                    if (showPasswordAlert && daysLeftToExpire > 0) {
                        if (activity != null) {
                            (activity as MainActivity).showPasswordAlert(activity!!.getString(R.string.request), java.lang.String.format("%s %s %s", mContext!!.getString(R.string.your_pwd_expire), daysLeftToExpire.toString(), mContext!!.resources.getQuantityString(R.plurals.days_kindly_update, daysLeftToExpire, daysLeftToExpire)), false)
                        }
                    } else {
                        if (daysLeftToExpire <= 0) {
                            if (activity != null) {
                                (activity as MainActivity).showPasswordAlert(activity!!.getString(R.string.alert), activity!!.getString(R.string.pwd_update_logout_message), true)
                            }
                        }
                    }

                }
            }
            else -> {}
        }
    }

    override fun onFailure(call: Call<Response<Any>>, t: Throwable, requestType: ApiRequest.RequestType?) {
        // The throwable's localized message is shown unchanged in an error alert; the cast
        // requires mContext to be an Activity.
        val errorMessage = t.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true, mContext!!.getString(R.string.error), errorMessage)
    }

    fun fetchDashboardData(isShowLoader: Boolean) {
        // Without a network connection, no request is sent and a no-internet alert is shown
        // instead.
        if (AppController.isNetworkAvailable()) {
            // Passes this fragment as the callback with the NEW_DASHBOARD type, which is the only
            // type onSuccess handles.
            RestService.getInstance(mContext).getDashboardData(AppController.getInstance().getHeaders(), MyCallback(mContext, this, isShowLoader, getString(R.string.loading_data), ApiRequest.RequestType.NEW_DASHBOARD))
        } else {
            AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true, mContext?.getString(R.string.error), mContext?.getString(R.string.no_internet))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the first response after returning to the fragment may connect
        // the tracker again.
        stepsReceived = false
        LocalBroadcastManager.getInstance(mContext!!).registerReceiver(stepsReceiver, IntentFilter("steps_receive_intent"))
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no steps broadcasts are received while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(mContext!!).unregisterReceiver(stepsReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
