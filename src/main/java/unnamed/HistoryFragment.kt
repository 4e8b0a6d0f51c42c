/*
 * Shows a paged list of point transactions for one year, optionally filtered by a category passed
 * in the fragment arguments, with a horizontal year picker that reloads the list.
 * onActivityCreated wires both RecyclerViews, requests the points summary only in the branch where
 * isLoggedIn is false, and starts the first load for the last year in the year list. Every history
 * request (by year, by category and year, or by next-page URL) returns through onSuccess with the
 * HISTORY type, which parses the page, stores the next URL and appends rows to the adapter.
 * isLoading and isLastPage are set by the loaders, cleared in onSuccess or onFailure, and gate the
 * bottom-reached pagination.
 */
package unnamed

import activity.userprofile.MainActivity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.BuildConfig
import com.root.cerra_rewards.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.fragment_new_history.*

import org.json.JSONException
import org.json.JSONObject

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import utils.AppController
import utils.SpanningLinearLayoutManager

class HistoryFragment : BaseFragment2(), RestCallback<Any> {

    /**
     * Set in onAttach. Later code unwraps it with !! or casts it to Activity, so these methods
     * assume the fragment is attached to an Activity.
     */
    private var context: Context? = null
    private var isLoading = false
    private var isLastPage = false
    private lateinit var historyAdapter: HistoryAdapter
    /**
     * Assigned from the page's "next" field before that page's rows reach the adapter, so it is
     * set by the time the bottom-reached listener can read it.
     */
    private lateinit var nextUrl: String
    /**
     * Holds only the rows parsed from the latest page. It is cleared before each parse and then
     * appended to adapter.items, so the adapter accumulates rows across pages.
     */
    private val historyItems = mutableListOf<HistoryItem>()
    /**
     * An empty categorySlug means no category filter; both load paths compare it with "" to choose
     * the endpoint.
     */
    private var categoryName: String? = ""
    private var categorySlug: String? = ""

    private val yearListener = object : YearSelectListener {
        override fun onYearSelected(year: String) {
            // Fetch Items according to year
            historyItems.clear()
            // Both lists are cleared and redrawn before the request, so rows from the previous
            // year disappear even if the new request fails or the device is offline.
            historyAdapter.items.clear()
            historyAdapter.notifyDataSetChanged()
            var yearEnd: String
            // The server is given the last day of the chosen year; a year value Y becomes
            // "Y-12-31".
            yearEnd = year+"-12-31"


            if(categorySlug == ""){
                loadHistoryByYear(year = yearEnd)

            }
            else {
                loadHistoryByCategoryAndYear(categorySlug!!,year = yearEnd)


            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys default to "", so a missing key leaves the fragment in unfiltered mode.
        if (arguments != null) {
            categoryName = arguments?.getString("point_category_name", "")
            categorySlug = arguments?.getString("point_category_slug", "")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rvHistory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        noDataLayout.findViewById<TextView>(R.id.tvNoData)?.text = context?.getString(R.string.no_data_to_display)
        // Created here, so yearListener and the HISTORY branch of onSuccess, which both touch
        // historyAdapter, must not run before this line.
        historyAdapter = HistoryAdapter(context!!)
        rvHistory.adapter = historyAdapter

        val sharedDatabase = SharedDatabase.getInstance(context)
        if(sharedDatabase.isLoggedIn) {
            toolbar_title.text = context?.getString(R.string.redemption_history)
            tvLblAvailablePoints.visibility = View.GONE
            tvAvailablePoints.visibility = View.GONE
        }
        else {
            val headers = AppController.getInstance().headers
            if(AppController.isNetworkAvailable()) {
                // Passes this fragment as the callback together with the POINTS_SUMMARY type,
                // which onSuccess switches on to fill tvAvailablePoints.
                RestService.getInstance(context).getTotalPointsSummary(headers,
                    MyCallback(
                        context,
                        this,
                        false,
                        "",
                        ApiRequest.RequestType.POINTS_SUMMARY
                    )
                )
            }
            else{
                AppController.getInstance().showAlertMessageWithDuration(context as Activity, true, (context as Activity).getString(R.string.error), context?.getString(R.string.no_internet_connection))

            }
        }

        val years = WeekItem.getYears()
        rvYear.layoutManager = SpanningLinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
        rvYear.setHasFixedSize(true)
        val yearAdapter = YearAdapter(context, years, yearListener)
        rvYear.adapter = yearAdapter
        // The last entry of the year list is treated as the current year and highlighted. An empty
        // list would make the index -1 and throw.
        val currentYear = years[years.size - 1]
        yearAdapter.setSelectedPosition(years.size - 1)
        // Redraws the year row so the highlight set by setSelectedPosition appears.
        yearAdapter.notifyDataSetChanged()
        val yearEnd = currentYear+"-12-31"

        // Same endpoint choice as yearListener; in addition it shows the category label only when
        // a filter is active.
        if(categorySlug == ""){
            tvCategoryName.visibility = View.GONE
            loadHistoryByYear(year = yearEnd)

        }
        else {
            tvCategoryName.visibility = View.VISIBLE
            tvCategoryName.text= categoryName
            loadHistoryByCategoryAndYear(categorySlug!!,year = yearEnd)
        }
        // Menu Click
        menuPanel.setOnClickListener { MainActivity.drawerLayout.openDrawer(Gravity.START) }

        // The adapter reports when its last row is bound; the flags prevent a second request
        // while one is in flight or when the last page is reached.
        historyAdapter.onBottomReachedListener = object : ItemClickListener5 {
            override fun onBottomReached(position: Int) {
                if(!isLastPage && !isLoading){
                    if(AppController.isNetworkAvailable()) {
                        isLoading = true
                        // Requests the stored next-page URL with the same HISTORY type, so the
                        // response goes through the same parser and is appended after the existing
                        // rows.
                        RestService.getInstance(context).getNextPageHistory(
                            AppController.getInstance().headers,
                            nextUrl,
                            MyCallback(
                                context,
                                this@HistoryFragment,
                                true,
                                context?.getString(R.string.loading_data),
                                ApiRequest.RequestType.HISTORY
                            )
                        )
                    }
                    else{
                        AppController.getInstance()
                            .showAlertMessageWithDuration(
                                context as Activity,
                                true,
                                (context as Activity).getString(R.string.error),
                                context?.getString(R.string.no_internet_connection)
                            )
                    }
                }
            }
        }
        // Runs last, so for application IDs containing "partnerbrand" this title overrides the one
        // set in the logged-in branch.
        if(BuildConfig.APPLICATION_ID.contains("partnerbrand")) {
            toolbar_title.text = context?.getString(R.string.history)
        }
    }

    /**
     * Sets isLoading before the request; it is cleared in onSuccess or onFailure. When offline,
     * only an alert is shown and isLoading is left unchanged.
     */
    fun loadHistoryByYear(year: String) {
        if (AppController.isNetworkAvailable()) {
            this.isLoading = true
            RestService.getInstance(context).getHistoryByYear(
                AppController.getInstance().headers,
                year,
                MyCallback(
                    context,
                    this,
                    true,
                    context?.getString(R.string.loading_data),
                    ApiRequest.RequestType.HISTORY
                )
            )
        } else {
            AppController.getInstance()
                .showAlertMessageWithDuration(
                    context as Activity,
                    true,
                    (context as Activity).getString(R.string.error),
                    context?.getString(R.string.no_internet_connection)
                )
        }
    }

    /**
     * Same contract as loadHistoryByYear, with the category slug added to the request.
     */
    fun loadHistoryByCategoryAndYear(category: String,year: String) {
        if (AppController.isNetworkAvailable()) {
            isLoading = true
            RestService.getInstance(context).getHistoryByCategoryAndYear(
                AppController.getInstance().headers,
                category,
                year,
                MyCallback(
                    context,
                    this,
                    true,
                    context?.getString(R.string.loading_data),
                    ApiRequest.RequestType.HISTORY
                )
            )
        } else {
            AppController.getInstance()
                .showAlertMessageWithDuration(
                    context as Activity,
                    true,
                    (context as Activity).getString(R.string.error),
                    context?.getString(R.string.no_internet_connection)
                )
        }
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        // Drops responses that arrive after the fragment is detached or hidden, because the
        // branches below write to its views.
        if (!isAdded || !isVisible) {
            return
        }
        when (requestType) {
            ApiRequest.RequestType.POINTS_SUMMARY -> {
                // The body is turned into text through its string form and parsed as a JSON
                // object.
                val obj = JSONObject("${response.body()}")
                // For example, a remaining_points of 120 becomes "120" followed by the localized
                // points word.
                val availablePoints: String =String.format("%s %s", obj.getString("remaining_points"), context?.getString(R.string.points))
                if(activity == null || !isAdded || !isVisible) {
                    return
                }
                tvAvailablePoints.text = availablePoints
            }
            ApiRequest.RequestType.HISTORY -> {
                try {
                    // Cleared first, so a JSONException later in this branch still leaves
                    // pagination able to fire again.
                    isLoading = false
                    val rootObj = JSONObject("${response.body()}")

                    nextUrl = rootObj.getString("next")
                    // org.json returns the text "null" for a JSON null, so a null "next" marks the
                    // last page (compared case-insensitively).
                    isLastPage = nextUrl.equals("null", true)
                    val dataArray = rootObj.getJSONArray("results")
                    historyItems.clear()
                    // Any JSONException from a missing key in an item exits to the outer catch, so
                    // the rest of the page is skipped and rows parsed so far are not shown.
                    for (i in 0 until dataArray.length()) {
                        val item = dataArray.getJSONObject(i)
                        val transactionId = item.getInt("pk")
                        val reason = item.getJSONObject("reason")
                        var category = reason.getString("category_name")
                        var createdDate = item.getString("created")
                        try {
                            // parse(String) stops once the pattern is matched, so trailing
                            // fractional seconds or zone text are ignored. The result shows a
                            // two-digit day and an abbreviated English month. On ParseException
                            // the raw string is kept.
                            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(createdDate)!!
                            createdDate = SimpleDateFormat("dd MMM", Locale.ENGLISH).format(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        var iconURL = item.getString("icon")
                        var totalPoints: String
                        val points = item.getInt("points")
                        // Negative values keep their own sign (-50 gives "-50 points") and zero
                        // shows no text. Positive values get "+" (30 gives "+30 points") unless
                        // the category contains "transfer", which gives "30 points".
                        totalPoints = if(points<0)
                            "$points ${context!!.getString(R.string.points)}"
                        else if(points==0)
                            ""
                        else if(category.contains("transfer", true))
                            "$points ${context!!.getString(R.string.points)}"
                        else
                            "+$points ${context!!.getString(R.string.points)}"
                        // A redemption_type in context always replaces the category. After that,
                        // only the first matching key in this chain decides the description and,
                        // in some branches, the category or icon.
                        val contextJsonObject = item.getJSONObject("context")
                        var description = reason.getString("name")
                        var qrCode = ""

                        if (contextJsonObject.has("redemption_type")) {
                            category = contextJsonObject.getString("redemption_type")
                        }
                        if (contextJsonObject.has("facility_location_name")) {
                            description = contextJsonObject.getString("facility_location_name")
                        } else if (contextJsonObject.has("value")) {
                            description = contextJsonObject.getString("value")
                            // For the steps category, the localized steps word is added after the
                            // value.
                            if (category.equals(context!!.getString(R.string.steps), ignoreCase = true)) {
                                description = "$description ${context!!.getString(R.string.steps)}"
                            }
                        } else if (contextJsonObject.has("event_type")) {
                            // An event_type without an event_name leaves the reason's category and
                            // name unchanged.
                            if (contextJsonObject.has("event_name")) {
                                description = contextJsonObject.getString("event_name")
                                category = contextJsonObject.optString("event_type")
                            }
                        } else if (contextJsonObject.has("reward_name"))
                        {
                            category = item.optString("reward_category")
                            description = contextJsonObject.getString("reward_name")
                            // The reward image path is resolved against the app's selected base
                            // URL.
                            iconURL = AppController.getInstance().selectedUrl+item.optString("reward_image_url")
                        } else if (contextJsonObject.has("qr_code")) {
                            // The check-in time is read as UTC, with milliseconds and a literal Z,
                            // then formatted in the formatter's default time zone.
                            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(contextJsonObject.getString("checkin_datetime"))!!
                            val format = SimpleDateFormat("d MMM yyyy 'T' h:mm a", Locale.ENGLISH).format(date)
                            // The literal 'T' separates the date part from the time part
                            val trRes = format.split("T")
                            // No English short month name or AM/PM marker contains an upper-case
                            // T, so the split yields exactly two parts: the date and the time.
                            category = "${trRes[0]} at ${trRes[1]}"
                            description = contextJsonObject.getString("qr_code")
                        }
                        else if(contextJsonObject.has("receipt_number")){
                            // The receipt number travels in the qrCode slot of HistoryItem, and
                            // the product name becomes the description.
                            qrCode = contextJsonObject.getString("receipt_number")
                            val isPrimaryPoint = item.getBoolean("is_primary_point")
                            description = item.getString("product_name")
                        }
                        historyItems.add(
                            HistoryItem(
                                transactionId,
                                category,
                                description,
                                totalPoints,
                                createdDate,
                                iconURL,qrCode
                            )
                        )
                    }
                    // Checks only the rows from this page, not the adapter's running total, when
                    // choosing between the list and the no-data layout.
                    if (historyItems.size > 0) {
                        rvHistory.visibility = View.VISIBLE
                        historyAdapter.items.addAll(historyItems)
                        historyAdapter.notifyDataSetChanged()
                        noDataLayout.visibility = View.GONE
                    } else {
                        rvHistory.visibility = View.GONE
                        noDataLayout.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    override fun onFailure(
        call: Call<Response<Any>>,
        t: Throwable,
        requestType: ApiRequest.RequestType?
    ) {
        // Clearing isLoading lets a later bottom-reached event retry the page. The alert shows the
        // throwable's localized message.
        isLoading = false
        val msg = t.localizedMessage
        AppController.getInstance()
            .showAlertMessageWithDuration(context as Activity, true, (context as Activity).getString(
                R.string.error
            ), msg)
    }
}
