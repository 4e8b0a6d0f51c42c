/*
 * Asks for a mobile number and passes it to the host activity for redemption. onAttach keeps the
 * context, casts the host to RedemptionListener and reads the theme color. onActivityCreated
 * paints the submit button in that color and wires the button, the keyboard Done action and the
 * close area. Both the button and Done go through submitMobileNumber, which checks the length
 * before calling the listener and popping the back stack.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.root.cerra_rewards.R
import utils.AppController

class RedemptionFragment2 : BaseFragment2() {
    var mContext: Context? = null
    /**
     * The host activity must implement RedemptionListener; otherwise the cast in onAttach throws
     * ClassCastException.
     */
    private lateinit var mOnRedemptionReady: RedemptionListener
    /**
     * Read once at attach time. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse, such as one lacking the #RRGGBB form.
     */
    private lateinit var backgroundColor: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mOnRedemptionReady = context as RedemptionListener

        val sharedDatabase: SharedDatabase = SharedDatabase.getInstance(mContext)
        backgroundColor = sharedDatabase.getThemeColor()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_paytm_redemption, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // Panning keeps the focused input visible above the soft keyboard without resizing the
            // layout.
            activity!!.window
                ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        val shape = GradientDrawable()
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        shape.cornerRadius = 12f
        shape.setColor(Color.parseColor(backgroundColor))
        requireView().findViewById<AppCompatButton>(R.id.btnSubmit).background = shape

        requireView().findViewById<AppCompatButton>(R.id.btnSubmit)
            .setOnClickListener { submitMobileNumber() }

        requireView().findViewById<TextInputEditText>(R.id.edMobileNumber)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                // Only IME_ACTION_DONE is consumed; returning false for any other action leaves it
                // to the default handling.
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    var handled = false
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitMobileNumber()
                        handled = true
                    }
                    return handled
                }
            })

        requireView().findViewById<LinearLayout>(R.id.llClose)
            .setOnClickListener { v -> fragmentManager?.popBackStack() }
    }

    private fun submitMobileNumber() {
        // The keyboard is hidden before validation, so it closes whether the input is rejected or
        // accepted.
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            requireView().findViewById<TextInputEditText>(R.id.edMobileNumber).windowToken,
            0
        )

        val mobileNumber: String = StringUtils2.getText(
            requireView().findViewById<TextInputEditText>(R.id.edMobileNumber)
        )

        // Example: an empty field gives the "enter number" alert, "98765" (5 characters) gives the
        // "correct number" alert, and any 10-character entry passes. Only the length is checked.
        if (mobileNumber == "") {
            AppController.getInstance().showAlertMessageWithDuration(
                mContext as Activity, true,
                mContext!!.getString(R.string.error),
                mContext?.getString(R.string.please_enter_mobile_number)
            )
        } else if (mobileNumber.length < 10 || mobileNumber.length > 10) {
            AppController.getInstance().showAlertMessageWithDuration(
                mContext as Activity, true,
                mContext!!.getString(R.string.error),
                mContext?.getString(R.string.please_enter_correct_mobile_number)
            )
        } else {
            // The listener runs before the pop, so the host gets the number while this fragment is
            // still on the stack.
            mOnRedemptionReady.redeemWithEmailAndMobile(mobileNumber)
            fragmentManager?.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
