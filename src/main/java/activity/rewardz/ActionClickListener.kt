/*
 * Turns taps on the reward detail screen into actions on a RewardDetailActivity. Each
 * ActionClickListener is built with one action id from the constants below and the activity it
 * acts on, and onClick branches on that id. The redeem action reads the activity's redemptionType,
 * points and quantity. It then opens a slide-up fragment in fragmentContainer under the tag
 * "intermediate_fragment", starts another screen for a result, or sends a redeem request at once.
 * Other actions open a browser, dialer, mail chooser, map or the outlet popup, or step the
 * quantity field. Many actions read fields the activity fills in only after the reward detail
 * response has been handled.
 */
package activity.rewardz

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.root.cerra_rewards.R
import java.util.Locale
import unnamed.ECashRedemptionFragment as CashRedemptionFragment
import unnamed.DeliveryModeFragment
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.MobileTopUpRedemptionFragment
import unnamed.RedemptionFragment2 as PaytmRedemptionFragment
import unnamed.PhysicalDeliveryRedemptionFragment
import unnamed.PinCodeFragment
import unnamed.RedemptionConfirmationFragment
import unnamed.RedeemRequest
import unnamed.VoucherStatus
import com.root.cerra_rewards.R.id as ViewIds
import utils.AppController

// Click actions handled by ActionClickListener
const val OPEN_BROCHURE = 0
/**
 * RewardDetailActivity.onCreate binds one of these ids to each listener it attaches to a view; an
 * id outside 0 to 9 reaches the else branch of onClick and throws.
 */
const val ACTION_BACK = 1
const val ACTION_REDEEM = 2
const val ACTION_WEBSITE = 3
const val ACTION_PHONE = 4
const val ACTION_EMAIL = 5
const val ACTION_LOCATION = 6
const val ACTION_OUTLET_SELECT = 7
const val ACTION_PLUS = 8
const val ACTION_MINUS = 9

/**
 * Holds one fixed action id and the activity it works on, so a separate instance is needed for
 * each view, and the branch taken by onClick is decided at construction.
 */
class ActionClickListener(
    private val actionId: Int,
    private val target: RewardDetailActivity
) :
    View.OnClickListener {
    /**
     * Every branch reads or writes fields of target directly; branches that use points!! throw if
     * the reward detail response has not set points yet.
     */
    override fun onClick(v: View) {
        when (actionId) {
            ACTION_BACK -> {
                // While a redemption fragment is shown under the "intermediate_fragment" tag, the
                // back button on the screen does nothing; only with no such fragment does it leave
                // through navigateToSeeAll.
                if ((target.supportFragmentManager.findFragmentByTag("intermediate_fragment")) == null){
                    RewardDetailActivity.onBackNavigate(target)
                }
            }
            ACTION_REDEEM -> {
                target.hideKeyboard(target.findViewById<AppCompatEditText>(ViewIds.edRewardQuantity))
                // locationsLoaded becomes true only in onSuccess for the reward detail, in both
                // the outlets and no-outlets cases, so until that response arrives every redeem
                // tap shows the select-outlet error instead.
                if (target.locationsLoaded) {
                    // Voucher types open a confirmation first, and Redemption_Points is the unit
                    // points times the quantity, e.g. 300 points with quantity 2 gives 600.
                    if ((target.redemptionType == "e_voucher")) {
                        val amountInPoints: Int = target.points!!
                        // The "intermediate_fragment" tag works as a single slot: a second tap
                        // while a redemption fragment is already showing adds nothing, so these
                        // fragments do not stack.
                        if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                            val args = Bundle()
                            args.putInt("Redemption_Points", amountInPoints * target.quantity)
                            val intermediateFragment: Fragment = RedemptionConfirmationFragment()
                            intermediateFragment.arguments = args
                            val transaction = target.supportFragmentManager.beginTransaction()
                            // Slide-up is used for enter and pop-enter and slide-down for exit and
                            // pop-exit, so popping the back stack entry plays the reverse of how
                            // the fragment came in.
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else if ((target.redemptionType == "physical_voucher")) {
                        val amountInPoints: Int = target.points!!
                        if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                            val args = Bundle()
                            args.putInt("Redemption_Points", amountInPoints * target.quantity)
                            val intermediateFragment: Fragment = RedemptionConfirmationFragment()
                            intermediateFragment.arguments = args
                            val transaction = target.supportFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else if ((target.redemptionType == "paytm")) {
                        // Unlike the voucher branches, paytm opens its fragment without a points
                        // Bundle.
                        if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                            val intermediateFragment: Fragment = PaytmRedemptionFragment()
                            val transaction = target.supportFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else if ((target.redemptionType == "flash")) {
                        // flash redeems at once with no confirmation step. It sends an empty
                        // password, the current quantity and reward pk, and USE_NOW status.
                        val userAddress = RedeemRequest().UserAddress()
                        userAddress.password = ""
                        val redeemRequest = RedeemRequest()
                        redeemRequest.quantity = target.quantity.toString()
                        redeemRequest.reward = target.rewardPk.toString()
                        redeemRequest.voucher_status = VoucherStatus.USE_NOW.code
                        // selectedLocationIndex starts at 0 and is used only when it is
                        // non-negative and outlets exist; with no outlets, reward_location is left
                        // unset on the request.
                        if (target.selectedLocationIndex > -1) {
                            if (target.locations.size > 0)
                                redeemRequest.reward_location =
                                    target.locations[target.selectedLocationIndex].pk.toString()
                        }
                        redeemRequest.user_data = userAddress
                        // The server's answer comes back to RewardDetailActivity.onSuccess or
                        // onFailure tagged REDEEM_REWARD.
                        target.redeemReward(redeemRequest, VoucherStatus.USE_NOW.code)
                    } else if ((target.redemptionType == "flash_password")) {
                        // qrEnabled comes from qr_enabled in the reward detail. Without QR the
                        // user enters a PIN in PinCodeFragment; with QR a barcode scanner is
                        // launched instead.
                        if (!target.qrEnabled) {
                            if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                                val intermediateFragment: Fragment = PinCodeFragment()
                                val transaction = target.supportFragmentManager.beginTransaction()
                                transaction.setCustomAnimations(
                                    R.animator.slide_up,
                                    R.animator.slide_down,
                                    R.animator.slide_up,
                                    R.animator.slide_down
                                )
                                transaction.add(
                                    R.id.fragmentContainer,
                                    intermediateFragment,
                                    "intermediate_fragment"
                                )
                                transaction.addToBackStack(null)
                                transaction.commit()
                            }
                        } else {
                            // The scan result returns through
                            // RewardDetailActivity.onActivityResult under request code 200, where
                            // the scanned text is sent as the request's password.
                            val integrator =
                                IntentIntegrator(target)
                            integrator.captureActivity = PortraitCaptureActivity::class.java
                            // The scanner is limited to QR codes.
                            integrator.setDesiredBarcodeFormats("QR_CODE")
                            integrator.setPrompt(
                                target
                                    .getString(R.string.place_qr_code_in_frame)
                            )
                            integrator.setRequestCode(200)
                            integrator.initiateScan()
                        }
                    } else if ((target.redemptionType == "physical_product")) {
                        // The address screen answers with request code 400. onActivityResult reads
                        // its user_address extra and opens the points confirmation with the
                        // delivery fee added.
                        val newIntent = Intent(
                            target,
                            NewAddressActivity::class.java
                        )
                        newIntent.putExtra("delivery_fees", target.deliveryFees)
                        target.startActivityForResult(newIntent, 400)
                    } else if ((target.redemptionType == "physical_delivery")) {
                        if ("com.root.cerra_rewards" == "com.root.nexperia") {
                            target.hasDeliveryAddress = true
                            val amountInPoints: Int = target.points!!
                            if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                                val intermediateFragment: Fragment =
                                    PhysicalDeliveryRedemptionFragment()
                                val args = Bundle()
                                args.putInt("points", amountInPoints)
                                intermediateFragment.arguments = args
                                val transaction = target.supportFragmentManager.beginTransaction()
                                transaction.setCustomAnimations(
                                    R.animator.slide_up,
                                    R.animator.slide_down,
                                    R.animator.slide_up,
                                    R.animator.slide_down
                                )
                                transaction.add(
                                    R.id.fragmentContainer,
                                    intermediateFragment,
                                    "intermediate_fragment"
                                )
                                transaction.addToBackStack(null)
                                transaction.commit()

                            }
                        } else {
                            // deliverySupported comes from delivery_supported in the reward
                            // detail. When it is true the user picks a delivery mode in
                            // DeliveryModeFragment, which gets the fee, unit points and quantity.
                            // When it is false, hasDeliveryAddress is set, which makes
                            // onRedemptionConfirmed send the "organization" address, and the
                            // points confirmation opens directly.
                            if (target.deliverySupported) {
                                if ("com.root.cerra_rewards" != "tts.staff.rewards") {
                                    val amountInPoints: Int = target.points!!
                                    val quantity =
                                        target.quantity
                                    if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                                        val intermediateFragment: Fragment =
                                            DeliveryModeFragment()
                                        val args = Bundle()
                                        args.putInt(
                                            "delivery_fees",
                                            target.deliveryFees
                                        )
                                        args.putInt(
                                            "points",
                                            amountInPoints
                                        )
                                        args.putInt("quantity", quantity)
                                        intermediateFragment.arguments = args
                                        val transaction =
                                            target.supportFragmentManager.beginTransaction()
                                        transaction.setCustomAnimations(
                                            R.animator.slide_up,
                                            R.animator.slide_down,
                                            R.animator.slide_up,
                                            R.animator.slide_down
                                        )
                                        transaction.add(
                                            R.id.fragmentContainer,
                                            intermediateFragment,
                                            "intermediate_fragment"
                                        )
                                        transaction.addToBackStack(null)
                                        transaction.commit()

                                    }
                                } else {
                                    target.hasDeliveryAddress = true
                                    val amountInPoints: Int = target.points!!
                                    target.showPointsFragment(amountInPoints, false, null)
                                }
                            } else {
                                target.hasDeliveryAddress = true
                                val amountInPoints: Int = target.points!!
                                target.showPointsFragment(amountInPoints, false, null)
                            }
                        }
                    } else if ((target.redemptionType == "mobile_topup")) {
                        if ((target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null)) {
                            val intermediateFragment: Fragment = MobileTopUpRedemptionFragment()
                            val transaction = target.supportFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else if ((target.redemptionType == "cash")) {
                        if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                            val intermediateFragment: Fragment =
                                CashRedemptionFragment()
                            val transaction = target.supportFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else if ((target.redemptionType == "qwikcilver")) {
                        // qwikcilver shares the voucher confirmation; a redemptionType that
                        // matches none of these branches makes the redeem tap do nothing.
                        val amountInPoints: Int = target.points!!
                        if (target.supportFragmentManager.findFragmentByTag("intermediate_fragment") == null) {
                            val args =
                                Bundle()
                            args.putInt(
                                "Redemption_Points",
                                amountInPoints * target.quantity
                            )
                            val intermediateFragment: Fragment = RedemptionConfirmationFragment()
                            intermediateFragment.arguments = args
                            val transaction =
                                target.supportFragmentManager.beginTransaction()
                            transaction.setCustomAnimations(
                                R.animator.slide_up,
                                R.animator.slide_down,
                                R.animator.slide_up,
                                R.animator.slide_down
                            )
                            transaction.add(
                                R.id.fragmentContainer,
                                intermediateFragment,
                                "intermediate_fragment"
                            )
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    }
                } else target.showErrorDialog(
                    target.getString(R.string.please_select_outlet)
                )
            }
            // Only addresses that begin with "http" are opened, which also covers https; the empty
            // default from before the detail loads shows the error instead.
            ACTION_WEBSITE -> if (target.website.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(target.website)
                target.startActivity(intent)
            } else {
                target.showErrorDialog(
                    target.getString(R.string.website_address_not_available)
                )
            }
            ACTION_PHONE -> {
                val phone: String? = target.phone
                if (!phone.isNullOrEmpty()) {
                    // fromParts encodes the number as the scheme-specific part of a tel: URI, and
                    // ACTION_DIAL only fills in the dialer without placing the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", target.phone, null))
                    target.startActivity(intent)
                } else {
                    target.showErrorDialog(
                        target.getString(R.string.phone_number_not_available)
                    )
                }
            }
            ACTION_EMAIL -> {
                val emailAddress: String? = target.email
                if (!emailAddress.isNullOrEmpty()) {
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and
                    // the recipient travels separately in EXTRA_EMAIL as a one-element array.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(target.email ?: ""))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "subject of email")
                    intent.putExtra(Intent.EXTRA_TEXT, "body of email")
                    intent.putExtra(Intent.EXTRA_TEXT, target.getString(R.string.intent_message))
                    // The chooser start is wrapped so that ActivityNotFoundException shows an
                    // alert instead of ending the activity.
                    try {
                        target.startActivity(
                            Intent.createChooser(
                                intent,
                                target.getString(R.string.send_mail)
                            )
                        )
                    } catch (ex: ActivityNotFoundException) {
                        AppController.getInstance().showAlertMessageWithDuration(
                            target,
                            true,
                            target.getString(R.string.error),
                            target.getString(R.string.no_email_client_installed)
                        )
                    }
                } else {
                    target.showErrorDialog(
                        target.getString(R.string.please_select_outlet)
                    )
                }
            }
            ACTION_LOCATION -> {
                // -9999.0 is the activity's default for both coordinates and marks "no
                // coordinates". They are replaced only when the detail response has at least one
                // outlet, so rewards without outlets show locationErrorMessage here.
                if ((target.latitude != -9999.0) && (target.longitude != -9999.0)) {
                    // Locale.ENGLISH keeps '.' as the decimal separator whatever the device
                    // locale, and %f prints six decimals, e.g. 13.7563 becomes 13.756300.
                    val uri = String.format(
                        Locale.ENGLISH,
                        "http://maps.google.com/maps?q=loc:%f,%f",
                        target.latitude,
                        target.longitude
                    )
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    target.startActivity(intent)
                } else {
                    target.showErrorDialog(target.locationErrorMessage)
                }
            }
            ACTION_OUTLET_SELECT -> {
                // getLocationOnScreen fills the array with the x and y of the button's top-left
                // corner in screen pixels.
                val bLocations: IntArray = IntArray(2)
                v.getLocationOnScreen(bLocations)
                val point = Point()
                // The popup is placed 180 px left of and 400 px above that corner; a button at
                // (500, 1200) gives (320, 800).
                point.x = bLocations[0] - 180
                point.y = bLocations[1] - 400
                RewardDetailActivity.showLocationPopup(target, point)
            }
            OPEN_BROCHURE -> {
                // brochureUrlLink is lateinit and is assigned only in onSuccess. The link view is
                // hidden when the brochure is "null", so this runs only for a loaded URL, which
                // must be at least three characters long or substring throws.
                var brochureUrl = RewardDetailActivity.getBrochureUrl(target)
                val split = RewardDetailActivity.getBrochureUrl(target)
                    .substring(RewardDetailActivity.getBrochureUrl(target).length - 3, RewardDetailActivity.getBrochureUrl(
                        target
                    ).length)
                // PDF brochures are opened through an online viewer
                if (split.endsWith("pdf", true)) {
                    // Only the last three characters are compared, ignoring case, so both
                    // "menu.pdf" and "menu.PDF" are sent through the viewer and other links open
                    // as given.
                    brochureUrl =
                        "https://drive.google.com/viewerng/viewer?embedded=true&url=" + brochureUrl
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(brochureUrl)
                target.startActivity(intent)
            }
            ACTION_PLUS -> {
                // The increment is undone when it would go past availableQuantity, where -1 means
                // no limit. With 3 left and quantity 3, the tap makes 4, finds 3 < 4, goes back to
                // 3 and shows the "only 3 remaining" error.
                target.quantity++
                if (target.availableQuantity == -1)
                    // setText fires the field's TextWatcher, so updateQuantity also runs and
                    // refreshes the total points text.
                    target.findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!
                        .setText(target.quantity.toString())
                else {
                    if (target.availableQuantity >= target.quantity)
                        target.findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!
                            .setText(target.quantity.toString())
                    else {
                        target.quantity--
                        val errorMessage = target
                            .getString(R.string.only_x_rewards_remaining, target.availableQuantity)
                        target.showErrorDialog(errorMessage)
                    }
                }

            }
            // Quantity does not drop below 1; a tap at 1 changes nothing.
            ACTION_MINUS -> if (target.quantity > 1) {
                target.quantity--
                target.findViewById<AppCompatEditText>(ViewIds.edRewardQuantity)!!
                    .setText(target.quantity.toString())
            }
            else -> throw NullPointerException()
        }
    }
}
