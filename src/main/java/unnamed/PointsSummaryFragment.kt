/*
 * Shows a bottom-sheet dialog with the user's points, split into categories in a horizontal list,
 * plus tier labels, a tier progress message and an animated tier indicator. Three tabs refill that
 * list from different sources. Overall reads "point_categories" from the stored tier JSON. Yearly
 * comes from a network call whose result arrives in onSuccess. Monthly reads a stored, encrypted
 * preference. Every tab clears and refills the one shared points list, then tells the adapter to
 * redraw. onAttach must run before setupDialog, and setupDialog before any click or callback,
 * because the later steps use mContext, gson and the lateinit views.
 */
package unnamed

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.root.cerra_rewards.R
import fragment.NavigationDrawerFragment
import java.util.Locale
import org.json.JSONObject
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController

/**
 * Implements RestCallback so the yearly request started in the click listener reports back to
 * onSuccess or onFailure on this fragment.
 */
class PointsSummaryFragment : BottomSheetDialogFragment(), RestCallback<Any> {

    lateinit var clMain: ConstraintLayout
    lateinit var yearText: TextView
    lateinit var overAllText: TextView
    lateinit var monthlyText: TextView
    lateinit var closeIcon: ImageView
    lateinit var tierOneText: TextView
    lateinit var tierTwoText: TextView
    lateinit var tierThreeText: TextView
    lateinit var tierInfoText: TextView
    lateinit var tierIndicator: ImageView
    lateinit var tierGroup: Group
    lateinit var pointsAdapter: PointsAdapter
    lateinit var pointsRecycler: RecyclerView
    lateinit var seeHistoryText: TextView
    lateinit var closeText: TextView
    /**
     * Set only in onAttach, so it is null before attach; later code casts or dereferences it
     * without checks.
     */
    var mContext: Context? = null
    /**
     * Created in onAttach and used by all three tabs to parse JSON arrays into PointsModel.
     */
    lateinit var gson: Gson
    /**
     * This same list instance is passed to PointsAdapter, so tabs must mutate it in place (clear
     * then addAll) rather than reassign it.
     */
    val points: MutableList<PointsModel> = ArrayList()

    /**
     * Click handling for the dialog: modes 0 and 4 close it, 1 loads the yearly summary,
     * 2 shows the overall summary and 3 the monthly one.
     */
    class PointsSummaryClickListener(
        private val mode: Int,
        private val owner: Any,
    ) : View.OnClickListener {
        // The owner's type must match the mode: a Dialog for 0 and 4, this fragment for 1 to 3,
        // otherwise the cast throws ClassCastException.
        override fun onClick(view: View) {
            when (mode) {
                0 -> {
                    val dialog = owner as Dialog
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
                1 -> {
                    val u = owner as PointsSummaryFragment
                    // When offline, only an alert is shown, and the current tab and list stay
                    // unchanged.
                    if (AppController.isNetworkAvailable()) {
                        val restService = RestService.getInstance(u.mContext)
                        val headers = AppController.getInstance().getHeaders()
                        val context = u.mContext!!
                        // Passes the fragment as the callback target, tagged
                        // POINTS_SUMMARY_BY_PERIOD, so onSuccess can tell this response apart; the
                        // yearly tab is highlighted only once that response arrives.
                        restService.getPointsSummaryByPeriod(
                            headers,
                            "year",
                            MyCallback(
                                context,
                                u,
                                true,
                                context.getString(R.string.loading_data),
                                ApiRequest.RequestType.POINTS_SUMMARY_BY_PERIOD
                            )
                        )
                    } else {
                        AppController.getInstance().showAlertMessageWithDuration(
                            (u.mContext as Activity),
                            true,
                            u.getString(R.string.error),
                            u.getString(R.string.no_internet_connection)
                        )
                    }
                }
                2 -> {
                    val u = owner as PointsSummaryFragment
                    u.showOverAll()
                }
                3 -> {
                    val u = owner as PointsSummaryFragment
                    // Tab highlight pattern shared with showOverAll and onSuccess: the selected
                    // tab gets the button background, 13sp text and the theme colour, and the
                    // other two are reset to no background, 12sp and black.
                    u.yearText.setBackgroundResource(0)
                    u.overAllText.setBackgroundResource(0)
                    u.overAllText.textSize = 12f
                    u.yearText.textSize = 12f
                    u.yearText.setTextColor(Color.parseColor("#000000"))
                    u.overAllText.setTextColor(Color.parseColor("#000000"))

                    u.monthlyText.setBackgroundResource(R.drawable.point_summary_btn_background)
                    u.monthlyText.textSize = 13f
                    u.monthlyText.setTextColor(Color.parseColor(SharedDatabase.getInstance(u.mContext).themeColor))
                    u.points.clear()
                    var json =
                        SharedDatabase.getInstance(u.mContext).preferences.getString("points_summary_data", "")
                    // If decryption throws, json keeps the raw stored string and that is what gets
                    // parsed.
                    try {
                        json = PreferenceEncryptor.decrypt("points_summary_data", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A null parse result becomes an empty list, so the tab then shows no items
                    // instead of crashing.
                    val pointsArray = u.gson.fromJson(json, Array<PointsModel>::class.java)
                    u.points.addAll(pointsArray?.toMutableList() ?: mutableListOf())
                    u.pointsAdapter.notifyDataSetChanged()
                }
                4 -> {
                    val dialog = owner as Dialog
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }


    /**
     * setupDialog is a restricted library API, hence the lint suppression; all view fields are
     * bound here, so nothing else may touch them before this runs.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(mContext, R.layout.point_summary_fragment, null)
        clMain = contentView.findViewById(R.id.clMain)
        pointsRecycler = contentView.findViewById(R.id.rvPoints)
        seeHistoryText = contentView.findViewById(R.id.tvSeePointsHistory)
        closeText = contentView.findViewById(R.id.tvClose)
        yearText = contentView.findViewById(R.id.tvYear)
        overAllText = contentView.findViewById(R.id.tvOverAll)
        monthlyText = contentView.findViewById(R.id.tvMonthly)
        closeIcon = contentView.findViewById(R.id.ivClose)
        tierOneText = contentView.findViewById(R.id.tvTierOne)
        tierTwoText = contentView.findViewById(R.id.tvTierTwo)
        tierThreeText = contentView.findViewById(R.id.tvTierThree)
        tierInfoText = contentView.findViewById(R.id.tvTierInfo)
        tierIndicator = contentView.findViewById(R.id.ivTierIndicator)
        tierGroup = contentView.findViewById(R.id.tierGroup)
        clMain.setBackgroundColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
        // context!! throws if the fragment is not attached.
        pointsAdapter =
            PointsAdapter(context!!,
                points,
                object : CategorySelectListener {
                    // The host activity must implement NavigationDrawerCallbacks or the cast
                    // throws; the category name and slug go in the first and fourth arguments,
                    // with blanks between.
                    override fun onCategorySelected(categoryName: String, categorySlug: String) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        (mContext as NavigationDrawerFragment.NavigationDrawerCallbacks).onProfileUpdated(
                            categoryName,
                            "",
                            "",
                            categorySlug
                        )
                    }
                })
        pointsRecycler.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = pointsAdapter
        }
        seeHistoryText.setTextColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
        // The stored tier JSON must hold "org_tiers_name", "points_to_next_tier" and
        // "current_tier", or JSONObject getters throw JSONException; "next_tier" is read only when
        // points remain.
        val dashboardJson = SharedDatabase.getInstance(mContext).tierData
        val dashboardData = JSONObject(dashboardJson)
        val tierNameArray = dashboardData.getJSONArray("org_tiers_name")
        // All three labels are set only when at least three names exist; otherwise the layout's
        // own text stays.
        if (tierNameArray.length() > 2) {
            tierOneText.text = tierNameArray.getString(0)
            tierTwoText.text = tierNameArray.getString(1)
            tierThreeText.text = tierNameArray.getString(2)
        }
        val pointsToNextTier = dashboardData.getInt("points_to_next_tier")
        val currentTier = dashboardData.getString("current_tier")
        // Zero points left shows the congratulation text plus the current tier in a red font tag.
        // Otherwise, for example, 250 and "gold" give "250 <more-points text> GOLD", rendered
        // through Html.fromHtml.
        if (pointsToNextTier == 0) {
            tierInfoText.text = Html.fromHtml(
                String.format(
                    "%s %s",
                    mContext?.getString(R.string.congrats_you_are_now),
                    "<font color='red'>$currentTier</font>"
                )
            )
        } else {
            tierInfoText.text = Html.fromHtml(
                String.format(
                    "%s %s %s",
                    pointsToNextTier.toString(),
                    mContext?.getString(R.string.more_points_to_become),
                    dashboardData.getString("next_tier").uppercase(Locale.getDefault())
                )
            )
        }
        if (!"com.root.cerra_rewards".contains("examplebrand")) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            var nextPosX: Int = 0
            // Compares currentTier with each name by equality; with no match nextPosX stays 0, so
            // the indicator moves to the left edge. On a 1080px-wide screen: first tier
            // 180-60=120, second 540-50=490, third 3240/4=810.
            when (currentTier) {
                tierNameArray.opt(0) -> nextPosX = (screenWidth.div(6)) - 60
                tierNameArray.opt(1) -> nextPosX = (screenWidth / 2) - 50
                tierNameArray.opt(2) -> nextPosX = (screenWidth.times(3)) / 4
            }
            // With one value given, the animator moves the indicator's x from its current position
            // to the target.
            val anim =
                ObjectAnimator.ofFloat(tierIndicator, "x", nextPosX.toFloat())
            if (!anim.isStarted)
                anim.start()
        } else {
            tierIndicator.visibility = View.GONE
            tierGroup.visibility = View.GONE
            tierInfoText.visibility = View.GONE
        }
        // Overall is the default tab, filled before any listener is attached.
        showOverAll()
        // The close text and close icon get the dialog as owner, while the three tabs get the
        // fragment.
        closeText.setOnClickListener(PointsSummaryClickListener(0, dialog))
        yearText.setOnClickListener(PointsSummaryClickListener(1, this))
        overAllText.setOnClickListener(PointsSummaryClickListener(2, this))
        monthlyText.setOnClickListener(PointsSummaryClickListener(3, this))
        closeIcon.setOnClickListener(PointsSummaryClickListener(4, dialog))
        seeHistoryText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismisses first, then asks the host to navigate with four empty arguments,
                // unlike the category path, which passes a name and slug.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                (mContext as NavigationDrawerFragment.NavigationDrawerCallbacks).onProfileUpdated(
                    "",
                    "",
                    "",
                    ""
                )
            }
        })
        // The dialog receives the content view only after all binding and listeners are in place.
        dialog.setContentView(contentView)
    }


    /**
     * Re-reads the stored tier JSON on every call and re-serialises "point_categories" to a string
     * for Gson. Unlike the monthly tab, a null parse result is not guarded here.
     */
    fun showOverAll() {
        monthlyText.setBackgroundResource(0)
        yearText.setBackgroundResource(0)
        overAllText.setBackgroundResource(R.drawable.point_summary_btn_background)
        yearText.textSize = 12f
        monthlyText.textSize = 12f
        overAllText.textSize = 13f
        monthlyText.setTextColor(Color.parseColor("#000000"))
        yearText.setTextColor(Color.parseColor("#000000"))
        overAllText.setTextColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
        val pointsJson = SharedDatabase.getInstance(mContext).tierData

        val pointsJsonObject = JSONObject(pointsJson)
        val pointsStatsArray = pointsJsonObject.getJSONArray("point_categories").toString()

        points.clear()

        val pointsArray =
            gson.fromJson(
                pointsStatsArray, Array<PointsModel>::class.java
            )
        points.addAll(pointsArray.toMutableList())
        pointsAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets mContext and creates gson; setupDialog relies on both for inflation, SharedDatabase
     * access and parsing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        gson = GsonBuilder().create()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Handles any failed request the same way, showing the throwable's localized message (which
     * may be null) in an error alert.
     */
    override fun onFailure(
        call: Call<Response<Any>>,
        t: Throwable,
        b1: ApiRequest.RequestType?
    ) {
        val message = t.localizedMessage
        val activity = mContext as Activity
        AppController.getInstance().showAlertMessageWithDuration(
            activity,
            true, activity.getString(R.string.error), message
        )
    }

    /**
     * Only the POINTS_SUMMARY_BY_PERIOD type is handled; every other type is ignored.
     */
    override fun onSuccess(
        response: Response<Any>,
        b1: ApiRequest.RequestType?
    ) {
        when (b1) {
            ApiRequest.RequestType.POINTS_SUMMARY_BY_PERIOD -> {
                // The body, typed Any, is turned into text with toString and that text is parsed
                // as a PointsModel array.
                val res = response.body().toString()
                monthlyText.setBackgroundResource(0)
                overAllText.setBackgroundResource(0)
                yearText.setBackgroundResource(R.drawable.point_summary_btn_background)
                overAllText.textSize = 12f
                monthlyText.textSize = 12f
                yearText.textSize = 13f
                monthlyText.setTextColor(Color.parseColor("#000000"))
                overAllText.setTextColor(Color.parseColor("#000000"))
                yearText.setTextColor(Color.parseColor(SharedDatabase.getInstance(mContext).themeColor))
                points.clear()
                val pointsArray =
                    gson.fromJson(res, Array<PointsModel>::class.java)
                points.addAll(pointsArray.toMutableList())
                pointsAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    /**
     * Given to PointsAdapter; the implementation in setupDialog dismisses the dialog and forwards
     * the chosen category to the host.
     */
    interface CategorySelectListener {
        fun onCategorySelected(categoryName: String, categorySlug: String)

    }
}
