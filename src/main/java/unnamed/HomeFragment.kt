/*
 * Hosts the home screen: it inflates a layout with a toolbar and a dashboard container, then in
 * onCreate adds one of two child fragments to that container depending on a boolean argument.
 * onActivityCreated styles the toolbar from SharedDatabase and wires the menu and notification
 * buttons, which relies on onAttach having set mContext first. As a RestCallback it handles a
 * two-step chain: a points summary result is stored and starts a monthly points-summary request,
 * whose result is stored in turn before onDrawerItemSelected(17, 0) is called on the host. Request
 * failures appear as an alert on the hosting activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import com.root.cerra_rewards.R
import dashboard.PointsAndDashboardFragment
import dashboard.WhatsHappeningFragment
import fragment.NavigationDrawerFragment
import java.util.Locale
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController

/**
 * Handles HomeFragment screen view
 */
class HomeFragment : BaseFragment2(), RestCallback<Any>{
    /**
     * Set in onAttach and used as the host: it is cast to Activity for alerts and to
     * NavigationDrawerFragment.NavigationDrawerCallbacks for navigation, so the hosting context
     * must be both.
     */
    var mContext: Context? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // In limited-menu mode the toolbar gets fixed colors, an uppercased title and alternate
        // menu and notification icon drawables; otherwise only the toolbar background is set, from
        // the stored theme color.
        if (SharedDatabase.getInstance(mContext).isLimitedMenu){
            requireView().findViewById<AppCompatTextView>(R.id.tvToolbarTitle).text = mContext?.getString(R.string.whats_happening)!!.toUpperCase(Locale.getDefault())
            requireView().findViewById<ConstraintLayout>(R.id.toolbar).setBackgroundColor(Color.parseColor("#FFFFFF"))
            requireView().findViewById<AppCompatTextView>(R.id.tvToolbarTitle).setTextColor(Color.parseColor("#000000"))
            requireView().findViewById<ImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_menu_black)
            requireView().findViewById<ImageView>(R.id.ivNotification).setImageResource(R.drawable.ic_notifications_menu)
            requireView().findViewById<TextView>(R.id.tvNotificationCount).setTextColor(Color.parseColor("#000000"))
        }else{
            // The stored theme color must be a string that Color.parseColor accepts, otherwise it
            // throws IllegalArgumentException.
            requireView().findViewById<ConstraintLayout>(R.id.toolbar).setBackgroundColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
        }

        // The menu area uses the shared DrawerOpenListener object, which opens the drawer held by
        // MainActivity.
        requireView().findViewById<LinearLayout>(R.id.llMenu).setOnClickListener(DrawerOpenListener)
        // Tapping the notification icon asks the host to select drawer item 5 with a second
        // argument of 0.
        requireView().findViewById<ImageView>(R.id.ivNotification).setOnClickListener {
            (mContext as NavigationDrawerFragment.NavigationDrawerCallbacks).onDrawerItemSelected(5, 0)
        }
    }

    /**
     * Get the context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because onActivityCreated and the REST callbacks read it later.
        this.mContext = context
    }

    /**
     * Replace fragment based on Mode
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, no child fragment is added. A true reward-mode flag adds the
        // WhatsHappeningFragment, and a false or absent flag adds the PointsAndDashboardFragment.
        var bundle = arguments
        if (bundle != null) {
            if (bundle.getBoolean("is_cerra_reward_mode", false)) {
                // The tag lookup stops a child that is already present under that tag, such as one
                // the fragment manager restored, from being added a second time.
                if (childFragmentManager.findFragmentByTag("whats_happening") == null) {
                    val atf =  WhatsHappeningFragment()
                    val ft : FragmentTransaction = childFragmentManager.beginTransaction()
                    ft.add(R.id.container_dashboard_section,atf,"whats_happening")
                    // The transaction is pushed onto the child back stack, so popping that stack
                    // removes the section again.
                    ft.addToBackStack(null)
                    ft.commit()
                }
            }else{
                if (childFragmentManager.findFragmentByTag("point_dashboard") == null){
                    val atf =  PointsAndDashboardFragment()
                    val ft : FragmentTransaction = childFragmentManager.beginTransaction()
                    ft.add(R.id.container_dashboard_section,atf,"point_dashboard")
                    ft.addToBackStack(null)
                    ft.commit()
                }
            }
        }
    }

    /**
     * Inflate HomeFragment layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFailure(response: Call<Response<Any>>, error: Throwable, requestType: ApiRequest.RequestType?) {
        // Shows the throwable's localized message in an error alert on the host activity;
        // requestType is not consulted, so every failed request looks the same.
        AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true, mContext?.getString(R.string.error), error.getLocalizedMessage());
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        // Dispatches on the request type passed through MyCallback; any other type, including
        // null, is ignored.
        when (requestType) {
            ApiRequest.RequestType.POINTS_SUMMARY -> {
                var userData = response.body().toString()
                val databaseHelper = SharedDatabase.getInstance(mContext)
                try {
                    // If encryption throws, the exception is only printed and the unencrypted body
                    // text is stored under the same key.
                    userData = PreferenceEncryptor.encrypt("tier_info", userData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                databaseHelper.editor.putString("tier_info", userData)
                databaseHelper.editor.apply()
                // The second step runs only when the network is available. It requests the summary
                // for the "month" period with this fragment as the callback and a loading message,
                // so its result comes back here as POINTS_SUMMARY_BY_PERIOD.
                if (AppController.isNetworkAvailable()) {
                    RestService.getInstance(mContext).getPointsSummaryByPeriod(AppController.getInstance().headers, "month", MyCallback(mContext!!, this@HomeFragment, true,
                        mContext!!.getString(R.string.loading_data), ApiRequest.RequestType.POINTS_SUMMARY_BY_PERIOD))
                } else {
                    // Without a network the chain stops after tier_info has been written, and only
                    // an alert is shown.
                    AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true, getString(R.string.error), getString(R.string.no_internet_connection))
                }
            }
            ApiRequest.RequestType.POINTS_SUMMARY_BY_PERIOD -> {
                var userData1 = response.body().toString()
                val databaseHelper1 = SharedDatabase.getInstance(mContext)
                try {
                    // The same encrypt-or-keep-plain rule as the first step applies, this time
                    // under the points_summary_data key.
                    userData1 = PreferenceEncryptor.encrypt("points_summary_data", userData1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                databaseHelper1.editor.putString("points_summary_data", userData1)
                // The host is notified only after points_summary_data has been written to the
                // editor.
                databaseHelper1.editor.apply()
                (mContext as NavigationDrawerFragment.NavigationDrawerCallbacks).onDrawerItemSelected(17, 0)
            }
            else -> {}
        }
    }

    /**
     * Add & Set Notifications count
     */
    fun showNotificationCount(count:Int){
        // requireView throws if the fragment has no view, so this must only be called between
        // onCreateView and onDestroyView. The label is never hidden again here, so a count of 0
        // still shows "0".
        var notificationCount = requireView().findViewById<TextView>(R.id.tvNotificationCount)
        notificationCount.visibility = View.VISIBLE
        notificationCount.text = count.toString()
    }
}
