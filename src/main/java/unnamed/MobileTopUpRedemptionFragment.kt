/*
 * Shows a screen where the user types a mobile number for a top-up, and passes a number that
 * passes the checks to the attached context, used as a RedemptionListener. onAttach must run first
 * because it stores the context, the listener and the theme colour that everything after it reads.
 * onActivityCreated paints the submit button and wires the button, the keyboard Done action and
 * the close view. Both the button and the Done action go through the static submit. Submit hides
 * the keyboard, checks the text, and then either shows an error alert or hands the number over and
 * pops the screen.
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
import kotlinx.android.synthetic.main.fragment_mobile_topup_redemption.*
import utils.AppController

class MobileTopUpRedemptionFragment : androidx.fragment.app.Fragment() {
    var mContext: Context? = null
    lateinit var backgroundColor: String
    lateinit var mOnRedemptionReady: RedemptionListener


    companion object {
        /**
         * Static so that the button listener and the Done action share one check; the fragment's
         * views must already exist, because edMobileNumber is read through the synthetic view
         * lookup.
         */
        fun submit(t: MobileTopUpRedemptionFragment) {
            val imm =
                t.mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                t.edMobileNumber.windowToken,
                InputMethodManager.RESULT_UNCHANGED_SHOWN
            )

            val edMobileNumber = t.edMobileNumber.text.toString()

            if (edMobileNumber == "") {
                AppController.getInstance().showAlertMessageWithDuration(
                    t.mContext as Activity,
                    true,
                    t.mContext!!.getString(R.string.error),
                    t.mContext?.getString(R.string.please_enter_mobile_number)
                )
            } else if (edMobileNumber.length !in 8..14) {
                // Only the length is checked, so 7 characters are rejected and 8 to 14 pass; the
                // characters themselves are never inspected.
                AppController.getInstance().showAlertMessageWithDuration(
                    t.mContext as Activity,
                    true,
                    t.mContext!!.getString(R.string.error),
                    t.mContext?.getString(R.string.please_enter_correct_mobile_number)
                )
            } else {
                // The listener gets the number before this screen is popped off the back stack.
                t.mOnRedemptionReady.redeemWithMobile(edMobileNumber)
                t.fragmentManager?.popBackStack()
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Throws ClassCastException when the host context does not implement RedemptionListener,
        // so the host must provide it before this screen can attach.
        this.mOnRedemptionReady = context as RedemptionListener
        val localDatabase = SharedDatabase.getInstance(context)
        backgroundColor = localDatabase.getThemeColor()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mobile_topup_redemption, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Pans the window so the focused field stays visible above the keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val backgroundDrawable = GradientDrawable().apply {
            cornerRadius = 12f
            // parseColor throws IllegalArgumentException if the stored theme colour is not in a
            // form it accepts, such as #RRGGBB.
            setColor(Color.parseColor(backgroundColor))
        }

        btnSubmit.background = backgroundDrawable
        btnSubmit.setOnClickListener(MobileTopUpClickListener(0, this))
        // Returns true only for Done, which consumes that action; any other IME action is left to
        // the default handling.
        edMobileNumber.setOnEditorActionListener { _, actionId, _ ->
            var processed = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit(this)
                processed = true
            }
            processed
        }
        llClose.setOnClickListener(MobileTopUpClickListener(1, this))
    }

}
