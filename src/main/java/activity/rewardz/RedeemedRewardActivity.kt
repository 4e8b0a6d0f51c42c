/*
 * Shows the details of a reward the user has already redeemed, built entirely from Intent extras
 * that the companion's createIntent writes and onCreate reads back under the same keys. onCreate
 * picks the headline message from the voucher status and redemption type, fills the reward views,
 * and wires the contact, location, copy and navigation buttons. For e-voucher and Qwikcilver
 * rewards it also shows a code, a barcode or QR image, a pin and a card number. Leaving the screen
 * goes through returnToPreviousScreen or openMainActivity, and both always finish this activity.
 */
package activity.rewardz

import activity.userprofile.MainActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.root.cerra_rewards.R
import java.util.Locale
import com.bumptech.glide.Glide as ImageLoader
import unnamed.SharedDatabase
import unnamed.VoucherStatus
import utils.AppController
import utils.BaseActivity

class RedeemedRewardActivity : BaseActivity() {

    /**
     * Set from the push extra in onCreate; when false, leaving rebuilds the rewards list instead
     * of returning to the main screen.
     */
    private var comingFromPush: Boolean = false
    /**
     * This and the category, search, subcategory and sort fields below hold the list state
     * received in the intent, only so returnToPreviousScreen can pass it back to
     * SeeAllRewardsActivity.
     */
    private var specialDealsPk: Int = 0
    /**
     * Written in onCreate only for e-voucher or Qwikcilver codes with no code image; the copy
     * icon's click listener reads it at click time, after onCreate has finished setting it.
     */
    private var voucherIsUrl = false
    /**
     * Only matters when comingFromPush is true: then it decides between opening MainActivity and
     * simply finishing.
     */
    private var fromSearchScreen = false
    private var categorySlug = ""
    private var categoryName = ""
    private var searchQuery = ""
    private var selectedSubcategoryFilters: ArrayList<String> = ArrayList()
    private var sortBy: String = ""

    /**
     * Three outcomes: not from a push, it reopens the rewards list with the saved filters; from a
     * push but not from search, it opens MainActivity on My Activity; from a push and from search,
     * it only finishes, so the screen underneath shows.
     */
    private fun returnToPreviousScreen() {
        if (!comingFromPush) {
            val intent = Intent(this@RedeemedRewardActivity, SeeAllRewardsActivity::class.java)
            intent.putExtra("category_slug", categorySlug)
            intent.putExtra("category_name", categoryName)
            intent.putExtra("search_reward", searchQuery)
            intent.putExtra("selected_sub_categories_list", selectedSubcategoryFilters)
            intent.putExtra("special_deals_pk", specialDealsPk)
            intent.putExtra("sort_by", sortBy)
            startActivity(intent)
        } else if (!fromSearchScreen) {
            openMainActivity(true)
        }
        finish()
    }

    /**
     * Routes the system back action through the same logic as the on-screen back button.
     */
    override fun onBackPressed() {
        returnToPreviousScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeemed_reward)
        val detailImageUrl = intent.getStringExtra("detail_image_url")
        val rewardName = intent.getStringExtra("reward_name")
        val validUntil = intent.getStringExtra("valid_until")
        val aboutDescription = intent.getStringExtra("about_description")
        val outletName = intent.getStringExtra("outlet_name")
        // A var because the use-later branch below replaces it with a local message, which is then
        // also loaded into the web view further down.
        var redeemedDescription = intent.getStringExtra("redeemed_description")
        val websiteAddress = intent.getStringExtra("website_address")
        val contactNumber = intent.getStringExtra("contact_number")
        val email = intent.getStringExtra("email")
        // -999.0 is the default for a missing coordinate; the location click handler treats it,
        // and also -9999.0, as no location.
        val latitude = intent.getDoubleExtra("latitude", -999.0)
        val longitude = intent.getDoubleExtra("longitude", -999.0)
        val voucherCode = intent.getStringExtra("voucher_code")
        val codeImage = intent.getStringExtra("code_image")
        val redemptionType = intent.getStringExtra("redemption_type")
        val referenceCode = intent.getStringExtra("reference_code")
        // A missing status counts as USE_NOW, so the screen then shows the used message and the
        // code section.
        val status = intent.getIntExtra("status_code", VoucherStatus.USE_NOW.code)
        val isQrCodeAvailable = intent.getBooleanExtra("is_qr_code_available", false)
        val pin = intent.getStringExtra("pin")
        val cardNumber = intent.getStringExtra("card_number")
        comingFromPush = intent.getBooleanExtra("is_coming_from_push", false)
        categoryName = intent.getStringExtra("category_name") ?: ""
        categorySlug = intent.getStringExtra("category_slug") ?: ""
        searchQuery = intent.getStringExtra("search_reward") ?: ""
        specialDealsPk = intent.getIntExtra("special_deals_pk", 0)
        selectedSubcategoryFilters = intent.getStringArrayListExtra("selected_sub_categories_list") ?: ArrayList()
        sortBy = intent.getStringExtra("sort_by") ?: ""
        fromSearchScreen = intent.getBooleanExtra("is_from_search_screen", false)

        // For use-later vouchers the message text is chosen by redemption type, compared ignoring
        // case; any other or null type keeps the e-voucher message. The web view is hidden because
        // the text view shows the message instead.
        if (status == VoucherStatus.USE_LATER.code) {
            findViewById<AppCompatTextView>(R.id.tvUseLaterInfo)!!.let {
                redeemedDescription = getString(R.string.evoucher_use_later_message)
                if (redemptionType?.equals("physical_delivery", true) == true) {
                    redeemedDescription = getString(R.string.physical_voucher_use_later_message)
                } else if (redemptionType?.equals("physical_product", true) == true) {
                    redeemedDescription = getString(R.string.physical_product_use_later_message)
                }

                it.visibility = View.VISIBLE
                findViewById<WebView>(R.id.webViewRedemptionInfo)!!.visibility = View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.tvUseLaterInfo)!!.text = redeemedDescription
            }
        } else if (status == VoucherStatus.USE_NOW.code) {
            findViewById<AppCompatTextView>(R.id.tvRedemptionMessage)!!.let {
                it.text = getString(R.string.reward_used)
            }
        } else if (status == VoucherStatus.RECEIVED.code) {
            if (redemptionType?.equals("physical_delivery", true) == true) {
                findViewById<AppCompatTextView>(R.id.tvRedemptionMessage)!!.let {
                    it.text = getString(R.string.voucher_received)
                }
            } else if (redemptionType?.equals("physical_product", true) == true) {
                findViewById<AppCompatTextView>(R.id.tvRedemptionMessage)!!.let {
                    it.text = getString(R.string.product_received)
                }
            }
        }

        // Under this one package name the detail image goes into a separate image view and the
        // usual one is hidden; every other package uses ivDetailImage.
        if (packageName == "com.rewardz.ttts") {
            findViewById<ImageView>(R.id.ivTTTSImage)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDetailImage)!!.visibility = View.GONE
            ImageLoader.with(this)
                .load(detailImageUrl)
                .into(findViewById<ImageView>(R.id.ivTTTSImage))
        } else {
            findViewById<ImageView>(R.id.ivTTTSImage)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.ivDetailImage)!!.visibility = View.VISIBLE
            ImageLoader.with(this)
                .load(detailImageUrl)
                .into(findViewById<ImageView>(R.id.ivDetailImage))
        }

        // The button's background must be a GradientDrawable or this cast throws, and the stored
        // theme color must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        val shape = findViewById<AppCompatButton>(R.id.btnViewInMyActivity)!!.background as GradientDrawable
        shape.setColor(Color.parseColor(SharedDatabase.getInstance(this@RedeemedRewardActivity).getThemeColor()))
        findViewById<AppCompatTextView>(R.id.tvRewardName)!!.text = rewardName

        // Only an exact empty string hides the label; a missing extra (null) differs from "" and
        // sets the text to null with the label visible.
        if (validUntil != "") {
            findViewById<AppCompatTextView>(R.id.tvValidTill)!!.text = validUntil
        } else {
            findViewById<AppCompatTextView>(R.id.tvLblValidTill)!!.visibility = View.GONE
        }

        // The flagged fromHtml overload exists from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<ReadMoreTextView>(R.id.tvAbout)!!.text = Html.fromHtml(aboutDescription, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<ReadMoreTextView>(R.id.tvAbout)!!.text = Html.fromHtml(aboutDescription)
        }

        // As with validUntil, a null outlet name passes this check and shows the outlet group.
        if (outletName != "") {
            findViewById<Group>(R.id.outletGroup)!!.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvSelectedOutlet)!!.text = outletName
        }

        // After the use-later branch this holds the local message, so it is loaded into a web view
        // that stays invisible. A null base URL loads the HTML with no origin for relative links.
        if (redeemedDescription != "") {
            findViewById<WebView>(R.id.webViewRedemptionInfo)!!.loadDataWithBaseURL(null, redeemedDescription,
                    "text/html", "utf-8", null)
        }

        // Only addresses starting with "http", which covers https too, open in a browser; a bare
        // domain without a scheme shows an error instead.
        findViewById<LinearLayout>(R.id.llWebsite)!!.setOnClickListener {
            if (websiteAddress != null && (websiteAddress.startsWith("http"))) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(websiteAddress)
                startActivity(browserIntent)
            } else {
                showErrorDialog(getString(R.string.website_address_not_available))
            }
        }

        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        findViewById<LinearLayout>(R.id.llPhone)!!.setOnClickListener {
            if (contactNumber == null || contactNumber == "") {
                showErrorDialog(getString(R.string.phone_number_not_available))
            } else {
                val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contactNumber, null))
                startActivity(phoneIntent)
            }
        }

        // SENDTO with a mailto: URI limits the chooser to email apps; if no activity can handle
        // it, startActivity throws ActivityNotFoundException, which is caught and shown as an
        // alert.
        findViewById<LinearLayout>(R.id.llEmail)!!.setOnClickListener {
            if (email == null || email == "") {
                showErrorDialog(getString(R.string.please_select_outlet))
            } else {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject of email")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "body of email")
                emailIntent.putExtra(Intent.EXTRA_TEXT, R.string.intent_message)
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)))
                } catch (ex: android.content.ActivityNotFoundException) {
                    AppController.getInstance().showAlertMessageWithDuration(this@RedeemedRewardActivity, true, getString(R.string.error), getString(R.string.no_email_client_installed))
                }
            }
        }

        // Locale.ENGLISH keeps a dot as decimal separator whatever the device locale; %f gives six
        // decimals, so 12.9716 and 77.5946 become q=loc:12.971600,77.594600.
        findViewById<LinearLayout>(R.id.llLocation)!!.setOnClickListener {
            if (latitude == -9999.0 || longitude == -9999.0 || latitude == -999.0 || longitude == -999.0) {
                showErrorDialog(getString(R.string.no_location_found))
            } else {
                val coordinates = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", latitude, longitude)
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(coordinates))
                startActivity(mapIntent)
            }
        }

        // Depending on voucherIsUrl, the icon either opens the code as a web address or copies it
        // as plain text to the clipboard and shows a confirmation alert.
        findViewById<AppCompatImageView>(R.id.ivVoucherInfoIcon)!!.setOnClickListener {
            if (voucherIsUrl) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(voucherCode)
                startActivity(browserIntent)
            } else {
                val clipBoard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text ", voucherCode)
                clipBoard.setPrimaryClip(clip)
                AppController.getInstance().showAlertMessageWithDuration(this@RedeemedRewardActivity, false, getString(R.string.message), getString(R.string.code_copied_to_clipboard))
            }
        }
        // Both buttons leave through openMainActivity: true opens My Activity, false opens the
        // browse-all view.
        findViewById<AppCompatButton>(R.id.btnViewInMyActivity)!!.setOnClickListener {
            openMainActivity(true)
        }
        findViewById<AppCompatButton>(R.id.btnBackToRewards)!!.setOnClickListener {
            openMainActivity(false)
        }

        findViewById<LinearLayout>(R.id.back)!!.setOnClickListener {
            returnToPreviousScreen()
        }

        // Only e-vouchers and Qwikcilver vouchers show a code, barcode, pin or card number
        when (redemptionType) {
            "flash" -> {
            }
            "flash_password" -> {
            }
            "e_voucher", "qwikcilver" -> {
                // USE_NOW and NA both show the code section. Only exact empty strings count as
                // absent: with no image and no code the copy row hides, with only a code the copy
                // row shows, and any other case, including a null image, shows the barcode group.
                if (status == VoucherStatus.USE_NOW.code || status == VoucherStatus.NA.code) {
                    if (codeImage == "" && voucherCode == "") {
                        findViewById<LinearLayout>(R.id.llCopy)!!.visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.tvRedemptionMessage)!!.text = getString(R.string.successfully_redeemed)
                    } else if (codeImage == "") {
                        // The copy row is restyled in the theme color: a 2 px border drawn as 12
                        // px dashes with 12 px gaps, plus matching text and icon tint.
                        findViewById<LinearLayout>(R.id.llCopy)!!.let {
                            it.visibility = View.VISIBLE
                            val shape = it.background as GradientDrawable
                            shape.setStroke(2, Color.parseColor(SharedDatabase.getInstance(this@RedeemedRewardActivity).getThemeColor()), 12f, 12f)
                            it.background = shape
                            findViewById<AppCompatTextView>(R.id.tvVoucherInfo)!!.setTextColor(Color.parseColor(SharedDatabase.getInstance(this@RedeemedRewardActivity).getThemeColor()))
                            findViewById<AppCompatImageView>(R.id.ivVoucherInfoIcon)!!.setColorFilter(Color.parseColor(SharedDatabase.getInstance(this@RedeemedRewardActivity).getThemeColor()))
                        }

                        findViewById<AppCompatTextView>(R.id.tvLabel)!!.visibility = View.VISIBLE
                        // A code beginning with an http or https scheme is treated as a link: the
                        // icon and label keep their layout defaults. Anything else gets the copy
                        // icon and the code label.
                        if (voucherCode != null && (voucherCode.startsWith("http://") || voucherCode.startsWith("https://"))) {
                            voucherIsUrl = true
                            findViewById<AppCompatTextView>(R.id.tvVoucherInfo)!!.text = voucherCode
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvVoucherInfo)!!.text = voucherCode
                            findViewById<AppCompatImageView>(R.id.ivVoucherInfoIcon)!!.setImageResource(R.drawable.ic_copy)
                            voucherIsUrl = false
                            findViewById<AppCompatTextView>(R.id.tvLabel)!!.text = getString(R.string.code)
                        }
                    } else {
                        findViewById<Group>(R.id.barcodeGroup)!!.visibility = View.VISIBLE
                        // The caption is the localized code label, a space, then the voucher code.
                        val barCode = String.format("%s %s", getString(R.string.code), voucherCode)
                        findViewById<AppCompatTextView>(R.id.tvBarcode)!!.text = barCode
                        // QR images get a square-ish 100 dp height; on a device with density 2.0
                        // that is 200 px. Editing layoutParams in place takes effect because this
                        // runs before the first layout pass.
                        if (isQrCodeAvailable) {
                            val dimensionInDp = 100f
                            val dimensionAsPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, resources.displayMetrics)
                            val layoutParams = findViewById<AppCompatImageView>(R.id.ivBarcode)!!.layoutParams
                            layoutParams.height = dimensionAsPixels.toInt()
                        }

                        ImageLoader.with(this)
                                .load(codeImage)
                                .into(findViewById<AppCompatImageView>(R.id.ivBarcode))
                    }

                    // A null pin differs from "" and so shows the pin views with null text; only
                    // an empty string hides them. The card number check below works the same way.
                    if (pin == "") {
                        findViewById<AppCompatTextView>(R.id.tvLblPinCode)!!.visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.tvPinCode)!!.visibility = View.GONE
                    } else {
                        findViewById<AppCompatTextView>(R.id.tvLblPinCode)!!.visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvPinCode)!!.visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvPinCode)!!.text = pin
                    }

                    if (cardNumber == "") {
                        findViewById<AppCompatTextView>(R.id.tvLblCardNumber)!!.visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.tvCardNumber)!!.visibility = View.GONE
                    } else {
                        findViewById<AppCompatTextView>(R.id.tvLblCardNumber)!!.visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvCardNumber)!!.visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvCardNumber)!!.text = cardNumber
                    }
                } else if (status == VoucherStatus.USE_LATER.code) {
                    findViewById<LinearLayout>(R.id.llCopy)!!.visibility = View.GONE
                }
            }
            "physical_delivery" -> {
            }
            "physical_product" -> {
            }
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance forward, which then
     * receives this intent through onNewIntent; the action extra chooses which section it opens.
     */
    private fun openMainActivity(myActivity: Boolean) {
        val intent = Intent(this@RedeemedRewardActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        if (myActivity) {
            intent.putExtra("action", "open_my_activity")
        } else {
            intent.putExtra("action", "open_browse_all")
        }
        startActivity(intent)
        finish()
    }

    /**
     * All error alerts here go through AppController with the shared error title; the boolean true
     * marks it as an error alert, as opposed to the false used for the clipboard confirmation.
     */
    private fun showErrorDialog(message: String) {
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), message)
    }

    companion object {
        /**
         * Packs every argument into an extra under the key that onCreate reads, so a renamed key
         * on either side makes that value fall back to its default. The subcategory list is stored
         * as a Serializable ArrayList, which getStringArrayListExtra still reads back.
         */
        fun createIntent(
            context: Context,
            redemptionType: String,
            detailImageUrl: String,
            thumbnailImageUrl: String,
            rewardName: String,
            rewardPoints: String,
            validUntil: String,
            aboutDescription: String,
            outletName: String,
            redemptionDescription: String,
            termsAndCondition: String,
            website: String,
            contactNumber: String?,
            email: String?,
            latitude: Double,
            longitude: Double,
            voucherCode: String,
            codeImage: String,
            referenceCode: String,
            searchQuery: String,
            categoryName: String,
            categorySlug: String,
            statusCode: Int,
            specialDealsPk: Int,
            isComingFromPush: Boolean,
            isQrCodeAvailable: Boolean,
            selectedSubcategoryFilters: ArrayList<String>,
            sortBy: String,
            isFromSearchScreen: Boolean,
            pin: String,
            cardNumber: String
        ): Intent {
            return Intent(context, RedeemedRewardActivity::class.java).apply {
                putExtra("redemption_type", redemptionType)
                putExtra("detail_image_url", detailImageUrl)
                putExtra("thumbnail_image_url", thumbnailImageUrl)
                putExtra("reward_name", rewardName)
                putExtra("reward_points", rewardPoints)
                putExtra("valid_until", validUntil)
                putExtra("about_description", aboutDescription)
                putExtra("outlet_name", outletName)
                putExtra("redeemed_description", redemptionDescription)
                putExtra("terms_and_condition", termsAndCondition)
                putExtra("website_address", website)
                putExtra("contact_number", contactNumber)
                putExtra("email", email)
                putExtra("latitude", latitude)
                putExtra("longitude", longitude)
                putExtra("voucher_code", voucherCode)
                putExtra("status_code", statusCode)
                putExtra("code_image", codeImage)
                putExtra("reference_code", referenceCode)
                putExtra("category_slug", categorySlug)
                putExtra("category_name", categoryName)
                putExtra("search_reward", searchQuery)
                putExtra("special_deals_pk", specialDealsPk)
                putExtra("is_coming_from_push", isComingFromPush)
                putExtra("is_qr_code_available", isQrCodeAvailable)
                putExtra("selected_sub_categories_list", selectedSubcategoryFilters)
                putExtra("sort_by", sortBy)
                putExtra("is_from_search_screen", isFromSearchScreen)
                putExtra("pin", pin)
                putExtra("card_number", cardNumber)
            }
        }
    }
}
