package unnamed

import activity.userprofile.EditProfile
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.root.cerra_rewards.R
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest.RequestType
import utils.AppController
import com.root.cerra_rewards.R.id as ViewIds

class ECashRedemptionFragment : BaseFragment2(), RestCallback<Any> {

    private lateinit var redemptionListener: RedemptionListener
    private var attachedContext: Context? = null
    private lateinit var sharedDatabase: SharedDatabase
    private var cashMultiplier = 1.0
    private var phoneNumber = ""

    private var points = 0
    private var convertedPoints = 0

    /**
     * The soft-input mode, the shared preferences and every listener are set here, so the view
     * must already be inflated by onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        sharedDatabase = SharedDatabase.getInstance(attachedContext)

        val str = sharedDatabase.preferences.getString("cash_multiplier", "")
        cashMultiplier = if (str.equals("")) {
            1.0
        } else {
            str.toDouble()
        }


        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor(sharedDatabase.getThemeColor()))
        gradientDrawable.cornerRadius = 12F
        requireView().findViewById<AppCompatButton>(ViewIds.btnProceed).background = gradientDrawable

        // Before any amount is typed, the label shows the multiplier truncated to an Int, e.g. 2.5
        // shows "2 …".
        requireView().findViewById<AppCompatTextView>(ViewIds.tvLblPointsRequired).text =
            String.format(
                "%s %s",
                cashMultiplier.toInt().toString(),
                attachedContext?.getString(R.string.points_required)
            )

        // Moves the cursor to the end so typing continues after the existing text.
        Selection.setSelection(
            requireView().findViewById<TextInputEditText>(ViewIds.edAmount).text,
            requireView().findViewById<TextInputEditText>(ViewIds.edAmount).text!!.length
        )

        requireView().findViewById<TextInputEditText>(ViewIds.edAmount).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }


            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every edit re-parses the amount, so the label tracks the field as the user
                // types.
                updatePoints(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // Keeps "$" as the first character. setText re-enters this watcher, but the new
                // text starts with "$", so it stops after one pass.
                if (!s.toString().startsWith("$")) {
                    requireView().findViewById<TextInputEditText>(ViewIds.edAmount).setText("$")
                    Selection.setSelection(
                        requireView().findViewById<TextInputEditText>(ViewIds.edAmount).text,
                        requireView().findViewById<TextInputEditText>(ViewIds.edAmount).text!!.length
                    )
                }
            }
        })

        requireView().findViewById<LinearLayout>(ViewIds.llClose).setOnClickListener {
            // Pops the back stack first. hideKeyboard reads the view with a null check, so it
            // still runs if the view is gone.
            fragmentManager?.popBackStack()
            hideKeyboard()
        }

        requireView().findViewById<AppCompatButton>(ViewIds.btnProceed).setOnClickListener {
            submitRedemption(this)
        }

        requireView().findViewById<AppCompatButton>(ViewIds.btnRegisterNow).setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.dbs.com.sg/personal/promotion/paynow")
            )
            startActivity(intent)
        }

        requireView().findViewById<TextInputEditText>(ViewIds.edPhoneNumber)
            .setText(sharedDatabase.getPhoneNumber())

        requireView().findViewById<TextInputEditText>(ViewIds.edPhoneNumber)
            .setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        submitRedemption(this)
                        return@setOnEditorActionListener true
                    }
                    else -> return@setOnEditorActionListener false
                }
            }
    }

    /**
     * The host must implement RedemptionListener, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        redemptionListener = context as RedemptionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_e_cash_redemption,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Only the profile update goes through this callback. On failure, nothing is saved and the
     * fragment stays open.
     */
    override fun onFailure(
        call: Call<Response<Any>>?,
        t: Throwable?,
        apiCall: RequestType?
    ) {
        AppController.getInstance().showAlertMessageWithDuration(
            attachedContext as Activity,
            true,
            attachedContext?.getString(R.string.error),
            attachedContext?.getString(R.string.mobile_update_fail_try_again)
        )
    }

    override fun onSuccess(
        response: Response<Any>?,
        apiCall: RequestType?
    ) {
        // The new number is saved only after the server accepts it.
        sharedDatabase.setPhoneNumber(phoneNumber)
        finishWithResult()
    }

    /**
     * The first character is dropped as the "$" prefix. A rest that is not a whole Int counts as
     * 0. An empty remainder leaves points and convertedPoints unchanged. Example: "$25" with
     * multiplier 2.5 gives points 25 and convertedPoints 62, since 62.5 is truncated.
     */
    private fun updatePoints(string: String) {
        var finalString = string

        if (string.isNotEmpty()) {
            finalString = string.substring(1, string.length)
        }

        if (!finalString.trim().equals("$") && !finalString.trim().equals("")) {
            points = finalString.toIntOrNull() ?: 0
            // Over the limit: points keeps the rejected value. Clearing the field makes the
            // watcher restore "$".
            if (points > 1000000) {
                AppController.getInstance().showAlertMessageWithDuration(
                    attachedContext as Activity,
                    true,
                    getString(R.string.error),
                    attachedContext?.getString(R.string.max_ecash_amount)
                )
                requireView().findViewById<TextInputEditText>(ViewIds.edAmount).setText("")
                return
            }

            // Zero or negative amounts blank the label instead of showing a cost.
            if (1 <= points && 1000000 >= points) {
                convertedPoints = (points * cashMultiplier).toInt()
                requireView().findViewById<AppCompatTextView>(ViewIds.tvLblPointsRequired).text =
                    String.format(
                        "%s %s",
                        convertedPoints.toString(),
                        attachedContext?.getString(R.string.points_required)
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(ViewIds.tvLblPointsRequired).text = ""
            }

        }
    }

    /**
     * The token is null when the view no longer exists.
     */
    private fun hideKeyboard() {
        val inputMethodManager = attachedContext
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var windowToken: IBinder? = null
        if (view?.findViewById<TextInputEditText>(ViewIds.edPhoneNumber) != null) {
            windowToken = requireView().findViewById<TextInputEditText>(ViewIds.edPhoneNumber)
                .windowToken
        }
        inputMethodManager.hideSoftInputFromWindow(
            windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * The listener is called after the pop, with the amount, the phone number and the converted
     * points.
     */
    private fun finishWithResult() {
        fragmentManager?.popBackStack()
        redemptionListener.onCashDetailsEntered(points, phoneNumber, convertedPoints)
    }

    companion object {
        /**
         * Checks run in order: amount present, phone valid, then amount re-parsed and
         * range-checked. The first failure sets an error and stops.
         */
        fun submitRedemption(eCashRedemptionFragment: ECashRedemptionFragment) {
            val etAmount = eCashRedemptionFragment.requireView()
                .findViewById<TextInputEditText>(ViewIds.edAmount)!!.text!!.toString()

            eCashRedemptionFragment.phoneNumber = eCashRedemptionFragment.requireView()
                .findViewById<TextInputEditText>(ViewIds.edPhoneNumber)!!.text!!.toString()

            // A field holding only the "$" prefix means no amount was entered.
            if (etAmount.trim().equals("$")) {
                eCashRedemptionFragment.requireView()
                    .findViewById<TextInputEditText>(ViewIds.edAmount)!!.error =
                    eCashRedemptionFragment.attachedContext?.getString(R.string.pls_enter_amount)
                return
            }

            if (eCashRedemptionFragment.phoneNumber.trim().equals("")
                || !ApiRequest.isValidLength(eCashRedemptionFragment.phoneNumber)
            ) {
                eCashRedemptionFragment.requireView()
                    .findViewById<TextInputEditText>(ViewIds.edPhoneNumber)!!.error =
                    eCashRedemptionFragment.attachedContext?.getString(R.string.pls_enter_valid_mob_no)
                return
            }

            // Re-parses so points reflects the current text, not a stale value.
            eCashRedemptionFragment.updatePoints(etAmount)

            // The minimum redeemable amount is 10.
            if (eCashRedemptionFragment.points < 10) {
                eCashRedemptionFragment.requireView()
                    .findViewById<TextInputEditText>(ViewIds.edAmount)!!.error =
                    eCashRedemptionFragment.attachedContext?.getString(R.string.pls_enter_min_amount)
                return
            }

            // Above 1,000,000, an alert is shown and the field is reset to "$" through the
            // watcher.
            if (10 > eCashRedemptionFragment.points || 1000000 < eCashRedemptionFragment.points) {
                AppController.getInstance().showAlertMessageWithDuration(
                    eCashRedemptionFragment.attachedContext as Activity,
                    true,
                    eCashRedemptionFragment.getString(R.string.error),
                    eCashRedemptionFragment.attachedContext?.getString(R.string.max_ecash_amount)
                )
                eCashRedemptionFragment.requireView()
                    .findViewById<TextInputEditText>(ViewIds.edAmount)!!.setText("")
                return
            }

            eCashRedemptionFragment.hideKeyboard()
            // A changed number must be saved to the profile first. finishWithResult then runs from
            // onSuccess, so this path returns without finishing.
            if (eCashRedemptionFragment.sharedDatabase.getPhoneNumber() != eCashRedemptionFragment.phoneNumber) {
                val profileRequest = EditProfile.ProfileRequest()
                profileRequest.phone = eCashRedemptionFragment.phoneNumber
                //hit API of profile update
                RestService.getInstance(eCashRedemptionFragment.attachedContext)
                    .editProfileWithoutImage(
                        AppController.getInstance().getHeaders(),
                        profileRequest,
                        MyCallback(
                            eCashRedemptionFragment.attachedContext,
                            eCashRedemptionFragment, true,
                            eCashRedemptionFragment.getString(R.string.updating_data),
                            RequestType.EDIT_PROFILE
                        )
                    )
                return
            }

            // The number is unchanged, so the result is delivered at once.
            eCashRedemptionFragment.finishWithResult()

        }
    }

}
