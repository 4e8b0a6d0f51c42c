/*
 * Shows the user's redeemed rewards for one year, with a category spinner and a voucher-status
 * filter, and opens a detail screen for a tapped redemption. onAttach stores the context, shared
 * database and semibold span. onActivityCreated wires the list, spinner and listeners. onResume
 * rebuilds the year strip, selects the last year and fetches. Every request reports back to this
 * fragment, and onSuccess branches on RequestType: MY_REDEMPTION appends a page to
 * redemptionAdapter and records the next-page URL, while REDEMPTION_DETAIL gathers fields and
 * starts RedeemedRewardActivity. The shared fields date, category, selectedVoucherStatuses,
 * nextPageUrl, isLoading and isLastPage decide which endpoint is called and whether paging
 * continues.
 */
package unnamed

import activity.rewardz.RedeemedRewardActivity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest.RequestType

import utils.AppController
import utils.SpanningLinearLayoutManager

/**
 * The fragment is its own RestCallback. Every MyCallback built here passes this fragment, so
 * replies to the list, next-page, filtered and detail requests all arrive in onSuccess or
 * onFailure, told apart only by RequestType.
 */
class RedemptionFragment(): BaseFragment2(), RestCallback<Any> {

    /**
     * Built in onAttach from the semibold font and applied to the selected spinner label in
     * onItemSelected; reading it before onAttach throws because it is lateinit.
     */
    lateinit var semiBoldFace: TypefaceSpan

    /**
     * Set in onAttach. It is read to hide the points row and show remaining points, and written
     * with the first result's user_points.
     */
    lateinit var sharedDatabase: SharedDatabase

    /**
     * Created in onActivityCreated; onResume and yearSelectListener call clearItems on it, so they
     * depend on onActivityCreated having run first.
     */
    lateinit var redemptionAdapter: RewardsAdapter2

    @JvmField var voucherStatusList = ArrayList<VoucherStatusFilter>()
    @JvmField var selectedVoucherStatuses = ArrayList<Int>()
    /**
     * Created in onActivityCreated; initVoucherStatusFilters pushes the list into it, so that
     * method must not run before onActivityCreated.
     */
    lateinit var voucherStatusAdapter: FilterAdapter2

    /**
     * Filled from the fragment arguments in onCreate; onActivityCreated dereferences it with !!,
     * so the fragment needs this argument.
     */
    var rewardCategoryList: MutableList<RewardCategory>? = null

    /**
     * Paging guards for onBottomReached: isLoading is set before a next-page request and cleared
     * by onFailure or a MY_REDEMPTION reply, and isLastPage comes from each list reply's next
     * field.
     */
    var isLoading: Boolean = false
    var isLastPage: Boolean = false

    /**
     * Next-page URL taken from the last MY_REDEMPTION reply and passed unchanged to
     * getNextPageRedemption.
     */
    var nextPageUrl: String? = null

    /**
     * Set in onAttach; many calls use mContext!! or cast it to Activity, so they throw if they run
     * before attach.
     */
    var mContext: Context? = null

    /**
     * category is a slug where "all" in any case means no category parameter; date is the chosen
     * year plus "-12-31", so year Y becomes Y-12-31.
     */
    var category = "all"
    var date = ""
    /**
     * Found in onActivityCreated inside noDataLayout; its text is set when a list reply has no
     * results.
     */
    lateinit var tvNoData: TextView

    /**
     * Set true on the first touch of the spinner and never reset in this class; until then
     * onItemSelected restyles the label but fetches nothing.
     */
    var isSpinnerTouched = false

    /**
     * Passed to YearAdapter in onResume and called when a year is picked.
     */
    var yearSelectListener: YearSelectListener = object: YearSelectListener {
        override fun onYearSelected(year: String?) {
            // Order matters here: set the date, reset the filters, empty the list, then either
            // move the spinner back to position 0 so its onItemSelected does the fetch (only if
            // isSpinnerTouched), or fetch directly when the spinner is already at 0 and no
            // selection event would fire.
            date = year + "-12-31"

            // Reset voucher status list
            initVoucherStatusFilters()

            // Clear adapter
            redemptionAdapter.clearItems()

            // Set "All" in category filter to appropriately fetch my redemption based on the selected year
            val spinner = requireView().findViewById<Spinner>(R.id.spCategory)
            if (spinner.selectedItemPosition > 0) {
                spinner.setSelection(0, true)
            } else {
                fetchMyRedemptions(date)
            }
        }
    }

    /**
     * Filter row with a status code, display text and a mutable isSelected flag;
     * initVoucherStatusFilters creates every entry already selected.
     */
    data class VoucherStatusFilter(@JvmField val voucherStatusCode: Int, @JvmField val voucherStatusName: String, @JvmField var isSelected: Boolean)
    /**
     * Parcelable so a category list can travel in fragment arguments; writeToParcel writes name
     * then slug, and createFromParcel must read them in that same order.
     */
    data class RewardCategory(val categoryName: String, val categorySlug: String) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryName)
            parcel.writeString(categorySlug)
        }

        /**
         * Returns 0 because neither field is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because the Parcelable framework finds the creator by
         * that field name; readString()!! throws if a null string was written.
         */
        companion object CREATOR : Parcelable.Creator<RewardCategory> {
            override fun createFromParcel(parcel: Parcel): RewardCategory {
                return RewardCategory(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Array factory required by Parcelable.Creator; its slots start as null.
             */
            override fun newArray(size: Int): Array<RewardCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Called when the fragment is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the reward category list from the arguments
        if (arguments != null) {
            // Stays null when the key is missing, which later makes onActivityCreated throw at
            // rewardCategoryList!!.
            rewardCategoryList = arguments?.getParcelableArrayList("reward_category_list")
        }
    }

    // Inflates the fragment layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_activity, container, false)
    }

    // Called once the host activity is created; sets up the views and their listeners
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Show remaining points
        val remainingPointsLayout = requireView().findViewById<LinearLayout>(R.id.llRemainingPoints)
        // Shown by default and hidden again when the shared database says points are hidden.
        remainingPointsLayout.visibility = View.VISIBLE
        if (sharedDatabase.isPointsHidden()) {
            val remainingPointsLayout = requireView().findViewById<LinearLayout>(R.id.llRemainingPoints)
            remainingPointsLayout.visibility = View.GONE
        }

        // Initialises the rewardsAdapter
        redemptionAdapter = RewardsAdapter2(mContext!!)

        // Initialise the recycler view
        val rewardsRecyclerView = requireView().findViewById<RecyclerView>(R.id.rvMyRewards)
        rewardsRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // Set the adapter of the recycler view
        rewardsRecyclerView.adapter = redemptionAdapter

        // Populate the filter list
        val categorySpinner = requireView().findViewById<Spinner>(R.id.spCategory)
        try {
            // The catch covers only JSONException. A missing category list raises
            // NullPointerException from !! and is not caught here.
            categorySpinner.adapter = CategoryAdapter(mContext!!, R.layout.item_reward_category_filter, R.id.tvRewardCategoryName, rewardCategoryList!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Initialise the color of the image dynamically
        val walletImage = requireView().findViewById<ImageView>(R.id.ivWallet)
        // Color.parseColor throws IllegalArgumentException if the stored theme colour string is
        // not a recognised colour.
        walletImage.setColorFilter(Color.parseColor(SharedDatabase.getInstance(mContext).getThemeColor()))

        // Set no items message
        tvNoData = requireView().findViewById<View>(R.id.noDataLayout).findViewById(R.id.tvNoData)

        voucherStatusAdapter = FilterAdapter2(mContext!!)
        val voucherStatusLayout = requireView().findViewById<LinearLayout>(R.id.llVoucherStatusFilter)
        // Tapping the status filter row goes to RedemptionFilterClickListener with index 0; the
        // spinner arrow below uses index 1.
        voucherStatusLayout.setOnClickListener(RedemptionFilterClickListener(0, this))

        // Load the next page of items when the end of the list is reached
        val bottomListener = object: ItemClickListener5 {
            override fun onBottomReached(position: Int) {
                // Skips the request while one is still running or when the last page was reached.
                // isLoading is set to true when the request starts and cleared by its reply.
                if (!isLastPage && !isLoading) {
                    // When offline, isLoading stays false, so a later bottom-reached event can try
                    // again.
                    if (AppController.isNetworkAvailable()) {
                        isLoading = true
                        // The reply is tagged MY_REDEMPTION, so onSuccess appends it like the
                        // first page and replaces nextPageUrl with the following page.
                        RestService.getInstance(mContext).getNextPageRedemption(
                            AppController.getInstance().headers,
                            nextPageUrl,
                            MyCallback(
                                mContext, this@RedemptionFragment, true, mContext?.getString(R.string.loading_data),
                                RequestType.MY_REDEMPTION
                            )
                        )
                    } else {
                        AppController.getInstance().showAlertMessageWithDuration(
                            mContext as Activity, true, mContext!!.getString(R.string.error),
                            mContext?.getString(R.string.no_internet_connection)
                        )
                    }
                }
            }
        }
        redemptionAdapter.mOnBottomReachedListener = bottomListener

        // Implement reward action
        val rewardAction = object: RewardsAdapter2.RewardActionListener {
            // The tag lookup stops repeated taps from stacking several bottom sheets; the tag is
            // freed again when the back stack pops the sheet.
            override fun onItemClicked(rewardDetailId: Int, redemptionType: String, position: Int) {
                // Open the intermediate bottom sheet fragment only if it isn't already opened
                if (childFragmentManager.findFragmentByTag("intermediate_fragment") == null) {

                    // Bundle up the data
                    val bottomSheetBundle = Bundle()
                    bottomSheetBundle.putInt("Redemption_PK", rewardDetailId)
                    bottomSheetBundle.putString("Redemption_Type", redemptionType)
                    bottomSheetBundle.putInt("Item_Position", position)

                    // Add bottom sheet fragment
                    val transitionFragment = UseRedeemedRewardFragment()
                    transitionFragment.arguments = bottomSheetBundle

                    // Custom animation
                    val bottomSheetChildFragmentManager = childFragmentManager.beginTransaction()
                    // The four animations are enter, exit, pop-enter and pop-exit: slide_up for
                    // entering and slide_down for leaving, both on add and on back.
                    bottomSheetChildFragmentManager.setCustomAnimations(
                        R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down
                    )
                    bottomSheetChildFragmentManager.add(R.id.fragmentContainer, transitionFragment, "intermediate_fragment")
                    // Putting the transaction on the back stack lets Back remove the sheet, after
                    // which findFragmentByTag returns null and a new sheet may open.
                    bottomSheetChildFragmentManager.addToBackStack(null)
                    bottomSheetChildFragmentManager.commit()
                }
            }

            // The condition reduces to "not an expired e-voucher": category "E-Voucher" with
            // EXPIRED fetches nothing, while a physical_product item with EXPIRED still fetches
            // its detail.
            override fun onItemAction(redemptionId: Int, voucherStatus: Int, rewardsCategory: String) {
                // If current status is expired, do nothing. Else, fetch reward detail info
                if (!rewardsCategory.equals("e-voucher", true)
                    || (rewardsCategory.equals("e-voucher", true)
                            && voucherStatus != VoucherStatus.EXPIRED.code)
                ) {
                    fetchRedemptionDetail(redemptionId)
                }
            }
        }
        redemptionAdapter.actionListener = rewardAction

        // Add listener for when categories are scrolled through
        val categorySpinnerListener = object: AdapterView.OnItemSelectedListener {
            // Runs for every selection event, whether from a touch or from setSelection. The label
            // restyling always happens, but fetching is gated on isSpinnerTouched.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Alter selected spinner text
                val spinnerLabel: TextView? = view?.findViewById<TextView>(R.id.tvRewardCategoryName)
                if (spinnerLabel != null) {
                    val spinnerText = spinnerLabel.text.toString()
                    val spinnerTextWithFont = SpannableString(spinnerText)
                    // The span covers the whole label, from 0 to its length.
                    spinnerTextWithFont.setSpan(semiBoldFace, 0, spinnerText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spinnerLabel.text = spinnerTextWithFont
                }

                if (isSpinnerTouched) {
                    // The cast holds because CategoryAdapter.getItem returns a RewardCategory.
                    val selectedCategory = parent?.getItemAtPosition(position) as RewardCategory

                    // The adapter is cleared before either fetch because onSuccess appends rather
                    // than replaces.
                    redemptionAdapter.clearItems()
                    category = selectedCategory.categorySlug
                    // Routing: any slug other than "all", or "all" with at least one selected
                    // status, goes to the filtered endpoint; "all" with no statuses goes to the
                    // plain yearly list for the current date.
                    if (!category.equals("all", true)
                        || (category.equals("all", true) &&  selectedVoucherStatuses.size > 0)
                    ) {
                        // The fragment is passed explicitly because fetchFilteredRedemptions reads
                        // all its state through that parameter.
                        fetchFilteredRedemptions(this@RedemptionFragment)
                    } else {
                        fetchMyRedemptions(date)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        categorySpinner.onItemSelectedListener = categorySpinnerListener

        val spinnerOpener = requireView().findViewById<ImageView>(R.id.ivSpinnerArrow)
        spinnerOpener.setOnClickListener(RedemptionFilterClickListener(1, this))

        val touchListener = object: View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                isSpinnerTouched = true
                // Returning false leaves the touch unconsumed, so the spinner still handles it and
                // opens its drop-down.
                return false
            }
        }
        categorySpinner.setOnTouchListener(touchListener)
    }

    // onAttach gets invoked when the fragment is attached to its context. super.onAttach(context) must be called
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is stored first because the shared database, fonts and every later request
        // use it.
        this.mContext = context
        // Initialise shared preferences
        sharedDatabase = SharedDatabase.getInstance(context)

        // Use the semibold typeface
        val semiboldTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_semibold)
        // Wraps the loaded semibold font in the span reused by the spinner label.
        semiBoldFace = CustomTypefaceSpan( "", semiboldTypeface )
    }

    // Called after the fragment has been resumed. super.onResume() must be called
    override fun onResume() {
        super.onResume()

        // Clear adapter
        redemptionAdapter.clearItems()

        // Populate year list
        val years = WeekItem.getYears()

        val rvYear = requireView().findViewById<RecyclerView>(R.id.rvYear)
        rvYear.layoutManager = SpanningLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the year strip.
        requireView().findViewById<RecyclerView>(R.id.rvYear).setHasFixedSize(true)

        // Initialise the yearlist adapter
        val yearListAdapter = YearAdapter(mContext, years, yearSelectListener)
        requireView().findViewById<RecyclerView>(R.id.rvYear).adapter = yearListAdapter

        // Select the latest year
        date = years[years.size-1] + "-12-31"
        yearListAdapter.setSelectedPosition(years.size-1)
        yearListAdapter.notifyDataSetChanged()

        // Fetch user's all redemption initially or after changing the selected year
        val spinner = requireView().findViewById<Spinner>(R.id.spCategory)
        // Cases: untouched spinner → fetch here; touched spinner at position 0 → fetch here;
        // touched spinner above 0 → skip, since the reset below makes onItemSelected fetch.
        if (!(isSpinnerTouched && spinner.selectedItemPosition > 0)) {
            fetchMyRedemptions(date)
        }

        // Set selected category spinner to "All" in case it's not already set
        // Resetting the spinner triggers a fetch only if isSpinnerTouched is already true. In that
        // case the fetch above is skipped.
        if (spinner.selectedItemPosition > 0) {
            requireView().findViewById<Spinner>(R.id.spCategory).setSelection(0, true)
        }
    }

    // Called when the fragment's view is destroyed
    override fun onDestroyView() {
        // Adds nothing beyond the default teardown.
        super.onDestroyView()
    }

    /**
     * Rebuilds the three status entries, all marked selected, while emptying
     * selectedVoucherStatuses. Fetch routing reads only that list, so right after a reset no
     * voucher_status parameter is sent.
     */
    fun initVoucherStatusFilters() {
        voucherStatusList.clear()
        selectedVoucherStatuses.clear()

        // Uses mContext!!, so this throws before onAttach; it also needs voucherStatusAdapter from
        // onActivityCreated.
        voucherStatusList.add(VoucherStatusFilter(VoucherStatus.USE_NOW.code, mContext!!.getString(R.string.status_used), true))
        voucherStatusList.add(VoucherStatusFilter(VoucherStatus.USE_LATER.code, mContext!!.getString(R.string.status_not_used), true))
        voucherStatusList.add(VoucherStatusFilter(VoucherStatus.RECEIVED.code, mContext!!.getString(R.string.status_received), true))

        voucherStatusAdapter.setFilters(voucherStatusList)
    }

    /**
     * Requests the unfiltered yearly list for date. It does not clear the adapter, and every
     * caller here clears it first because the MY_REDEMPTION reply is appended.
     */
    fun fetchMyRedemptions(date: String) {
        // Fetch from server
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(mContext).getMyRedemption(AppController.getInstance().headers,
                date, MyCallback(mContext, this, true, mContext?.getString(R.string.loading_data),
                    RequestType.MY_REDEMPTION))
        } else {
            AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true,
                mContext?.getString(R.string.error), mContext?.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Builds the filtered URL from the fragment's date, category and selected statuses, then sends
     * it with the same MY_REDEMPTION tag, so its reply fills the list and paging state like an
     * unfiltered one.
     */
    fun fetchFilteredRedemptions(fragment: RedemptionFragment) {
        // Reset adapter
        fragment.redemptionAdapter.clearItems()

        // Construct endpoint
        var myRedemptionEndpoint = AppController.getInstance().selectedUrl + "redemptions/api/redemptions/yearly/?date=${fragment.date}"
        if (!fragment.category.equals("all", true)) {
            myRedemptionEndpoint += "&category=" + fragment.category
        }
        // Only one or two statuses are sent. With zero, or three or more, no voucher_status
        // parameter is added.
        if (fragment.selectedVoucherStatuses.size in 1..2) {
            if (fragment.selectedVoucherStatuses.size > 1) {
                myRedemptionEndpoint += "&voucher_status=" + fragment.selectedVoucherStatuses[0] + "&voucher_status=" + fragment.selectedVoucherStatuses[1]
            } else {
                myRedemptionEndpoint += "&voucher_status=" + fragment.selectedVoucherStatuses[0]
            }
        }

        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(fragment.mContext)
                .getFilteredRedemptionList(AppController.getInstance().headers, myRedemptionEndpoint,
                    MyCallback(fragment.mContext, fragment, true, fragment.mContext?.getString(R.string.loading_data), RequestType.MY_REDEMPTION)
                )
        } else {
            AppController.getInstance().showAlertMessageWithDuration(fragment.mContext as Activity, true,
                fragment.mContext?.getString(R.string.error), fragment.mContext?.getString(R.string.no_internet_connection))
        }
    }

    /**
     * The reply is tagged REDEMPTION_DETAIL, so onSuccess opens RedeemedRewardActivity with the
     * fetched detail.
     */
    fun fetchRedemptionDetail(redemptionId: Int) {
        if (AppController.isNetworkAvailable()) {
            // Fetch redemption detail from server
            RestService.getInstance(mContext).getRedemptionDetail(AppController.getInstance().headers, redemptionId,
                MyCallback(mContext, this, true, mContext?.getString(R.string.loading_data),
                    RequestType.REDEMPTION_DETAIL))

        } else {
            AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true,
                mContext?.getString(R.string.error), mContext?.getString(R.string.no_internet_connection))
        }
    }

    /**
     * voucherId is used as the adapter position. The row changes only if its pk equals
     * redemptionId: physical_delivery or physical_product rows become RECEIVED, and other rows
     * become USE_NOW. Separately, if redemptionStatus equals the USE_NOW code, the detail is
     * fetched, whether or not the row matched.
     */
    fun updateVoucherStatus(voucherId:Int, redemptionId: Int, redemptionStatus: Int) {
        val status = VoucherStatus.USE_NOW
        // An index outside the adapter's items throws here.
        val item = redemptionAdapter.items[voucherId]
        if (item.pk == redemptionId) {
            if (item.redemption_type.equals("physical_delivery", true) ||
                item.redemption_type.equals("physical_product", true))
            {
                item.voucher_status = VoucherStatus.RECEIVED.code
            } else {
                item.voucher_status = status.code
            }
            redemptionAdapter.notifyItemChanged(voucherId)
        }

        if (redemptionStatus == status.code) {
            fetchRedemptionDetail(redemptionId)
        }
    }

    override fun onFailure(call: Call<Response<Any>>?, e: Throwable?, requestType: RequestType?) {
        // Clears isLoading so the next bottom-reached event can retry the page.
        isLoading = false

        // e!! throws if the callback is given no exception.
        val errorMessage = e!!.localizedMessage

        AppController.getInstance().showAlertMessageWithDuration(mContext as Activity, true, mContext!!.getString(R.string.error),
            errorMessage)
    }

    override fun onSuccess(response: Response<Any>?, requestType: RequestType?) {
        // Make sure fragment is attached to activity and is visible before dealing with the data
        if (isAdded && isVisible) {
            when (requestType) {
                RequestType.MY_REDEMPTION -> {
                    // The cast throws ClassCastException if the body is not a
                    // RedemptionListResponse.
                    val myRewards = response?.body() as RedemptionListResponse

                    isLoading = false
                    nextPageUrl = myRewards.next
                    // A null next, or the text "null" in any case, marks the last page, which
                    // stops further onBottomReached requests.
                    isLastPage = myRewards.next == null || myRewards.next.equals("null", true)

                    if (myRewards.results.isNotEmpty()) {
                        // Show the redemption list
                        requireView().findViewById<View>(R.id.noDataLayout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvMyRewards).visibility = View.VISIBLE

                        val redemptions = myRewards.results
                        // Results are appended after any earlier pages, which is why callers clear
                        // the adapter before a fresh first-page fetch.
                        redemptionAdapter.items.addAll(redemptions)
                        redemptionAdapter.notifyDataSetChanged()

                        // Only the first result's user_points is stored, as a string under
                        // "remaining_points".
                        if (myRewards.results[0].user_points != null) {
                            val currentUserPoints = myRewards.results[0].user_points.toString()
                            sharedDatabase.editor.putString("remaining_points", currentUserPoints).apply()
                        }
                    } else {
                        // An empty results array on any page, including a later one, shows the
                        // no-data layout and hides the list.
                        tvNoData.text = mContext?.getString(R.string.no_redemptions_available)
                        requireView().findViewById<View>(R.id.noDataLayout).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rvMyRewards).visibility = View.GONE
                    }

                    // Show the user's remaining points
                    val remainingPoints = requireView().findViewById<TextView>(R.id.tvUserRemainingPoints)
                    // The label is refreshed on every list reply, whether or not results were
                    // empty.
                    remainingPoints.text = sharedDatabase.getRemainingPoints().toString()
                }

                RequestType.REDEMPTION_DETAIL -> {
                    // response!! and the cast both throw if the body is missing or of another
                    // type.
                    val redemptionDetailData = response!!.body() as RedemptionDetailModel

                    // Get data
                    val rewardLocation = redemptionDetailData.selected_reward_location

                    val onlineLink = redemptionDetailData.website
                    var storeLink = ""
                    // A null website leaves storeLink as an empty string.
                    if (onlineLink != null) {
                        storeLink = onlineLink
                    }

                    // Use the QR code only when there is no barcode
                    val barcodeValue: String?
                    var isBarcodeQRCode = false
                    val barcodeUrl = redemptionDetailData.barcode_url
                    val qrcodeUrl = redemptionDetailData.qrcode_url
                    // A blank barcode URL with a non-null QR URL switches to the QR URL and sets
                    // isBarcodeQRCode; a blank barcode with a null QR URL keeps the blank barcode.
                    // The CharSequence cast throws if barcode_url is null.
                    if ((barcodeUrl as CharSequence).trim().toString() == "" && qrcodeUrl != null) {
                        barcodeValue = qrcodeUrl
                        isBarcodeQRCode = true
                    } else {
                        barcodeValue = barcodeUrl
                    }

                    var storeName = ""
                    var storeStreetAddress = ""
                    var storeContactNumber: String? = ""
                    var storeContactEmail: String? = ""
                    // These start values are passed unchanged when the first location has no
                    // coordinates.
                    var storeLocationLatitude = -9999.0
                    var storeLocationLongitude = -9999.0
                    if (rewardLocation != null) {
                        if (rewardLocation.isNotEmpty()) {
                            // Only the first selected location is used; storeName becomes "name,
                            // address", and a null address shows as the text null.
                            storeName = rewardLocation[0].name.toString()
                            storeName += ", ${rewardLocation[0].address}"

                            if (rewardLocation[0]?.contact_details != null) {
                                storeContactNumber = rewardLocation[0].contact_details!!.phone
                                storeContactEmail = rewardLocation[0].contact_details!!.email
                            }
                            // Index 1 is read as latitude and index 0 as longitude; a list with a
                            // single element throws at index 1.
                            if (rewardLocation[0].coordinates.isNotEmpty()) {
                                storeLocationLatitude = rewardLocation[0].coordinates[1]
                                storeLocationLongitude = rewardLocation[0].coordinates[0]
                            }
                        }
                    }
                    // The fallback checks reward_location, not selected_reward_location, and
                    // overwrites any contact taken from the selected location.
                    if (redemptionDetailData.reward_location == null &&
                        redemptionDetailData.commonContactDetails != null) {
                        storeContactNumber = redemptionDetailData.commonContactDetails!!.phone
                        storeContactEmail = redemptionDetailData.commonContactDetails!!.email
                    }

                    // Get the reward points
                    var rewardExpiryDate = ""
                    // rewardExpiryDate holds reward_points converted to text.
                    if (redemptionDetailData.reward_points != null) {
                        rewardExpiryDate = redemptionDetailData.reward_points.toString()
                    }

                    // Get the date of validity
                    var validityDate = ""
                    if (redemptionDetailData.reward_validity != null) {
                        validityDate = redemptionDetailData.reward_validity!!
                    }
                    // Reformat the date of validity
                    if (validityDate != "") {
                        // Parses the start of the string with the pattern yyyy-MM-dd'T'HH:mm:ss
                        // and rewrites it as day, full English month and year. Extra text after
                        // the seconds is ignored, and a string that does not match throws
                        // ParseException.
                        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                        val formatter = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                        validityDate = formatter.format(parser.parse(validityDate))
                    }

                    // Get E-voucher value if it exists
                    var evoucherValue = ""
                    var pinNumber = ""
                    var cardNumber = ""
                    if (redemptionDetailData.user_data != null) {
                        // orEmpty turns missing evoucher, pin or card values into empty strings.
                        evoucherValue = redemptionDetailData.user_data!!.evoucher.orEmpty()
                        pinNumber = redemptionDetailData.user_data!!.pin.orEmpty()
                        cardNumber = redemptionDetailData.user_data!!.cardNumber.orEmpty()
                    }

                    // Get merchant description if it exists
                    var merchantDescription = ""
                    if (redemptionDetailData.merchant_description != null) {
                        merchantDescription = redemptionDetailData.merchant_description!!
                    }

                    // Arguments are positional, so their order must match createIntent. Both image
                    // paths are prefixed with selectedUrl, and pk is passed as a string.
                    startActivity(
                        RedeemedRewardActivity.createIntent(
                            mContext!!,
                            redemptionDetailData.redemption_type, AppController.getInstance().selectedUrl + redemptionDetailData.display_img_url,
                            AppController.getInstance().selectedUrl + redemptionDetailData.thumbnail_img_url, redemptionDetailData.reward_name,
                            rewardExpiryDate, validityDate, merchantDescription, storeName, redemptionDetailData.redemption_help_text,
                            "", storeLink, storeContactNumber, storeContactEmail, storeLocationLatitude, storeLocationLongitude,
                            evoucherValue, barcodeValue, redemptionDetailData.pk.toString(), "", "",
                            redemptionDetailData.reward_category, redemptionDetailData.voucher_status, 0, true, isBarcodeQRCode,
                            ArrayList(), "", false, pinNumber, cardNumber
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * An inner class, so it reads the fragment's mContext for its inflater; categories is the list
     * passed in, and getItem and getCount read it directly.
     */
    inner class CategoryAdapter(context: Context,
                                resource: Int,
                                textViewResourceId: Int,
                                val categories: MutableList<RewardCategory>) : ArrayAdapter<RewardCategory>(context, resource, textViewResourceId, categories) {

        /**
         * The inflater comes from the fragment's mContext rather than from the adapter's context
         * argument.
         */
        val inflater: LayoutInflater = LayoutInflater.from(this@RedemptionFragment.mContext)

        // Getting a specific item from the list
        override fun getItem(position: Int): RewardCategory {
            return categories[position]
        }

        // Getting the count of items in the list
        override fun getCount(): Int {
            return categories.size
        }

        /**
         * Caches the name TextView in each row's tag so a recycled row skips findViewById.
         */
        inner class CategoryHolder(view: View) {
            val categoryName: TextView = view.findViewById(R.id.tvRewardCategoryName)
        }

        /**
         * The item id is simply the position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * The closed spinner and its drop-down share getCategoryView, so both use the same row
         * layout and text.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getCategoryView(convertView, position, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getCategoryView(convertView, position, parent)
        }

        /**
         * Reuses convertView and its tagged holder when given one, otherwise inflates a new row.
         * The local named categories is the single RewardCategory at position, shadowing the list.
         */
        fun getCategoryView(convertView: View?, position: Int, parent: ViewGroup): View {
            val categories = categories[position]
            val holder: CategoryHolder

            val rowView: View?
            if (convertView == null) {
                // inflate the layout
                rowView = inflater.inflate(R.layout.item_reward_category_filter, parent, false)!!

                // Call holder class to hold views
                holder = CategoryHolder(rowView)

                // store the holder with the view
                rowView.tag = holder

            } else {
                rowView = convertView
                holder = rowView.tag as CategoryHolder
            }

            // logic on how to populate views
            holder.categoryName.text = categories.categoryName

            return rowView
        }
    }
}
