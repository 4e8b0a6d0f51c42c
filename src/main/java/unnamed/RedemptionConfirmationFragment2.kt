/*
 * Shows a confirmation screen for redeeming a number of points, with an optional delivery address
 * read from the fragment arguments. onAttach must run before onActivityCreated because it stores
 * the context, the theme colour and the listener used there. Each of the three buttons gets a
 * ButtonClickListener holding a numeric code. Code 1 reports the points to the host before the
 * screen pops itself off the back stack, and codes 0 and 2 only pop it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.root.cerra_rewards.R

/**
 * The host must implement RedemptionListener, because onAttach casts the context to it.
 */
class RedemptionConfirmationFragment2 : BaseFragment2() {
    /**
     * Starts at 0 and is replaced from the "Redemption_Points" argument. Bundle.getInt yields 0
     * when that key is missing.
     */
    var points: Int? = 0
    lateinit var onRedemptionReady: RedemptionListener
    var deliveryAddress: String? = null
    var mContext: Context? = null
    /**
     * Filled from SharedDatabase in onAttach and used for the points text colour.
     */
    var dynamicColor : String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_redemption_confirmation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tvRewardPoints).setTextColor(Color.parseColor(dynamicColor))
        val colorBg = GradientDrawable()
        // The button background reads the theme colour from SharedDatabase again and rounds its
        // corners by 12 pixels.
        colorBg.setColor(Color.parseColor(SharedDatabase.getInstance(mContext).getThemeColor()))
        colorBg.cornerRadius = 12F
        requireView().findViewById<AppCompatButton>(R.id.btnYes).background = colorBg

        // Codes: 0 for the close area, 1 for yes, 2 for no. ButtonClickListener acts on these
        // values.
        requireView().findViewById<LinearLayout>(R.id.llClose).setOnClickListener(RedemptionConfirmationFragment2.ButtonClickListener(value = 0, obj = this))
        requireView().findViewById<AppCompatButton>(R.id.btnYes).setOnClickListener(RedemptionConfirmationFragment2.ButtonClickListener(value = 1, obj = this))
        requireView().findViewById<AppCompatButton>(R.id.btnNo).setOnClickListener(RedemptionConfirmationFragment2.ButtonClickListener(value = 2, obj = this))

        if (arguments != null) {
            points = arguments?.getInt("Redemption_Points")
            deliveryAddress = arguments?.getString("delivery_address")
            requireView().findViewById<AppCompatTextView>(R.id.tvRewardPoints)
                .text = String.format("%d %s", points, mContext?.getString(R.string.points))

            // The address row is shown only when a "delivery_address" argument was supplied.
            // Otherwise it is collapsed.
            if (deliveryAddress != null) {
                requireView().findViewById<LinearLayout>(R.id.llDeliveryAddress).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvDeliveryAddress).text = deliveryAddress
            } else {
                requireView().findViewById<LinearLayout>(R.id.llDeliveryAddress).visibility = View.GONE
            }
        }
    }

    /**
     * The code in value chooses the action. obj is cast back to the fragment for every action, so
     * it must be a RedemptionConfirmationFragment2.
     */
    internal class ButtonClickListener(private val value: Int, private val obj: Any) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (value) {
                0 -> {
                    (obj as RedemptionConfirmationFragment2).fragmentManager?.popBackStack()
                }
                // The listener is told about the points before the fragment pops itself, so the
                // host receives the amount while this screen is still on the back stack.
                1 -> {
                    (obj as RedemptionConfirmationFragment2).onRedemptionReady.onRedemptionConfirmed((obj as RedemptionConfirmationFragment2).points!!)
                    (obj as RedemptionConfirmationFragment2).fragmentManager?.popBackStack()
                }
                2 -> {
                    (obj as RedemptionConfirmationFragment2).fragmentManager?.popBackStack()
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The stored context is used later for the points string and the theme colour lookup.
        this.mContext = context
        this.dynamicColor = SharedDatabase.getInstance(context).getThemeColor()
        onRedemptionReady = this.mContext as RedemptionListener
    }
}
