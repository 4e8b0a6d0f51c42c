/*
 * Shows a filter screen for an appreciation feed. The user picks a feed type (all, received or
 * sent), a preset or custom date range, and strength and organization filters, and the choice goes
 * to the hosting activity through AppreciationFilterHost.onFiltersApplied. onCreateView reads the
 * current selection from the arguments, then either builds the two grid adapters from passed-in
 * responses or fetches both lists over the network and binds them in onSuccess. The grid adapters,
 * the feed range list and the two See All activities report back through listener callbacks and
 * onActivityResult, which all write the shared fields. Apply, or Back after any change, runs
 * applyFilters, which rebuilds the selection list before notifying the host.
 */
package unnamed

import activity.appreciate.FilterByOrgActivity
import activity.appreciate.FilterByStrengthActivity
import activity.userprofile.MainActivity
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import utils.AppController
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Acts as its own listener for the strength grid, the organization grid, the feed range list, both
 * REST calls and every clickable view, so all of those paths write the same fields.
 */
class AppreciationFilterFragment : BaseFragment2(), StrengthFilterAdapter.OnFilterChangeListener,
    OrgFilterAdapter.OrgFilterListener,
    RestCallback<Any>, View.OnClickListener, FeedRangeAdapter.OnRangeSelectedListener {

    // Type of feed selected
    private var feedType: String? = null

    // Type of range selected
    var feedRangeType: String? = null

    // Range position selected
    var feedRangePosition = -1

    /**
     * Kept so applyFilters can look up the checked feed type radio button by id after onCreateView
     * has returned.
     */
    var rootView: View? = null
    /**
     * Set by Apply and by Clear, and read by Back to choose between applying filters and leaving.
     * It stays true even when the clear dialog is cancelled.
     */
    private var filtersChanged = false
    var mContext: Context? = null
    /**
     * Receives the final selection. It is only set in onAttach, so the attaching context must
     * implement AppreciationFilterHost.
     */
    private var host: AppreciationFilterHost? = null
    /**
     * Loaded strength list, taken from the arguments, a network response or the See All result.
     * applyFilters treats null as not loaded.
     */
    private var p2PUserStrengthsResponse: P2PUserStrengthsResponse? = null
    private var orgListResponse: OrgListResponse? = null
    /**
     * Passed to every adapter built here, and reassigned by applyFilters to the last FilterModel
     * it creates.
     */
    private var desItem: FilterModel? = null
    private lateinit var rgFilterByFeedType: RadioGroup
    private lateinit var rbFilterByAllFeedType: RadioButton
    private lateinit var rbFilterByReceivedFeedType: RadioButton
    private lateinit var rbFilterBySentFeedType: RadioButton
    lateinit var btnRdoCustom: RadioButton
    private lateinit var tvSeeAllStrengthFilters: TextView
    private lateinit var tvSeeAllOrganizationFilters: TextView
    private lateinit var gvStrengthFilter: GridView
    private lateinit var gvOrganizationFilter: GridView
    private lateinit var rvFeedRangeFilters:RecyclerView

    private var strengthFilterAdapter: StrengthFilterAdapter? = null
    private var organizationFilterAdapter: OrgFilterAdapter? = null
    private var c = Calendar.getInstance()
    /**
     * Theme colour string read from SharedDatabase in onCreateView. It must be in a form
     * Color.parseColor accepts, or the tint and background calls throw IllegalArgumentException.
     */
    private lateinit var dynamicColor: String
    /**
     * Request codes that let onActivityResult tell the strength See All result (2) from the
     * organization one (3).
     */
    private val mRequestCodeStrength = 2
    private val mRequestCodeOrg = 3
    // Selected strengths and organizations
    var strength: ArrayList<FilterModel> = ArrayList()
    /**
     * Custom range bounds as strings. onCreateView splits each on "-" and reads day, month and
     * year from parts 0, 1 and 2.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Tab index passed in through the arguments and handed back unchanged to the host.
     */
    private var tabPosition = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the activity does not implement
        // AppreciationFilterHost.
        host = context as AppreciationFilterHost
    }

    companion object {

        /**
         * Gives outside helpers the theme colour string. It throws if read before onCreateView has
         * set dynamicColor.
         */
        fun getDynamicColor(fragment: AppreciationFilterFragment) = fragment.dynamicColor
        /**
         * Scales only the alpha channel and keeps red, green and blue. For example, an opaque
         * colour (alpha 255) with alpha 0.5f gives 127.5, which rounds to 128.
         */
        fun colorWithAlpha(fragment: AppreciationFilterFragment, color: Int, alpha: Float): Int {
            val alphaInt = (Color.alpha(color) * alpha).roundToInt()
            return Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color))
        }
    }

    private var adapter: FeedRangeAdapter?=null

    /**
     * Does nothing while the selection list is empty. Otherwise it empties the list and keeps only
     * this item, and only if it is checked. Same logic as onFilterChanged.
     */
    override fun onOrgSelected(desItem: FilterModel) {
        if (strength.size > 0) {
            strength.clear()
            if (desItem.isChecked!!) {
                strength.add(desItem)
            }
        }
    }

    /**
     * Strength grid callback. It replaces a non-empty selection with just this item when checked,
     * or leaves the list empty when unchecked.
     */
    override fun onFilterChanged(desItem: FilterModel) {
        if (strength.size > 0) {
            strength.clear()
            if (desItem.isChecked!!) {
                strength.add(desItem)
            }
        }
    }

    /**
     * Maps the tapped label to a range key by comparing it with the localized range strings. A
     * label that matches none of the four leaves feedRangeType as it was.
     */
    override fun onRangeSelected(range: String, position: Int) {
        feedRangePosition=position
        // feedRangeType--> "overall","weekly","monthly","quaterly"
        if(range==mContext!!.getString(R.string.rdo_btn_overall)){
            feedRangeType="overall"
        }
        if(range==mContext!!.getString(R.string.rdo_btn_last_seven_days)){
            feedRangeType="weekly"
        }
        if(range==mContext!!.getString(R.string.rdo_btn_last_thirty_days)){
            feedRangeType="monthly"
        }
        if(range==mContext!!.getString(R.string.rdo_btn_last_ninety_days)){
            feedRangeType="quaterly"
        }
        // A preset range and the custom range are exclusive, so any preset tap unchecks Custom and
        // drops the date text from its label.
        btnRdoCustom.isChecked=false
        btnRdoCustom.setText(getString(R.string.custom))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. On RESULT_OK the Intent must be non-null, because of the
        // !!.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == mRequestCodeOrg) {
                // The organization activity returns the whole edited list under "orgListModel". A
                // new adapter is built so the grid shows its checked state.
                orgListResponse = data!!.getParcelableExtra("orgListModel")
                if (orgListResponse != null) {
                    organizationFilterAdapter =
                        OrgFilterAdapter(
                            activity,
                            orgListResponse!!.results,
                            desItem,
                            this
                        )
                    gvOrganizationFilter.adapter = organizationFilterAdapter
                }
            } else if (requestCode == mRequestCodeStrength) {
                // Strength result under "strengthModel", handled the same way. A null extra leaves
                // the current grid untouched.
                p2PUserStrengthsResponse = data!!.getParcelableExtra("strengthModel")
                if (p2PUserStrengthsResponse != null) {
                    strengthFilterAdapter = StrengthFilterAdapter(
                        activity,
                        p2PUserStrengthsResponse!!.strengths,
                        desItem,
                        this
                    )
                    gvStrengthFilter.adapter = strengthFilterAdapter
                }

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_appreciation_filter, container, false)
        rootView = view
        // Everything in this block, including dynamicColor, is set only when arguments exist. The
        // later tint and colour calls depend on dynamicColor being set.
        if (arguments != null) {
            // A previously applied selection list, holding organization and strength entries
            // together, as built by applyFilters.
            if (arguments?.getSerializable("strength&Org") != null) {
                strength =
                    arguments?.getSerializable("strength&Org") as ArrayList<FilterModel>
            }

            val btnApply = view.findViewById<Button>(R.id.btnApply)
            val clear = view.findViewById<Button>(R.id.btn_clear)
            val ivBack = view.findViewById<ImageView>(R.id.ivBack)
            ivBack.setOnClickListener(this)
            btnApply.setOnClickListener(this)
            clear.setOnClickListener(this)

            val prefs = SharedDatabase.getInstance(mContext)
            dynamicColor = prefs.themeColor

            // apply button layout background
            val shape1 = GradientDrawable()
            shape1.setColor(Color.parseColor(dynamicColor)) // Set the background color to dynamicColor
            shape1.cornerRadius = 8f // Set the radius to make it rounded
            btnApply.background = shape1
            // The current filter state comes back through these keys. feed_range_position defaults
            // to 0 when missing.
            feedType = arguments!!.getString("feed_type")
            feedRangeType = arguments!!.getString("feed_range")
            feedRangePosition = arguments!!.getInt("feed_range_position")
            orgListResponse = arguments!!.getParcelable("orgList")
            val shape = GradientDrawable()
            shape.setColor(Color.WHITE) // Set the background color to white
            shape.cornerRadius = 8f // Set the radius to make it rounded
            shape.setStroke(5, Color.parseColor(dynamicColor))
            clear.background = shape
            clear.setTextColor(Color.parseColor(dynamicColor))
            p2PUserStrengthsResponse =
                arguments!!.getParcelable("strengthList")
            arguments!!.getString("filter_slug", "")
            tabPosition = arguments!!.getInt("tab_position", 0)
            arguments!!.getInt("organization_pk", -1)
            startDate = arguments!!.getString("startDate")
            endDate = arguments!!.getString("endDate")
            arguments!!.getInt("strength_position", -1)
            arguments!!.getInt("org_position", -1)
        }
        tvSeeAllStrengthFilters = view.findViewById(R.id.tvSeeAllStrengthFilters)
        tvSeeAllOrganizationFilters = view.findViewById(R.id.tvSeeAllOrganizationFilters)
        rgFilterByFeedType = view.findViewById(R.id.rgFilterByFeedType)
        rbFilterByAllFeedType = view.findViewById(R.id.rbFilterByAllFeedType)
        rbFilterByReceivedFeedType = view.findViewById(R.id.rbFilterByReceivedFeedType)
        rbFilterBySentFeedType = view.findViewById(R.id.rbFilterBySentFeedType)
        btnRdoCustom=view.findViewById(R.id.btnRdoCustom)
        btnRdoCustom?.setOnClickListener(this)
        gvStrengthFilter = view.findViewById(R.id.gvStrengthFilter)
        gvOrganizationFilter = view.findViewById(R.id.gvOrganizationFilter)
        rvFeedRangeFilters = view.findViewById(R.id.rvFeedRangeFilters)
        val layoutFeedByOrg = view.findViewById<LinearLayout>(R.id.layoutFeedByOrg)
        rvFeedRangeFilters.layoutManager=GridLayoutManager(mContext,2)
        // MainActivity gets setMainViewsVisible(false) while this screen is created. Other host
        // activities are left alone.
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).setMainViewsVisible(false)
        }
        // The grids sit inside the screen layout, so their own scrolling is turned off. Older API
        // levels only hide the scroll bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gvStrengthFilter.isNestedScrollingEnabled = false
            gvOrganizationFilter.isNestedScrollingEnabled = false
        } else {
            gvStrengthFilter.isVerticalScrollBarEnabled = false
            gvOrganizationFilter.isVerticalScrollBarEnabled = false
        }
        tintRadioButton(rbFilterByAllFeedType)
        tintRadioButton(rbFilterByReceivedFeedType)
        tintRadioButton(rbFilterBySentFeedType)
        tintRadioButton(btnRdoCustom)
        tvSeeAllStrengthFilters.setTextColor(Color.parseColor(dynamicColor))
        tvSeeAllOrganizationFilters.setTextColor(Color.parseColor(dynamicColor))
        tvSeeAllStrengthFilters.setOnClickListener(this)
        tvSeeAllOrganizationFilters.setOnClickListener(this)
        // A non-empty saved selection means both lists were passed in. Both parcelables must then
        // be present, because of the !!. An empty selection triggers a fresh fetch of both lists
        // instead.
        if (strength.size > 0) {
            strengthFilterAdapter = StrengthFilterAdapter(
                activity,
                p2PUserStrengthsResponse!!.strengths,
                desItem,
                this
            )
            organizationFilterAdapter = OrgFilterAdapter(
                activity,
                orgListResponse!!.results,
                desItem,
                this
            )
            gvOrganizationFilter.adapter = organizationFilterAdapter
            gvStrengthFilter.adapter = strengthFilterAdapter
        } else {
            // Call Get User Strengths API
            if (AppController.isNetworkAvailable()) {
                RestService.getInstance(mContext).getP2PUserStrengthsFilter(
                    AppController.getInstance().headers,
                    MyCallback(
                        mContext,
                        this,
                        true,
                        "",
                        ApiRequest.RequestType.P2P_USERS_STRENGTHS
                    )
                )
            } else {
                AppController.getInstance().showAlertMessageWithDuration(
                    (mContext as Activity?)!!,
                    true,
                    mContext!!.getString(R.string.error),
                    mContext!!.getString(R.string.no_internet_connection)
                )
            }
            // Call Get Organization API
            if (AppController.isNetworkAvailable()) {
                RestService.getInstance(mContext).getOrgList(
                    AppController.getInstance().headers,
                    MyCallback(
                        mContext,
                        this,
                        true,
                        "",
                        ApiRequest.RequestType.GET_DEPT_BY_ORG_PK
                    )
                )
            } else {
                AppController.getInstance().showAlertMessageWithDuration(
                    (mContext as Activity?)!!,
                    true,
                    mContext!!.getString(R.string.error),
                    mContext!!.getString(R.string.no_internet_connection)
                )
            }
        }

        // Shows the saved custom range on the Custom button. Each date must split into at least
        // three parts with a numeric month from 1 to 12, or this throws.
        if (startDate != null && endDate != null) {
            val startDate = startDate!!.split("-")
            val endDate = endDate!!.split("-")

            val sdays = startDate[0]
            val smonth = startDate[1]
            val syear = startDate[2]

            val endays = endDate[0]
            val emonth = endDate[1]
            val eyear = endDate[2]

            // Both calls pass true, so each side reads as year, month name, day, and the label
            // becomes "Custom <start> to <end>".
            val sMonthName = formatDateRange(true, sdays, monthName(smonth.toInt()), syear)
            val eMonthName = formatDateRange(true, endays, monthName(emonth.toInt()), eyear)
            btnRdoCustom.isChecked=true
            btnRdoCustom.setText(getString(R.string.custom)+ " "+sMonthName + " to "+ eMonthName)

        }else{
            btnRdoCustom.isChecked=false
            btnRdoCustom.setText(getString(R.string.custom))

        }

        // This runs after the date block, so a null range type unchecks Custom again even when
        // dates were passed in.
        if(feedRangeType==null) {
            setFeedRange(true,-1)
            btnRdoCustom.isChecked=false
            btnRdoCustom.setText(getString(R.string.custom))
        }else{
            // A custom range, or none at all, shows the preset list with -1 as the position. A
            // saved preset restores its stored position.
            if(feedRangeType==getString(R.string.custom)){
                setFeedRange(true,-1)
            }else{
                setFeedRange(false,feedRangePosition)

            }

        }

        // The saved feed type is the text of the chosen radio button, so it is matched against the
        // same localized strings. A value that matches none leaves every button unchecked.
        if (feedType != null) {
            if (feedType == mContext!!.getString(R.string.all)) {
                rbFilterByAllFeedType.setChecked(true)
            } else if (feedType == mContext!!.getString(R.string.received_non_cap)) {
                rbFilterByReceivedFeedType.setChecked(true)
            } else if (feedType == mContext!!.getString(R.string.sent)) {
                rbFilterBySentFeedType.setChecked(true)
            }
        } else {
            rbFilterByAllFeedType.setChecked(true)
            rbFilterByReceivedFeedType.setChecked(false)
            rbFilterBySentFeedType.setChecked(false)
        }

        return view
    }

    /**
     * One handler serves both requests. It shows the exception's localized message in an error
     * alert, so mContext must be an Activity.
     */
    override fun onFailure(call: Call<Response<Any>?>, e: Throwable, requestType: ApiRequest.RequestType?) {
        AppController.getInstance().showAlertMessageWithDuration(
            (mContext as Activity?)!!,
            true,
            mContext!!.getString(R.string.error),
            e.localizedMessage
        )
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        when (requestType) {
            ApiRequest.RequestType.P2P_USERS_STRENGTHS -> {
                // The strength grid is bound only when the body and its strengths list are both
                // non-null.
                p2PUserStrengthsResponse = response.body() as P2PUserStrengthsResponse?
                if (p2PUserStrengthsResponse != null && p2PUserStrengthsResponse!!.strengths != null) {
                    strengthFilterAdapter = StrengthFilterAdapter(
                        activity,
                        p2PUserStrengthsResponse!!.strengths,
                        desItem,
                        this
                    )
                    gvStrengthFilter.adapter = strengthFilterAdapter
                }
            }
            ApiRequest.RequestType.GET_DEPT_BY_ORG_PK -> {
                // Unlike the strength branch, this branch needs a non-null body because of the !!.
                orgListResponse = response.body() as OrgListResponse?
                organizationFilterAdapter =
                    OrgFilterAdapter(
                        activity,
                        orgListResponse!!.results,
                        desItem,
                        this
                    )
                gvOrganizationFilter.adapter = organizationFilterAdapter
            }
            else -> {}
        }
    }

    /**
     * With isStartDate true the parts are joined by spaces as year, month, day. Otherwise they are
     * joined by hyphens as day-month-year.
     */
    fun formatDateRange(
        isStartDate: Boolean,
        days: String,
        month: String,
        year: String
    ): String {
        val result = StringBuilder()

        if(isStartDate){
            result.append(year).append(" ")
            result.append(month).append(" ")
            result.append(days)
        }else {
            result.append(days).append("-")
            result.append(month).append("-")
            result.append(year)
        }
        return result.toString()
    }

    /**
     * Month is one-based here and converted to Calendar's zero-based MONTH. For example, 3 becomes
     * index 2 and is formatted with the default locale's full month name.
     */
    fun monthName(month: Int): String {
        val cal = Calendar.getInstance()
        val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        // Start from the first day so that short months do not roll over
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.MONTH] = month - 1
        return monthFormat.format(cal.time)
    }


    /**
     * Reads the checked feed type, rebuilds the selection list from the loaded strength and
     * organization data, and passes everything to the host.
     */
    private fun applyFilters() {
        val selectedFeedType = rgFilterByFeedType.checkedRadioButtonId
        val selectedRadioButton = rootView?.findViewById<RadioButton>(selectedFeedType)
        // The checked button's text becomes the feed type. It is null if nothing is checked.
        feedType = selectedRadioButton?.text as String?

        if (p2PUserStrengthsResponse == null || orgListResponse == null) {
            // Strengths or organizations did not load: the feed type, range and dates still apply.
            host?.onFiltersApplied(p2PUserStrengthsResponse, orgListResponse, tabPosition, strength,
                feedRangeType, feedRangePosition, feedType, startDate, endDate)
            return
        }
        // Fresh adapters are built and re-attached before the checked states are read back from
        // their items.
        strengthFilterAdapter =
            StrengthFilterAdapter(activity, p2PUserStrengthsResponse!!.strengths, desItem, this)
        gvStrengthFilter.adapter = strengthFilterAdapter
        organizationFilterAdapter =
            OrgFilterAdapter(activity, orgListResponse!!.results, desItem, this)
        gvOrganizationFilter.adapter = organizationFilterAdapter

        if (host != null) {
            val p2p = p2PUserStrengthsResponse
            val org = orgListResponse
            val tabPos = tabPosition
            // Both responses are loaded at this point, checked at the start of this method.
            strengthFilterAdapter!!.items = p2p!!.strengths
            strengthFilterAdapter!!.notifyDataSetChanged()
            organizationFilterAdapter!!.items = orgListResponse!!.results
            organizationFilterAdapter!!.notifyDataSetChanged()

            orgListResponse!!.results = organizationFilterAdapter!!.items
            // The list is emptied and then refilled with organizations first and strengths second.
            // For example, 2 organizations with 1 selected and 3 strengths with 2 enabled give 3
            // entries: the organization, then the two strengths.
            strength.clear()
            for (i in orgListResponse!!.results!!.indices) {
                val isChecked = orgListResponse!!.results!![i].selected
                // Organization entries carry only the primary key as a string, with an empty slug.
                // A null pk throws here.
                val orgPk = orgListResponse!!.results!![i].pk!!.toString()
                desItem =
                    FilterModel(
                        isChecked,
                        "",
                        orgPk
                    )
                if (desItem?.isChecked!!) {
                    // The list is rebuilt from the adapters' checked items on each apply.
                    strength.add(desItem!!)
                }
            }

            p2PUserStrengthsResponse!!.strengths =
                strengthFilterAdapter!!.items
            for (i in p2PUserStrengthsResponse!!.strengths.indices) {
                val isChecked2 = p2PUserStrengthsResponse!!.strengths[i].enabled
                // Strength entries carry only the slug, with an empty organization key. This
                // mirrors the organization loop.
                val strengthSlug = p2PUserStrengthsResponse!!.strengths[i].slug
                desItem =
                    FilterModel(
                        isChecked2,
                        strengthSlug,
                        ""
                    )
                if (desItem!!.isChecked!!) {
                    strength.add(desItem!!)
                }

            }


            // The snapshots taken before the loops are what the host receives, together with the
            // rebuilt selection list and the current range and date fields.
            host!!.onFiltersApplied(
                p2p,
                org,
                tabPos,
                strength,
                feedRangeType,
                feedRangePosition,
                feedType,
                startDate,
                endDate
            )
        }
    }

    /**
     * Tints the radio circle with the theme colour. Older API levels go through
     * CompoundButtonCompat, newer ones set buttonTintList directly.
     */
    private fun tintRadioButton(rdOption: RadioButton) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(
                rdOption,
                ColorStateList.valueOf(Color.parseColor(dynamicColor))
            )
        } else {
            rdOption.buttonTintList =
                ColorStateList.valueOf(Color.parseColor(dynamicColor))
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ivBack -> {
                // Back leaves without notifying the host unless Apply or Clear has been pressed
                // since this view was created.
                if (filtersChanged) {
                    applyFilters()
                } else {
                    goBack()
                }
            }
            R.id.btn_clear -> {
                // Marked as changed before the user confirms, so Back applies filters even if the
                // reset is then cancelled.
                filtersChanged = true
                // The confirmation dialog cannot be cancelled by tapping outside. It is styled
                // with the theme colour and shown full width at the bottom with the
                // DialogAnimation style.
                val dialog = Dialog(activity!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.reset_selection_appreciate_filter_layout)
                dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(activity!!, R.drawable.background_dialog_rounded))
                val ConfirmOption = dialog.findViewById<Button>(R.id.btnConfirm)
                val CancelOption = dialog.findViewById<Button>(R.id.btnCancel)
                // Confirm gets this fragment so it can act on the filter state. Both listeners get
                // the dialog so they can close it.
                ConfirmOption.setOnClickListener(ConfirmClickListener(this,dialog))
                CancelOption.setOnClickListener(CancelClickListener(dialog))
                val shape1 = GradientDrawable()
                shape1.setColor(Color.parseColor(dynamicColor)) // Set the background color to dynamicColor
                shape1.cornerRadius = 8f // Set the radius to make it rounded
                ConfirmOption.background = shape1
                val shape = GradientDrawable()
                shape.setColor(Color.WHITE) // Set the background color to white
                shape.cornerRadius = 8f // Set the radius to make it rounded
                shape.setStroke(5, Color.parseColor(dynamicColor))
                CancelOption.background = shape
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations =R.style.DialogAnimation
                dialog.window!!.attributes = layoutParams
                dialog.show()
            }
            R.id.tvSeeAllStrengthFilters -> {
                val seeAllIntent = Intent(activity, FilterByStrengthActivity::class.java)
                // The adapter's items, with the user's current ticks, are copied into the response
                // first, so the activity opens with the same checked state. Without an adapter the
                // response is sent as is, even if null.
                if (strengthFilterAdapter != null) {
                    p2PUserStrengthsResponse!!.strengths =
                        strengthFilterAdapter!!.items
                }
                seeAllIntent.putExtra(
                    "strengthModel",
                    p2PUserStrengthsResponse
                )
                startActivityForResult(seeAllIntent, mRequestCodeStrength)
            }
            R.id.tvSeeAllOrganizationFilters -> {
                val seeAllIntent2 = Intent(activity, FilterByOrgActivity::class.java)
                // Same copy for organizations before the list is sent under "orgListModel".
                if (organizationFilterAdapter != null) {
                    orgListResponse!!.results =
                        organizationFilterAdapter!!.items
                }
                seeAllIntent2.putExtra("orgListModel", orgListResponse)
                startActivityForResult(seeAllIntent2, mRequestCodeOrg)
            }

            R.id.btnRdoCustom-> {
                // Opens the range date picker and hands it this fragment's listener and theme
                // factory.
                val dateRangeListener = DateRangeListener(this)
                val themeFactory = RangeThemeFactory(this)

                val initialDate = GregorianDate()

                val args = Bundle().apply {
                    putString("pickType", "RANGE_START")
                    // The initial date is passed as one hyphen-joined string: calendar type name,
                    // locale language, first day of week, year, month and day of month.
                    putString("initialDateCalendar", initialDate.getType().name + "-" + initialDate.locale.language + "-" + initialDate.firstDayOfWeek + "-" + initialDate.year + "-" + initialDate.month + "-" + initialDate.dayOfMonth)
                    putInt("firstDayOfWeek", 2)
                    putSerializable("themeFactory", themeFactory)
                }


                // The dialog is created reflectively through its no-argument constructor, gets the
                // range listener and arguments, and is then passed the child fragment manager with
                // the tag "Appreciate_Filter".
                val datePickerDialog = DatePickerDialog2::class.java.getDeclaredConstructor().newInstance() as RequestCallbacks
                datePickerDialog.onResult(dateRangeListener)
                (datePickerDialog as? BaseDialogFragment)?.setArguments(args)
                datePickerDialog.onFailure(
                    childFragmentManager,
                    "Appreciate_Filter"
                )
                // Redraws the preset list with position -1 as soon as the picker opens.
                setFeedRange(true,-1)

            }

            R.id.btnApply -> {
                filtersChanged = true
                applyFilters()
            }

            else -> {}
        }
    }

    /**
     * Replaces the layout manager and adapter on every call, so the list always reflects the given
     * loadFeedRange flag and position. Positions index the four ranges in the order added below.
     */
    fun setFeedRange(loadFeedRange:Boolean,position: Int){
        // Rebuild the feed range list with the given selection
        rvFeedRangeFilters.layoutManager = GridLayoutManager(mContext, 2)
        adapter= FeedRangeAdapter(mContext,loadFeedRange,position)
        rvFeedRangeFilters.adapter = adapter
        // The listener is wired so that taps on a range reach onRangeSelected, which stores the
        // position and the range key.
        adapter!!.listener = this
        val rangeList = ArrayList<FilterRange>()
        rangeList.add(FilterRange(mContext!!.getString(R.string.rdo_btn_overall)))
        rangeList.add(FilterRange(mContext!!.getString(R.string.rdo_btn_last_seven_days)))
        rangeList.add(FilterRange(mContext!!.getString(R.string.rdo_btn_last_thirty_days)))
        rangeList.add(FilterRange(mContext!!.getString(R.string.rdo_btn_last_ninety_days)))
        adapter!!.filterRanges = rangeList
        adapter!!.notifyDataSetChanged()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
