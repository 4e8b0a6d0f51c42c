/*
 * Collects a PIN for a redemption and hands it to the hosting activity. onAttach must run first:
 * it stores the context, casts it to RedemptionListener and reads the theme color that
 * onActivityCreated then applies to a rounded submit button. The submit button, the keyboard Done
 * action and the close area each end in either the companion's submitPinCode or a back-stack pop.
 * PinCodeClickListener chooses between the two by its mode number.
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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.root.cerra_rewards.R
import utils.AppController

/**
 * Handles PinCode view
 */
class PinCodeFragment : BaseFragment2() {

    var mContext: Context? = null
    /**
     * Set in onAttach, so the host activity must implement RedemptionListener or attaching throws
     * ClassCastException.
     */
    lateinit var mOnRedemptionReady: RedemptionListener
    lateinit var backgroundColor: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adjust-pan keeps the focused PIN field visible by panning the window instead of resizing
        // it when the keyboard opens.
        activity?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val gradientDrawable = GradientDrawable()
        // The radius is in pixels, and the fill comes from backgroundColor, which onAttach has
        // already set.
        gradientDrawable.setCornerRadius(12f)
        gradientDrawable.setColor(Color.parseColor(backgroundColor))
        requireView().findViewById<Button>(R.id.btnSubmit).setBackground(gradientDrawable)
        // Mode 0 makes the listener call submitPinCode, while mode 1 on the close area pops the
        // back stack.
        requireView().findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener(PinCodeClickListener(0, this))
        requireView().findViewById<TextInputEditText>(R.id.edPinCode).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPinCode(this)
                return@OnEditorActionListener true
            }
            // Other editor actions are not consumed, so the editor's default handling still runs.
            false
        })
        requireView().findViewById<LinearLayout>(R.id.llClose).setOnClickListener(PinCodeClickListener(1, this))
    }

    /**
     * Get the context and attachs communication interface for redemption
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        mOnRedemptionReady = context as RedemptionListener
        backgroundColor = SharedDatabase.getInstance(context).getThemeColor()
    }

    /**
     * Inflate PinCodeFragment Layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_code, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Submit PIN code
         */
        fun submitPinCode(fragment: PinCodeFragment) {
            // Hides the keyboard first, so it closes whether the PIN is accepted or rejected;
            // mContext must already have been set by onAttach.
            val imm = fragment.mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(fragment.requireView().findViewById<TextInputEditText>(R.id.edPinCode).getWindowToken(), 0)
            val pinCode = fragment.requireView().findViewById<TextInputEditText>(R.id.edPinCode).getText().toString()
            // Only an exactly empty string is rejected with an alert, and the screen stays open;
            // whitespace is passed through as typed.
            if (pinCode == "") {
                AppController.getInstance().showAlertMessageWithDuration(fragment.mContext as Activity, true,  fragment.mContext?.getString(R.string.error),  fragment.mContext?.getString(R.string.please_enter_code))
            } else {
                // The listener receives the PIN before this fragment is popped, so the host gets
                // it even though the screen then closes.
                fragment.mOnRedemptionReady.redeemWithPassword(pinCode)
                fragment.fragmentManager?.popBackStack()
            }
        }
    }
}
