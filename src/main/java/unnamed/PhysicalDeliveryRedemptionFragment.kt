/*
 * Shows a screen for confirming the mobile number for a physical delivery, filled in from local
 * storage. It passes a number that passes the checks, together with a points count, to the
 * attached context, used as a RedemptionListener. onAttach must run first because it stores the
 * context, the listener and the theme colour that later steps read. onActivityCreated fills in the
 * field, reads the points from the arguments, paints the submit button and wires the button, the
 * Done action and the close view. Submit hides the keyboard and shows an alert for an empty or
 * rejected number; otherwise it saves the number, pops the screen and notifies the listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.root.cerra_rewards.R
import kotlinx.android.synthetic.main.fragment_physical_delivery_with_phone_number_redemption.*
import utils.AppController

class PhysicalDeliveryRedemptionFragment : androidx.fragment.app.Fragment() {
    var mContext: Context? = null
    lateinit var backgroundColor: String
    lateinit var mOnRedemptionReady: RedemptionListener
    /**
     * Stays 0 unless the arguments carry "points"; Bundle.getInt also returns 0 when that key is
     * missing.
     */
    private var points = 0

    companion object {
        fun submit(u: PhysicalDeliveryRedemptionFragment) {
            val imm =
                u.mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                u.edMobileNumber.windowToken,
                InputMethodManager.RESULT_UNCHANGED_SHOWN
            )

            val edMobileNumber = u.edMobileNumber.text.toString()

            if (edMobileNumber == "") {
                AppController.getInstance().showAlertMessageWithDuration(
                    u.mContext as Activity,
                    true,
                    u.mContext!!.getString(R.string.error),
                    u.mContext?.getString(R.string.please_enter_mobile_number)
                )
            } else if (!edMobileNumber.isValidMobile()) {
                // Here the check is made by the isValidMobile extension, not by the fixed 8-to-14
                // length range that the top-up screen uses.
                AppController.getInstance().showAlertMessageWithDuration(
                    u.mContext as Activity,
                    true,
                    u.mContext!!.getString(R.string.error),
                    u.mContext?.getString(R.string.please_enter_correct_mobile_number)
                )
            } else {
                val localDatabase = SharedDatabase.getInstance(u.mContext)
                // Saving here means that the next time this screen opens, onActivityCreated fills
                // the field with this number.
                localDatabase.saveMobileNumber(edMobileNumber)

                // Unlike the top-up screen, the pop runs before the listener is told, and the listener
                // also gets the points read from the arguments.
                u.fragmentManager?.popBackStack()
                u.mOnRedemptionReady.onMobileNumberEntered(edMobileNumber, u.points)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Throws ClassCastException when the host context does not implement RedemptionListener.
        this.mOnRedemptionReady = context as RedemptionListener
        val localDatabase = SharedDatabase.getInstance(context)
        backgroundColor = localDatabase.getThemeColor()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_physical_delivery_with_phone_number_redemption,
            container,
            false
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val localDatabase = SharedDatabase.getInstance(mContext)
        val mobileNumber = localDatabase.mobileNumber
        edMobileNumber.setText(mobileNumber)

        // Points are set before the listeners below are wired, so a submit can only read them
        // after this assignment.
        arguments?.let { points = it.getInt("points") }

        val backgroundDrawable = GradientDrawable().apply {
            cornerRadius = 12f
            setColor(Color.parseColor(backgroundColor))
        }

        btnSubmit.background = backgroundDrawable
        btnSubmit.setOnClickListener(PhysicalDeliveryClickListener(0, this))
        edMobileNumber.setOnEditorActionListener { _, actionId, _ ->
            var processed = false
            // Returns true only for Done, which consumes that action; any other IME action is left
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit(this)
                processed = true
            }
            processed
        }
        llClose.setOnClickListener(PhysicalDeliveryClickListener(1, this))
    }
}
