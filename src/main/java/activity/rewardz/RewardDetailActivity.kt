/*
 * Shows one reward fetched by its pk, lets the user choose an outlet and a quantity, and drives
 * the redemption through to RedeemedRewardActivity. onCreate attaches ActionClickListener
 * instances to the views and requests the reward detail. onSuccess for REWARD_DETAIL fills the
 * public fields that the listener and the redemption fragments read back, such as points,
 * redemptionType, locations, delivery settings and the quantity limit. The listener-interface
 * callbacks build a RedeemRequest and pass it to redeemReward, and onSuccess for REDEEM_REWARD
 * reads the returned codes and opens RedeemedRewardActivity. Screens started for a result come
 * back through onActivityResult with request codes 200 (QR scan), 300 (delivery address) and 400
 * (custom address).
 */
package activity.rewardz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import database.AppDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.Address
import unnamed.ECashRedemptionFragment as CashRedemptionFragment
import unnamed.DeliveryModeFragment
import com.bumptech.glide.Glide as ImageLoader
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.LocaleHelper
import unnamed.PhysicalDeliveryRedemptionFragment
import unnamed.RecentRewardEntity
import unnamed.RedeemRequest
import unnamed.RedemptionConfirmationFragment2 as RedemptionPointsFragment
import unnamed.RedemptionListener as RedemptionReadyListener
import unnamed.RewardLocation
import unnamed.SharedDatabase
import unnamed.VoucherStatus
import com.root.cerra_rewards.R.id as ViewIds
import unnamed.ApiRequest
import unnamed.LocationListAdapter as LocationAdapter
import unnamed.RewardDetailCallback as LocationSelectListener
import unnamed.OutletSelectedClickListener as ApplyClickListener
import unnamed.PopupDismissListener as CancelClickListener
import unnamed.formatPoints
import utils.AppController
import utils.BaseActivity

class RewardDetailActivity : BaseActivity(), RestCallback<Any>, RedemptionReadyListener, CoroutineScope {

    /**
     * When true, leaving the screen skips reopening the see-all list and only finishes.
     */
    private var comingFromPush: Boolean = false
    /**
     * These three are copied from the reward detail and read by ActionClickListener to pick the
     * redeem path; deliveryFees is also added to the total when showPointsFragment is called with
     * delivery true.
     */
    var qrEnabled: Boolean = false
    var deliverySupported = false
    var deliveryFees = 0
    /**
     * Set at the end of onCreate; Thai shows points through one formatted string resource instead
     * of formatPoints followed by a suffix.
     */
    private var isThaiLanguage = false
    private var specialDealsPk = 0
    private lateinit var job: Job
    /**
     * Chooses the address sent for physical_delivery in onRedemptionConfirmed: true sends
     * "organization", false sends "user".
     */
    var hasDeliveryAddress = false
    private var fromSearchScreen: Boolean = false
    private lateinit var backgroundColor: String
    /**
     * Index into locations that redeem requests use for reward_location; it starts at 0, so the
     * first outlet is used until the user picks another.
     */
    @JvmField var selectedLocationIndex = 0
    /**
     * Kept at least 1 by updateQuantity and ACTION_MINUS, capped at 1000 by updateQuantity, and
     * kept within availableQuantity when that is not -1.
     */
    var quantity = 1
    /**
     * Assigned in onSuccess, either to the select-outlet message or, for rewards without outlets,
     * to the no-location message that ACTION_LOCATION shows.
     */
    lateinit var locationErrorMessage: String
    lateinit var brochureUrlLink: String
    @JvmField var locationsLoaded = false
    /**
     * Empty until the detail loads; it selects the branch taken in ActionClickListener, onSuccess
     * for REDEEM_REWARD, redeemVoucher and onRedemptionConfirmed.
     */
    var redemptionType = ""
    private var userEmail = ""
    /**
     * Null until the detail response sets it; updateQuantity checks for null, while the redeem
     * paths use points!! and throw if it is still null.
     */
    var points: Int? = null
    private var validUntil = ""
    private var merchantDescription = ""
    @JvmField var selectedOutlet = ""
    private var termsAndConditions = ""
    private var rewardSubtitle = ""
    private var displayImageUrl = ""
    private var rewardName = ""
    /**
     * -1 means the response's quantity was JSON null, and then no stock limit is applied to the
     * quantity.
     */
    var availableQuantity = -1
    /**
     * -1 means no cash details have arrived; onRedemptionConfirmed sends a cash request only after
     * onCashDetailsEntered has set this and a non-empty phone number.
     */
    private var cashAmount = -1
    private var cashPhoneNumber = ""
    private var categorySlug = ""
    private var categoryName = ""
    private var searchQuery = ""
    /**
     * Status of the last redeemRequest sent, forwarded to RedeemedRewardActivity.
     */
    private var voucherStatus = VoucherStatus.USE_NOW.code
    /**
     * Filled from the redeem response's pin and card keys and passed on to RedeemedRewardActivity.
     */
    private var voucherPin = ""
    private var cardNumber = ""

    /**
     * These address fields are filled from the request-code-400 result and sent as the user data
     * of a physical_product redemption.
     */
    private var firstName = ""
    private var lastName = ""
    private var addressEmail = ""
    private var addressLineOne = ""
    private var addressLineTwo = ""
    private var contactNumber = ""
    private var pincode = ""
    private var province: String? = ""
    private var country = ""
    private var mobileNumber = ""
    /**
     * website, phone and email come from the first outlet or, without outlets, from the reward's
     * contact_details, and ActionClickListener opens them.
     */
    var website = ""
    @JvmField var phone: String? = ""
    @JvmField var email: String? = ""
    /**
     * -9999.0 stays in both coordinates when the reward has no outlets, and ACTION_LOCATION treats
     * it as "no location".
     */
    @JvmField var latitude = -9999.0
    @JvmField var longitude = -9999.0

    /**
     * -1 until the detail response supplies pk; every redeem request sends it as the reward id.
     */
    var rewardPk = -1
    /**
     * Filled in onSuccess in response order; showLocationPopup hands this same list to the outlet
     * adapter.
     */
    @JvmField val locations = ArrayList<RewardLocation>()
    private var selectedSubcategoryFilters = ArrayList<String>()
    private var sortBy = ""

    /**
     * Coroutines run on the main thread and are tied to job, so cancelling job in onStop cancels
     * anything still pending, including the recently-viewed insert; onResume makes a new job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * The views are wired before the detail request goes out, so taps work from the start, but
     * most of them act on default field values until onSuccess runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_detail)
        val prefs = SharedDatabase.getInstance(this)

        // coroutineContext reads job, so it must exist before any launch.
        job = Job()

        // The theme colour goes to Color.parseColor, so it must be a colour string such as "#RRGGBB",
        // or parseColor throws.
        backgroundColor = prefs.getThemeColor()
        userEmail = prefs.getEmail()

        val redeemBg = GradientDrawable()
        redeemBg.setColor(Color.parseColor(backgroundColor))
        redeemBg.cornerRadius = 12f

        findViewById<AppCompatButton>(ViewIds.btnRedeem)!!.background = redeemBg
        findViewById<LinearLayout>(ViewIds.llWebsite)!!
            .setOnClickListener(
                ActionClickListener(
                    ACTION_WEBSITE,
                    this
                )
            )
        findViewById<LinearLayout>(ViewIds.llPhone)!!
            .setOnClickListener(
                ActionClickListener(
                    ACTION_PHONE,
                    this
                )
            )
        findViewById<LinearLayout>(ViewIds.llEmail)!!
            .setOnClickListener(
                ActionClickListener(
                    ACTION_EMAIL,
                    this
                )
            )
        findViewById<LinearLayout>(ViewIds.llLocation)!!
            .setOnClickListener(ActionClickListener(ACTION_LOCATION, this))
        findViewById<AppCompatButton>(ViewIds.btnSelectOutlet)!!
            .setOnClickListener(ActionClickListener(ACTION_OUTLET_SELECT, this))

        // onTextChanged fires on each keystroke and on each setText, so typed changes and the plus
        // and minus buttons both go through updateQuantity.
        findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateQuantity(this@RewardDetailActivity, s.toString())
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        // The Done key hides the keyboard, re-runs updateQuantity on the current text and returns
        // true to consume the action; other editor actions return false for default handling.
        findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    return if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard(findViewById<AppCompatEditText>(ViewIds.edRewardQuantity))
                        updateQuantity(this@RewardDetailActivity, v.text.toString())
                        return true
                    } else false
                }
            })
        findViewById<View>(ViewIds.viewPlus)!!.setOnClickListener(
            ActionClickListener(
                ACTION_PLUS,
                this
            )
        )
        findViewById<View>(ViewIds.viewMinus)!!.setOnClickListener(
            ActionClickListener(
                ACTION_MINUS,
                this
            )
        )

        findViewById<AppCompatTextView>(ViewIds.tvBrochureLink)!!
            .setOnClickListener(ActionClickListener(OPEN_BROCHURE, this))

        findViewById<LinearLayout>(ViewIds.back)!!
            .setOnClickListener(
                ActionClickListener(
                    ACTION_BACK,
                    this
                )
            )
        findViewById<AppCompatButton>(ViewIds.btnRedeem)!!
            .setOnClickListener(
                ActionClickListener(
                    ACTION_REDEEM,
                    this
                )
            )

        // The keys match those written by createIntent. A received_PK of 0 means no pk was given,
        // and then no request is made and the screen keeps its layout defaults.
        val receivedPk = intent.getIntExtra("received_PK", 0)
        comingFromPush = intent.getBooleanExtra("is_coming_from_push", false)
        categoryName = intent.getStringExtra("category_name")
        categorySlug = intent.getStringExtra("category_slug")
        searchQuery = intent.getStringExtra("search_reward")
        specialDealsPk = intent.getIntExtra("special_deals_pk", 0)
        selectedSubcategoryFilters = intent.getStringArrayListExtra("selected_sub_categories_list")
        sortBy = intent.getStringExtra("sort_by")
        fromSearchScreen = intent.getBooleanExtra("is_from_search_screen", false)
        if (receivedPk != 0) {
            if (AppController.isNetworkAvailable()) {
                // For pk 42 the path is the selected base URL followed by
                // "rewards/api/rewards/42/".
                var url = utils.AppController.getInstance().getSelectedUrl() + "rewards/api/rewards/" + receivedPk + "/"
                val isNearByRewards = intent.getBooleanExtra("near_by_rewards", false)
                // Nearby rewards get lat and lng query parameters from the extras, which fall back
                // to -9999.0 when absent.
                if (isNearByRewards) {
                    val latitude = intent.getDoubleExtra("latitude", -9999.0)
                    val longitude = intent.getDoubleExtra("longitude", -9999.0)
                    val baseURL = AppController.getInstance().getSelectedUrl()
                    url = "${baseURL}rewards/api/rewards/$receivedPk/?lat=$latitude&lng=$longitude"
                }
                // The result comes back to this activity's onSuccess or onFailure tagged
                // REWARD_DETAIL.
                RestService.getInstance(this).getRewardDetail(
                    AppController.getInstance().getHeaders(),
                    url,
                    MyCallback(
                        this,
                        this,
                        true,
                        this.getString(R.string.loading_data),
                        ApiRequest.RequestType.REWARD_DETAIL
                    )
                )
            } else AppController.getInstance().showAlertMessageWithDuration(
                this,
                true,
                this.getString(R.string.error),
                this.getString(R.string.no_internet_connection)
            )
        }

        // Only the first configured locale decides. A null locale leaves isThaiLanguage false,
        // because equals on a null String? returns false.
        val supportedLocale: Locale? = ConfigurationCompat.getLocales(resources.configuration).get(0)
        isThaiLanguage = supportedLocale?.language.equals("th")
    }

    /**
     * Does nothing until points is known. Blank text counts as 1. "0" is rewritten to "1", which
     * re-enters this method through the TextWatcher. Values over 1000 are clamped to "1000" with
     * an error. Values over availableQuantity, when it is not -1, show an error and keep the
     * previous quantity. The shown total is points times quantity, e.g. 250 and 4 give 1000 before
     * formatting.
     */
    fun updateQuantity(context: RewardDetailActivity, quantityStr: String) {
        if (points != null) {
            quantity = if (quantityStr.trim().isNotEmpty()) {
                if (quantityStr == "0") {
                    findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!.setText("1")
                    1
                } else if (quantityStr.toInt() > 1000) {
                    findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!.setText("1000")
                    val errorMessage = this.getString(R.string.at_max_1000_quantities)
                    showErrorDialog(errorMessage)
                    // Moves the cursor to the end of the clamped "1000" text.
                    findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!.setSelection(
                        findViewById<AppCompatEditText>(
                            ViewIds.edRewardQuantity
                        )!!.text?.length!!
                    )
                    // the quantity itself is updated by the text change triggered above
                    quantity
                } else {
                    if (availableQuantity != -1) {
                        if(quantityStr.toInt() > availableQuantity) {
                            val errorMessage =
                                this.getString(R.string.only_x_rewards_remaining, availableQuantity)
                            showErrorDialog(errorMessage)
                            quantity
                        } else quantityStr.toInt()
                    } else quantityStr.toInt()
                }
            } else 1

            val totalPoints = (points ?: 0) * quantity

            val pointsText = if (isThaiLanguage) {
                this.getString(R.string.x_points_required, totalPoints)
            } else "${totalPoints.formatPoints()} ${this.getString(R.string.points_required)}"
            findViewById<AppCompatTextView>(ViewIds.tvInfo)!!.text = pointsText
        }
    }

    /**
     * Unless the screen was opened from a push, reopens the see-all list with the category,
     * search, filter, special-deal and sort extras this screen was started with; the activity
     * finishes either way.
     */
    private fun navigateToSeeAll() {
        if (!comingFromPush) {
            val intent = Intent(this, SeeAllRewardsActivity::class.java)
            intent.putExtra("category_slug", categorySlug)
            intent.putExtra("category_name", categoryName)
            intent.putExtra("search_reward", searchQuery)
            intent.putExtra("selected_sub_categories_list", selectedSubcategoryFilters)
            intent.putExtra("special_deals_pk", specialDealsPk)
            intent.putExtra("sort_by", sortBy)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Back always ends in navigateToSeeAll after the default handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToSeeAll()
    }

    /**
     * For REWARD_DETAIL the failure message is read as a JSON body. Its detail text is shown; a
     * JSON object without detail shows nothing; text that is not JSON is shown as it is.
     */
    override fun onFailure(call: Call<Response<Any>>?, t: Throwable, calledApi: ApiRequest.RequestType) {
        if (calledApi == ApiRequest.RequestType.REWARD_DETAIL) {
            try {
                val jsonObject = JSONObject(t.localizedMessage)
                if (jsonObject.has("detail")) {
                    AppController.getInstance().showAlertMessageWithDuration(
                        this,
                        true,
                        this.getString(R.string.error),
                        jsonObject.getString("detail")
                    )
                }
            } catch (exception: JSONException) {
                AppController.getInstance().showAlertMessageWithDuration(
                    this,
                    true,
                    this.getString(R.string.error),
                    t.localizedMessage
                )
                exception.printStackTrace()
            }
        } else if (calledApi == ApiRequest.RequestType.REDEEM_REWARD) {
            val errorMessage = t.localizedMessage
            if (errorMessage != null && errorMessage.trim().isNotEmpty()) {
                // Brackets and quotes are stripped from the message, so ["Insufficient points"] is
                // shown as Insufficient points; a null or blank message shows no alert.
                val message = errorMessage.replace("[", "").replace("]", "").replace("\"", "")
                AppController.getInstance().showAlertMessageWithDuration(
                    this,
                    true,
                    this.getString(R.string.error),
                    message
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (job.isCancelled) job = Job()
    }

    override fun onStop() {
        super.onStop()
        job.cancel()
    }

    /**
     * The body's toString is parsed as JSON, so it must yield the JSON text. A missing required
     * key throws JSONException out of this method.
     */
    override fun onSuccess(response: Response<Any>, calledApi: ApiRequest.RequestType) {
        if (calledApi == ApiRequest.RequestType.REWARD_DETAIL) {
            val responseBody = response.body().toString()
            val jsonObject = JSONObject(responseBody)
            rewardPk = jsonObject.getInt("pk")
            // display_img_url is relative and is prefixed with the selected base URL.
            displayImageUrl =
                utils.AppController.getInstance().getSelectedUrl() + jsonObject.getString("display_img_url")
            // The package name decides which of the two image views is shown and loaded; the other
            // is hidden.
            if (this.packageName == "com.rewardz.ttts") {
                findViewById<ImageView>(ViewIds.ivTTTSImage)!!.visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.ivDetailImage)!!.visibility = View.GONE
                ImageLoader.with(this)
                    .load(displayImageUrl)
                    .into(findViewById(ViewIds.ivTTTSImage))
            } else {
                findViewById<ImageView>(ViewIds.ivTTTSImage)!!.visibility = View.GONE
                findViewById<ImageView>(ViewIds.ivDetailImage)!!.visibility = View.VISIBLE
                ImageLoader.with(this)
                    .load(displayImageUrl).into(findViewById(ViewIds.ivDetailImage))
            }
            rewardName = jsonObject.getString("name")
            findViewById<AppCompatTextView>(ViewIds.tvRewardName)!!.text = rewardName
            // The HTML description is flattened to plain text, using compact mode on API 24 and
            // later.
            var description = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(jsonObject.getString("description"), Html.FROM_HTML_MODE_COMPACT)
                    .toString()
            } else {
                Html.fromHtml(jsonObject.getString("description")).toString()
            }
            points = jsonObject.getInt("points")
            // For a reward above 0 points the description text in tvInfo is replaced by the points
            // line; at 0 points the description stays.
            if (points!! > 0) {
                description = if (isThaiLanguage) {
                    this.getString(R.string.x_points_required, points)
                } else "$points ${this.getString(R.string.points_required)}"
            }
            findViewById<AppCompatTextView>(ViewIds.tvInfo)!!.text = description
            val merchant = jsonObject.getJSONObject("merchant")
            merchantDescription = merchant.getString("description")
            if (Build.VERSION.SDK_INT >= 24) {
                findViewById<com.borjabravo.readmoretextview.ReadMoreTextView>(ViewIds.tvAbout)!!.text =
                    (Html.fromHtml(merchantDescription, Html.FROM_HTML_MODE_LEGACY))
            } else @Suppress("DEPRECATION")
            findViewById<com.borjabravo.readmoretextview.ReadMoreTextView>(ViewIds.tvAbout)!!.text =
                (Html.fromHtml(merchantDescription))

            termsAndConditions = jsonObject.getString("terms_and_conditions")
            // The terms are rendered as HTML decoded as utf-8, with a null base URL.
            findViewById<WebView>(ViewIds.webViewTC)!!.loadDataWithBaseURL(
                null,
                termsAndConditions,
                "text/html",
                "utf-8",
                null
            )

            validUntil = jsonObject.getString("valid_until")
            // org.json getString returns "null" for a JSON null, hence the text comparison; a null
            // date hides both the label and the value.
            if (validUntil != "null") {
                // The input has no zone and must match this pattern or parse throws; both formats
                // use English, so the month is written as an English full name.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                val inputDate: Date = inputFormat.parse(validUntil)
                validUntil = outputFormat.format(inputDate)
                findViewById<AppCompatTextView>(ViewIds.tvValidTill)!!.text = validUntil
            } else {
                validUntil = ""
                findViewById<AppCompatTextView>(ViewIds.tvLblValidTill)!!.visibility = View.GONE
                findViewById<AppCompatTextView>(ViewIds.tvValidTill)!!.visibility = View.GONE
            }

            val allowBulk = jsonObject.getBoolean("allow_bulk")
            // With bulk allowed, the quantity box gets a 4 px theme-coloured stroke and the plus
            // and minus shapes the theme fill. Their backgrounds must be a GradientDrawable and
            // LayerDrawables containing plus_shape and minus_shape, or the casts throw.
            if (allowBulk) {
                findViewById<LinearLayout>(ViewIds.llRewardQuantity)!!.visibility = View.VISIBLE
                val llFilterING =
                    findViewById<LinearLayout>(ViewIds.llRewardQuantity)!!.background as GradientDrawable
                llFilterING.setStroke(4, Color.parseColor(backgroundColor))
                val plusLayer =
                    findViewById<View>(ViewIds.viewPlus)!!.background as LayerDrawable
                val plusShape =
                    plusLayer.findDrawableByLayerId(R.id.plus_shape) as GradientDrawable
                val minusLayer =
                    findViewById<View>(ViewIds.viewMinus)!!.background as LayerDrawable
                val minusShape =
                    minusLayer.findDrawableByLayerId(R.id.minus_shape) as GradientDrawable
                plusShape.setColor(Color.parseColor(backgroundColor))
                minusShape.setColor(Color.parseColor(backgroundColor))
            } else findViewById<LinearLayout>(ViewIds.llRewardQuantity)!!.visibility = View.GONE
            website = jsonObject.getString("website")

            val locationsArray = jsonObject.getJSONArray("locations")
            if (locationsArray.length() > 0) {
                locationErrorMessage = this.getString(R.string.please_select_outlet)
                // Each outlet needs name, pk, address, contact_details with email and phone, and
                // coordinates; any missing key throws JSONException here.
                for (i in 0 until locationsArray.length()) {
                    val item = locationsArray.getJSONObject(i)
                    val name = item.getString("name")
                    val pk = item.getInt("pk")
                    val address = item.getString("address")
                    val contactDetails = item.getJSONObject("contact_details")
                    val email = contactDetails.getString("email")
                    val phone = contactDetails.getString("phone")
                    val coordinatesArray = item.getJSONArray("coordinates")
                    // Coordinates arrive longitude first, so index 1 is read as latitude and index
                    // 0 as longitude.
                    val latitude = coordinatesArray.getDouble(1)
                    val longitude = coordinatesArray.getDouble(0)
                    val rewardLocation = RewardLocation(
                        name,
                        pk,
                        address,
                        email,
                        phone,
                        latitude,
                        longitude
                    )
                    locations.add(rewardLocation)
                }
                // With one outlet the change button is INVISIBLE, so it keeps its space in the
                // layout; with more it is shown.
                if (locationsArray.length() == 1) {
                    findViewById<AppCompatButton>(ViewIds.btnSelectOutlet)!!.visibility =
                        View.INVISIBLE
                } else if (locationsArray.length() > 1) {
                    findViewById<AppCompatButton>(ViewIds.btnSelectOutlet)!!.visibility =
                        View.VISIBLE
                }

                styleOutletButton()

                locationsLoaded = true
                // The first outlet is preselected, matching selectedLocationIndex 0, and its
                // contact details and coordinates become the screen's.
                val firstLocation = locations[0]
                selectedOutlet = "${firstLocation.name}, ${firstLocation.address}"
                findViewById<AppCompatTextView>(ViewIds.tvSelectedOutlet)!!.text = selectedOutlet
                email = firstLocation.email
                phone = firstLocation.phone
                latitude = firstLocation.latitude
                longitude = firstLocation.longitude
            } else {
                // Without outlets the outlet row is hidden and the contacts come from the reward's
                // own contact_details. The coordinates stay at -9999.0, and locationsLoaded is
                // still set so redeem is not blocked.
                locationErrorMessage = this.getString(R.string.no_location_found)
                findViewById<AppCompatTextView>(ViewIds.tvLblOutlet)!!.visibility = View.GONE
                findViewById<AppCompatTextView>(ViewIds.tvSelectedOutlet)!!.visibility = View.GONE
                findViewById<AppCompatButton>(ViewIds.btnSelectOutlet)!!.visibility = View.GONE
                findViewById<View>(ViewIds.outlet_separator)!!.visibility = View.GONE
                val contactDetails = jsonObject.getJSONObject("contact_details")
                email = contactDetails.getString("email")
                phone = contactDetails.getString("phone")
                locationsLoaded = true
            }
            brochureUrlLink = jsonObject.getString("brochure")
            redemptionType = jsonObject.getString("redemption_type")
            // A JSON null brochure arrives as "null" and hides the link; otherwise the link text
            // is underlined across its whole length.
            if (brochureUrlLink != "null") {
                val linkString = this.getString(R.string.click_for_more_details)
                val linkSpannableString = SpannableString(linkString)
                linkSpannableString.setSpan(
                    UnderlineSpan(), 0, linkSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE or Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                findViewById<AppCompatTextView>(ViewIds.tvBrochureLink)!!.text = linkSpannableString
            } else findViewById<AppCompatTextView>(ViewIds.tvBrochureLink)!!.visibility = View.GONE

            deliveryFees = jsonObject.getInt("delivery_fees")
            qrEnabled = jsonObject.getBoolean("qr_enabled")
            deliverySupported = jsonObject.getBoolean("delivery_supported")

            // quantity is read as text so that a number such as 5 becomes 5, while a JSON null
            // arrives as "null" and becomes -1, meaning no limit.
            val quantityString: String? = jsonObject.getString("quantity")
            availableQuantity = if (quantityString != null && quantityString != "null") {
                quantityString.toInt()
            } else -1
            launch {
                addToRecentlyViewedRewardsTable(rewardPk, rewardName, displayImageUrl)
            }

        } else if (calledApi == ApiRequest.RequestType.REDEEM_REWARD) {
            val responseBody = response.body().toString()
            // The keys read depend on the same redemptionType that picked the redeem path in
            // ActionClickListener.
            when (redemptionType) {
                "e_voucher", "physical_voucher", "qwikcilver" -> {
                    try {
                        val jsonObject = JSONObject(responseBody)
                        val description = if (jsonObject.has("description")) {
                            jsonObject.getString("description")
                        } else ""
                        var code = if (jsonObject.has(
                                "code"
                            )
                        ) jsonObject.getString("code") else ""
                        var barCode =
                            if (jsonObject.has(
                                    "barcode"
                                )
                            ) jsonObject.getString("barcode") else ""
                        // qrcode takes the place of barcode and evoucher the place of code when
                        // present; pin and card go into fields that showRedeemedReward forwards.
                        if (jsonObject.has("qrcode")) barCode = jsonObject.getString("qrcode")
                        if (jsonObject.has("pin")) voucherPin = jsonObject.getString("pin")
                        if (jsonObject.has("card")) cardNumber = jsonObject.getString("card")
                        if (jsonObject.has("evoucher")) code = jsonObject.getString("evoucher")
                        showRedeemedReward(description, code, barCode, "")
                    } catch (exception: JSONException) {
                        // A body that is not valid JSON is only printed, and the user stays on
                        // this screen.
                        exception.printStackTrace()
                    }
                }
                "flash", "flash_password",
                "paytm", "cash", "mobile_topup",
                "physical_delivery", "physical_product" -> {
                    try {
                        val jsonObject = JSONObject(responseBody)
                        val description = if (jsonObject.has("description")) {
                            jsonObject.getString("description")
                        } else ""
                        val reference: String = if (jsonObject.has("reference")) {
                            // reference is read as text, so numeric and alphanumeric references
                            // are both shown.
                            jsonObject.getString("reference")
                        } else ""
                        if (jsonObject.has("pin")) voucherPin = jsonObject.getString("pin")
                        // Non-voucher types pass only the description and the reference, with code
                        // and barcode left empty.
                        showRedeemedReward(description, "", "", reference)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Stores the reward's pk, the current time in milliseconds, its name and its image URL; it is
     * suspend, so onSuccess calls it from launch.
     */
    suspend fun addToRecentlyViewedRewardsTable(pk: Int, name: String, imageUrl: String) {
        val recentRewardDao = AppDatabase.getInstance(this).secondaryDao()
        val timeInMillis = Calendar.getInstance().timeInMillis
        val recentReward = RecentRewardEntity(pk, timeInMillis, name, imageUrl)
        recentRewardDao.insert(recentReward)
    }

    private fun showRedeemedReward(
        description: String,
        code: String,
        barCode: String,
        reference: String
    ) {
        // The points text is unit points times quantity, e.g. 300 and 2 give "600". finish
        // follows, so back from the redeemed screen does not return here.
        startActivity(
            RedeemedRewardActivity.createIntent(
                this, redemptionType, displayImageUrl, rewardSubtitle, rewardName,
                (points?.times(quantity)).toString(), validUntil, merchantDescription,
                selectedOutlet, description, termsAndConditions, website, phone, email,
                latitude, longitude, code, barCode, reference,
                searchQuery, categoryName, categorySlug, voucherStatus,
                specialDealsPk, comingFromPush, qrEnabled,
                selectedSubcategoryFilters,
                sortBy, fromSearchScreen, voucherPin, cardNumber
            )
        )
        finish()
    }

    /**
     * Sends a USE_NOW request with the profile email and the given mobile number as user data.
     */
    override fun redeemWithEmailAndMobile(mobileNumber: String) {
        val voucherCondition = VoucherStatus.USE_NOW.code
        val userAddress = RedeemRequest().UserAddress()
        userAddress.email = userEmail
        userAddress.mobile = mobileNumber
        val redeemRequest = RedeemRequest()
        redeemRequest.reward = rewardPk.toString()
        redeemRequest.quantity = quantity.toString()
        redeemRequest.voucher_status = voucherCondition
        if (selectedLocationIndex > -1) {
            if (locations.size > 0)
                redeemRequest.reward_location = locations[selectedLocationIndex].pk.toString()
        }
        redeemRequest.user_data = userAddress
        redeemReward(redeemRequest, voucherCondition)
    }

    /**
     * Same request as redeemWithEmailAndMobile without the email.
     */
    override fun redeemWithMobile(mobileNumber: String) {
        val voucherCondition = VoucherStatus.USE_NOW.code
        val userAddress = RedeemRequest().UserAddress()
        userAddress.mobile = mobileNumber
        val redeemRequest = RedeemRequest()
        redeemRequest.reward = rewardPk.toString()
        redeemRequest.quantity = quantity.toString()
        redeemRequest.voucher_status = voucherCondition
        if (selectedLocationIndex > -1) {
            if (locations.size > 0)
                redeemRequest.reward_location = locations[selectedLocationIndex].pk.toString()
        }
        redeemRequest.user_data = userAddress
        redeemReward(redeemRequest, voucherCondition)
    }

    /**
     * The given id is sent as the password, the same shape the flash and QR-scan paths use.
     */
    override fun redeemWithPassword(accountId: String) {
        val voucherCondition = VoucherStatus.USE_NOW.code
        val userAddress = RedeemRequest().UserAddress()
        userAddress.password = accountId
        val redeemRequest = RedeemRequest()
        redeemRequest.quantity = quantity.toString()
        redeemRequest.reward = rewardPk.toString()
        redeemRequest.voucher_status = voucherCondition
        if (selectedLocationIndex > -1) {
            if (locations.size > 0)
                redeemRequest.reward_location = locations[selectedLocationIndex].pk.toString()
        }
        redeemRequest.user_data = userAddress
        redeemReward(redeemRequest, voucherCondition)
    }

    /**
     * Acts only for the three voucher types and sends the status the caller chose; for any other
     * type the call does nothing.
     */
    override fun redeemVoucher(voucherCondition: Int) {
        if (redemptionType == "e_voucher" || redemptionType == "physical_voucher"
            || redemptionType == "qwikcilver"
        ) {
            val userAddress = RedeemRequest().UserAddress()
            userAddress.email = userEmail
            userAddress.phone = ""

            val redeemRequest = RedeemRequest()
            redeemRequest.reward = rewardPk.toString()
            redeemRequest.voucher_status = voucherCondition
            redeemRequest.quantity = quantity.toString()
            if (selectedLocationIndex > -1) {
                if (locations.size > 0)
                    redeemRequest.reward_location = locations[selectedLocationIndex].pk.toString()
            }
            redeemRequest.user_data = userAddress
            redeemReward(redeemRequest, voucherCondition)
        }
    }

    /**
     * Reads the lateinit brochure link, so it throws if onSuccess has not run.
     */
    fun getBrochureUrl(): String {
        return brochureUrlLink
    }

    /**
     * Stores the cash details that onRedemptionConfirmed later sends, then opens the points
     * confirmation without the delivery fee.
     */
    override fun onCashDetailsEntered(amount: Int, phoneNumber: String, amountInPoints: Int) {
        cashAmount = amount
        cashPhoneNumber = phoneNumber
        showPointsFragment(amountInPoints, false, null)

    }

    /**
     * voucherStatus is recorded before the network check, so an offline attempt still replaces it
     * while showing the no-internet alert.
     */
    fun redeemReward(redeemRequest: RedeemRequest, voucherCondition: Int) {
        voucherStatus = voucherCondition
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(this).redeemReward(
                AppController.getInstance().getHeaders(),
                redeemRequest,
                MyCallback(
                    this,
                    this,
                    true,
                    this.getString(R.string.redeeming),
                    ApiRequest.RequestType.REDEEM_REWARD
                )
            )
        } else AppController.getInstance().showAlertMessageWithDuration(
            this, true, this.getString(R.string.error),
            this.getString(R.string.no_internet_connection)
        )
    }

    /**
     * Opens the points confirmation with the total cost. For points 200, quantity 2 and
     * deliveryFees 50 it sends 450 with delivery, or 400 without. deliveryAddress may be null.
     */
    fun showPointsFragment(
        pointsRequired: Int,
        delivery: Boolean,
        deliveryAddress: String?
    ) {
        var intermediateFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("intermediate_fragment")
        // Only these three fragment types are swapped for the confirmation. If any other fragment
        // holds the tag, the call leaves it in place and shows nothing new.
        if (intermediateFragment != null &&
            ((intermediateFragment is DeliveryModeFragment || intermediateFragment is CashRedemptionFragment
                    || intermediateFragment is PhysicalDeliveryRedemptionFragment))
        ) {
            val transaction = supportFragmentManager.beginTransaction()
            // The removal is committed without a back stack entry, then the confirmation is added
            // in a second transaction that is on the back stack.
            transaction.remove(intermediateFragment)
            transaction.commit()
            intermediateFragment = null
        }
        if (intermediateFragment == null) {
            val args = Bundle()
            args.putInt("Redemption_Points", if (delivery) {
                pointsRequired * quantity + deliveryFees
            } else {
                pointsRequired * quantity
            })
            args.putString("delivery_address", deliveryAddress)
            intermediateFragment = RedemptionPointsFragment()
            intermediateFragment.arguments = args
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.animator.slide_up,
                R.animator.slide_down,
                R.animator.slide_up,
                R.animator.slide_down
            )
            transaction.add(R.id.fragmentContainer, intermediateFragment, "intermediate_fragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Stores the number and opens the points confirmation without the delivery fee.
     */
    override fun onMobileNumberEntered(phoneNumber: String, amountInPoints: Int) {
        mobileNumber = phoneNumber
        showPointsFragment(amountInPoints, false, null)
    }

    /**
     * true marks the delivery address as set and shows the points without the fee. false opens
     * PhysicalDeliveryAddressActivity, whose OK result under 300 shows the points with the fee.
     */
    override fun onDeliveryModeSelected(homeDelivery: Boolean) {
        hasDeliveryAddress = homeDelivery
        if (homeDelivery) {
            val amountInPoints: Int = points!!
            showPointsFragment(amountInPoints, false, null)

        } else {
            val newIntent = Intent(this, PhysicalDeliveryAddressActivity::class.java)
            startActivityForResult(newIntent, 300)
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled screens leave the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                // Empty scan contents show the scan-cancelled message and send nothing.
                if (result.contents == null) {
                    val errorMessage = this.getString(R.string.scan_cancelled)
                    showErrorDialog(errorMessage)
                } else {
                    val voucherCondition = VoucherStatus.USE_NOW.code
                    val userAddress = RedeemRequest().UserAddress()
                    userAddress.password = result.contents
                    val redeemRequest = RedeemRequest()
                    redeemRequest.quantity = quantity.toString()
                    redeemRequest.reward = rewardPk.toString()
                    redeemRequest.voucher_status = voucherCondition
                    if (selectedLocationIndex > -1) {
                        if (locations.size > 0)
                            redeemRequest.reward_location =
                                locations[selectedLocationIndex].pk.toString()
                    }
                    redeemRequest.user_data = userAddress
                    redeemReward(redeemRequest, voucherCondition)
                }
            } else if (requestCode == 300) {
                // The delivery address screen returns no address here; only the fee is added to
                // the total.
                val amountInPoints: Int = points!!
                showPointsFragment(amountInPoints, true, null)
            } else if ((requestCode == 400) && (data != null)) {
                val userAddress =
                    data.getParcelableExtra<Address>("user_address")
                if (userAddress != null) {
                    firstName = userAddress.first_name
                    lastName = userAddress.last_name
                    addressEmail = userAddress.email
                    addressLineOne = userAddress.address_line_1
                    addressLineTwo = userAddress.address_line_2
                    contactNumber = userAddress.contact_number
                    pincode = userAddress.pincode
                    province = userAddress.province
                    country = userAddress.country
                    // A trailing comma is added unless one is there, and a non-empty second line
                    // adds " line2," in the same way. First name F, last name L, lines "1 Road"
                    // and "Blk 2", country C and pincode 123 give "F L \n1 Road, Blk 2, C 123".
                    val addressWithoutComma = "$firstName $lastName \n$addressLineOne"
                    var addressWithComma =
                        if (addressWithoutComma.last() == ',') addressWithoutComma else "$addressWithoutComma,"
                    addressWithComma = "$addressWithComma $addressLineTwo"
                    addressWithComma = if (addressLineTwo.trim().isNotEmpty()) {
                        if (addressWithComma.last() == ',') addressWithComma else "$addressWithComma,"
                    } else addressWithComma

                    if("com.root.cerra_rewards" == "com.rewardz.ttts"){
                        val selectedProvince = province
                        if(selectedProvince != null && selectedProvince.trim().isNotEmpty()) addressWithComma =
                            if(LocaleHelper.getLanguage(applicationContext) == "en")
                                "$addressWithComma $province" else {
                            val thaiProvince = "$addressWithComma "
                            val englishList = resources.getStringArray(R.array.province_state_names_english)
                            var chosenThaiProvince = " "
                            val thaiList = resources.getStringArray(R.array.province_state_names)
                            // The English and local province arrays are matched by index, so they
                            // must list the same provinces in the same order; with no match a
                            // single space is added.
                            for(index in englishList.indices) {
                                if (province == englishList[index]){
                                    chosenThaiProvince = thaiList[index]
                                }
                            }
                            thaiProvince + chosenThaiProvince
                        }
                    }

                    addressWithComma = "$addressWithComma $country $pincode"
                    showPointsFragment(points!!, true, addressWithComma)
                }
            }
        }
    }

    /**
     * Covers cash, physical_delivery, physical_product and qwikcilver; the other redemption types
     * send nothing from here.
     */
    override fun onRedemptionConfirmed(delivery: Int) {
        val voucherCondition = VoucherStatus.USE_NOW.code
        if (redemptionType == "cash") {
            // A cash request goes out only when both cash details have been entered; it carries
            // amount and phone number but no quantity or outlet.
            if (cashAmount > -1) {
                if (cashPhoneNumber != "") {
                    val amount = cashAmount
                    val phoneNumber = cashPhoneNumber
                    val userAddress = RedeemRequest().UserAddress()
                    userAddress.amount = amount
                    userAddress.phoneNumber = phoneNumber
                    val redeemRequest = RedeemRequest()
                    redeemRequest.reward = rewardPk.toString()
                    redeemRequest.voucher_status = voucherCondition
                    redeemRequest.user_data = userAddress
                    redeemReward(redeemRequest, voucherCondition)
                }
            }
        } else if (redemptionType == "physical_delivery") {
            if ("com.root.cerra_rewards" == "com.root.nexperia") {
                val phoneNumber = mobileNumber
                val voucherCondition = VoucherStatus.USE_LATER
                val userAddress = RedeemRequest().UserAddress()
                userAddress.mobile = phoneNumber
                userAddress.contactNumber = phoneNumber
                userAddress.phoneNumber = phoneNumber
                userAddress.address = "organization"
                val redeemRequest = RedeemRequest()
                redeemRequest.reward = rewardPk.toString()
                redeemRequest.reward_location = null
                redeemRequest.quantity = quantity.toString()
                redeemRequest.voucher_status = voucherCondition.code
                if (selectedLocationIndex > -1) {
                    if (locations.size > 0)
                        redeemRequest.reward_location =
                            locations[selectedLocationIndex].pk.toString()
                }
                redeemRequest.user_data = userAddress
                redeemReward(redeemRequest, voucherCondition.code)
            } else {
                // hasDeliveryAddress was set by the redeem tap or by onDeliveryModeSelected.
                if (hasDeliveryAddress) redeemPhysicalDelivery("organization")
                else redeemPhysicalDelivery("user")
            }
        } else if (redemptionType == "physical_product") {
            // Sends the address returned under request code 400 with address type "custom".
            val userAddress = RedeemRequest().UserAddress()
            userAddress.firstName = firstName
            userAddress.lastName = lastName
            userAddress.email = addressEmail
            userAddress.addressLineOne = addressLineOne
            userAddress.addressLineTwo = addressLineTwo
            userAddress.contactNumber = contactNumber
            userAddress.pincode = pincode
            userAddress.province = province
            userAddress.country = country
            userAddress.addressType = "custom"
            val redeemRequest = RedeemRequest()
            redeemRequest.quantity = quantity.toString()
            redeemRequest.reward = rewardPk.toString()
            redeemRequest.voucher_status = voucherCondition
            redeemRequest.user_data = userAddress
            redeemReward(redeemRequest, voucherCondition)
        } else if (redemptionType == "qwikcilver") {
            // qwikcilver confirmation sends an empty user data object.
            val userAddress = RedeemRequest().UserAddress()
            val redeemRequest = RedeemRequest()
            redeemRequest.quantity = quantity.toString()
            redeemRequest.reward = rewardPk.toString()
            redeemRequest.voucher_status = voucherCondition
            redeemRequest.user_data = userAddress
            redeemReward(redeemRequest, voucherCondition)
        }
    }

    /**
     * Physical deliveries use USE_LATER. reward_location is cleared first and then set only when
     * an outlet exists and the index is non-negative.
     */
    private fun redeemPhysicalDelivery(deliveryAddress: String) {
        val voucherCondition = VoucherStatus.USE_LATER
        val userAddress = RedeemRequest().UserAddress()
        userAddress.address = deliveryAddress
        val redeemRequest = RedeemRequest()
        redeemRequest.reward = rewardPk.toString()
        redeemRequest.reward_location = null
        redeemRequest.quantity = quantity.toString()
        redeemRequest.voucher_status = voucherCondition.code
        if (selectedLocationIndex > -1) {
            if (locations.size > 0)
                redeemRequest.reward_location = locations[selectedLocationIndex].pk.toString()
        }
        redeemRequest.user_data = userAddress
        redeemReward(redeemRequest, voucherCondition.code)
    }

    fun showErrorDialog(message: String) {
        AppController.getInstance().showAlertMessageWithDuration(
            this,
            true,
            this.getString(R.string.error),
            message
        )
    }

    companion object {
        /**
         * Writes every key onCreate reads except near_by_rewards, latitude and longitude, which
         * onCreate treats as false and -9999.0 unless another caller adds them.
         */
        fun createIntent(
            context: Context,
            receivedPk: Int,
            comingFromPush: Boolean,
            searchQuery: String = "",
            categoryName: String = "",
            categorySlug: String = "",
            specialDealsPk: Int,
            selectedSubCategories: ArrayList<String>,
            sortBy: String,
            fromSearchScreen: Boolean = false
        ): Intent {
            val intent = Intent(context, RewardDetailActivity::class.java)
            intent.putExtra("received_PK", receivedPk)
            intent.putExtra("is_coming_from_push", comingFromPush)
            intent.putExtra("category_slug", categorySlug)
            intent.putExtra("category_name", categoryName)
            intent.putExtra("search_reward", searchQuery)
            intent.putExtra("special_deals_pk", specialDealsPk)
            intent.putExtra("selected_sub_categories_list", selectedSubCategories)
            intent.putExtra("sort_by", sortBy)
            intent.putExtra("is_from_search_screen", fromSearchScreen)
            return intent
        }

        /**
         * Lets ActionClickListener reach the brochure link through the companion.
         */
        fun getBrochureUrl(activity: RewardDetailActivity): String {
            return activity.getBrochureUrl()
        }

        /**
         * Builds the outlet chooser. The adapter gets the activity's live locations list and
         * current selection, and the Apply and Clear buttons get the popup so they can close it.
         * The Apply button's background must be a GradientDrawable to take the theme colour.
         */
        fun showLocationPopup(activity: RewardDetailActivity, bLocations: Point) {
            val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_reward_location, null)
            val popup = PopupWindow(activity)
            popup.contentView = popupView
            popup.isFocusable = true
            popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            popup.width = LinearLayout.LayoutParams.WRAP_CONTENT
            popup.height = LinearLayout.LayoutParams.WRAP_CONTENT
            val btnClear = popupView.findViewById<Button>(R.id.btnClear)
            val btnApply = popupView.findViewById<Button>(R.id.btnApply)

            val accentBackground = btnApply.background as GradientDrawable
            val prefs = SharedDatabase.getInstance(activity)
            accentBackground.setColor(Color.parseColor(prefs.getThemeColor()))
            btnClear.setOnClickListener(
                CancelClickListener(
                    popup
                )
            )
            btnApply.setOnClickListener(
                ApplyClickListener(
                    activity,
                    popup
                )
            )

            val rvRewardLocation = popupView.findViewById<RecyclerView>(R.id.rvRewardLocation)
            rvRewardLocation.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            val adapter =
                LocationAdapter(
                    activity,
                    activity.locations,
                    activity.selectedLocationIndex
                )
            rvRewardLocation.adapter = adapter
            adapter.listener =
                LocationSelectListener(
                    activity
                )

            // With NO_GRAVITY, x and y are offsets from the top-left of the window, which
            // ActionClickListener computes from the button position.
            popup.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, bLocations.x, bLocations.y)
        }

        /**
         * Gives ActionClickListener a way to call the private navigateToSeeAll.
         */
        fun onBackNavigate(activity: RewardDetailActivity) {
            activity.navigateToSeeAll()
        }
    }

    /**
     * Restyles the outlet button as a grey change-outlet button once outlets have loaded.
     */
    fun styleOutletButton() {
        val outletButton = findViewById<AppCompatButton>(ViewIds.btnSelectOutlet)
        outletButton.setTextColor(Color.parseColor("#000000"))
        outletButton.setBackgroundResource(R.drawable.btn_grey_bg)
        outletButton.text = this.getString(R.string.change_outlet)
    }
}
