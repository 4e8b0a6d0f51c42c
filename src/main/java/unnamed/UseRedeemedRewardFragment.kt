/*
 * Shows a confirmation screen for one redeemed reward. When the user confirms, it posts a new
 * voucher status to the server and reports the result to the parent redemption list. The
 * redemption key, type and list position come from the arguments in onCreate. onActivityCreated
 * then tints the Yes button, picks text and icons by type, and wires the close, Yes and No
 * controls to one ClickListener class switched by mode. Yes passes this fragment as the
 * RestCallback, so the reply arrives in onSuccess or onFailure tagged UPDATE_VOUCHER_STATUS.
 */
package unnamed

import okhttp3.MediaType

import okhttp3.RequestBody

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.root.cerra_rewards.R
import org.json.JSONException
import org.json.JSONObject
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest.RequestType
import unnamed.ApiRequest.RequestType.UPDATE_VOUCHER_STATUS
import utils.AppController

class UseRedeemedRewardFragment : BaseFragment2(), RestCallback<String> {

    private var context: Context? = null

    /**
     * The defaults of 0 and an empty type remain when no arguments are passed. A key of 0 makes
     * the Yes button do nothing.
     */
    private var redemptionPk: Int? = 0
    private var redemptionType   = ""
    private var itemPosition: Int? = 0

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Kept for the click listener and the callbacks, which use it for strings and cast it to
        // Activity for alerts.
        this.context = activity
        val dynamicColor = SharedDatabase.getInstance(context).themeColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if(arguments!=null) {
            // Missing keys fall back to 0 and an empty string, the same values as the field
            // defaults.
            redemptionPk = arguments!!.getInt("Redemption_PK", 0)
            redemptionType = arguments!!.getString("Redemption_Type", "")
            itemPosition = arguments!!.getInt("Item_Position",0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_use_redeemed_reward, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new drawable replaces the button's background, filled with the stored theme color and
        // rounded by 12 pixels.
        val gradientDrawable: GradientDrawable  = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor(SharedDatabase.getInstance(context).getThemeColor()))
        gradientDrawable.setCornerRadius(12f)
        (requireView().findViewById<Button>(R.id.btnYes) as Button).setBackground(gradientDrawable)

        // The two physical types, matched ignoring case, hide the proceed text while keeping its
        // space, show the delivery truck icon and set the message from the product or voucher
        // string. Any other type shows the proceed text and the layout's own logo. The bank logo
        // is hidden either way.
        if(redemptionType.equals("physical_delivery", true) || redemptionType.equals("physical_product",true)) {
            (requireView().findViewById<AppCompatTextView>(R.id.tvProceed) as TextView).visibility = View.INVISIBLE
            if(redemptionType.equals("physical_product",true))
                requireView().findViewById<AppCompatTextView>(R.id.tvConfirmationMessage).text = context?.getString(R.string.have_you_received_product)
            else
                requireView().findViewById<AppCompatTextView>(R.id.tvConfirmationMessage).text = context?.getString(R.string.have_you_received_voucher)

            (requireView().findViewById<AppCompatImageView>(R.id.ivConfirmationLogo)).setImageResource(R.drawable.ic_delivery_truck_pvoucher)
            (requireView().findViewById<AppCompatImageView>(R.id.ivBankLogo) as ImageView).visibility = View.GONE
        } else {
            (requireView().findViewById<AppCompatTextView>(R.id.tvProceed) as TextView).visibility = View.VISIBLE
            (requireView().findViewById<AppCompatImageView>(R.id.ivConfirmationLogo) as ImageView).visibility = View.VISIBLE
            (requireView().findViewById<AppCompatImageView>(R.id.ivBankLogo) as ImageView).visibility = View.GONE
        }

        (requireView().findViewById<LinearLayout>(R.id.llClose)).setOnClickListener(ClickListener(0, this))
        (requireView().findViewById<AppCompatButton>(R.id.btnYes)).setOnClickListener(ClickListener(1, this))
        (requireView().findViewById<AppCompatButton>(R.id.btnNo)).setOnClickListener(ClickListener(2, this))
    }

    /**
     * One listener class serves all three controls: mode 0 closes, 1 confirms and 2 declines.
     * owner must be a UseRedeemedRewardFragment, or the casts below throw on click.
     */
    class ClickListener(val mode:Int, val owner: Any): View.OnClickListener {
        override fun onClick(v: View) {
            when (mode) {
                0 -> {
                (owner as UseRedeemedRewardFragment).fragmentManager?.popBackStack()
                }
                1 -> {
                    val caller = (owner as UseRedeemedRewardFragment)
                   // No request is made unless the key is positive, so the default 0 turns Yes
                   // into a no-op.
                   if((caller.redemptionPk != null) && (caller.redemptionPk!! > 0)) {
                       val body = HashMap<String, Int>()
                       // Physical items report RECEIVED and all others USE_NOW. The body becomes
                       // JSON of the form {"voucher_status": code}.
                       if(caller.redemptionType.equals("physical_delivery", true) || caller.redemptionType.equals("physical_product",true)) {
                           body["voucher_status"] = VoucherStatus.RECEIVED.code
                       } else {
                           body["voucher_status"] = VoucherStatus.USE_NOW.code
                       }
                       val json = JSONObject(body as Map<*, *>)
                       val jsonParams = json.toString()
                       val postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams)
                       // Without a network, only an alert is shown. With one, MyCallback is built
                       // with the fragment as its RestCallback and the request type
                       // UPDATE_VOUCHER_STATUS, which onSuccess checks before parsing.
                       if (AppController.isNetworkAvailable()) {
                           RestService.getInstance(caller.context)
                                   .updateVoucherStatus(
                                       AppController.getInstance().headers,
                                       caller.redemptionPk!!,
                                       postBody,
                                       MyCallback<String>(caller.context, caller, true, caller.context?.getString(R.string.updating_data), UPDATE_VOUCHER_STATUS)
                                   )
                       } else {
                           AppController.getInstance().showAlertMessageWithDuration(caller.context as Activity, true, caller.context?.getString(R.string.error), caller.context?.getString(R.string.no_internet_connection))
                       }
                    }
                }
                2 -> {
                    val caller = owner as UseRedeemedRewardFragment
                    // Declining a physical item first shows a message pointing to support. Every
                    // type then closes the screen.
                    if(caller.redemptionType.equals("physical_delivery", true) || caller.redemptionType.equals("physical_product",true)) {
                        AppController.getInstance().showAlertMessageWithDuration(caller.context as Activity, true, caller.context?.getString(R.string.message), caller.context?.getString(R.string.contact_support_team) )
                    }
                    caller.fragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * The alert shows the throwable's localized message, which can be null. The screen stays open,
     * so the user can try again.
     */
    override fun onFailure(call: Call<Response<String>?>, throwable: Throwable, requestType: RequestType) {
        val errorMessage: String? = throwable.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration((context as Activity), true, (context as Activity).getString(R.string.error), errorMessage)
    }


    override fun onSuccess(response: Response<String>, requestType: RequestType) {
        if (requestType == UPDATE_VOUCHER_STATUS) {
            // A null body becomes the text "null", which JSONObject rejects, so it lands in the
            // catch below.
            val responseString: String = response.body().toString()
            try {
                val jsonObject = JSONObject(responseString)
                val voucherStatus = jsonObject.getInt("voucher_status")
                // Only USE_NOW and RECEIVED replies update the parent and close the screen; any
                // other status leaves everything as it is. The parent fragment must be a
                // RedemptionFragment for the update call.
                if(voucherStatus == VoucherStatus.USE_NOW.code || voucherStatus == VoucherStatus.RECEIVED.code) {
                    // The thank-you alert appears only for RECEIVED and only for the two physical
                    // types, with wording chosen by type.
                    if(voucherStatus == VoucherStatus.RECEIVED.code) {
                        if (redemptionType.equals("physical_delivery", true)) {
                            AppController.getInstance().showAlertMessageWithDuration((context as Activity), false, context?.getString(R.string.thanks_for_acknowledging), context?.getString(R.string.voucher_acknowledgement_message))
                        } else if (redemptionType.equals("physical_product", true)) {
                            AppController.getInstance().showAlertMessageWithDuration((context as Activity), false, context?.getString(R.string.thanks_for_acknowledging), context?.getString(R.string.product_acknowledgement_message))
                        }
                    }
                    (parentFragment as RedemptionFragment).updateVoucherStatus(itemPosition!!, redemptionPk!!, voucherStatus)
                    (fragmentManager)?.popBackStack()
                }
            } catch (e: JSONException) {
                // Malformed JSON or a missing voucher_status is only logged. No alert is shown and
                // the screen stays open.
                e.printStackTrace()
            }
        }
    }

}
