/*
 * Handles clicks on the redemption screen's filter controls, driving state that lives in
 * RedemptionFragment. The status path builds a new PopupWindow on every click but reuses the
 * fragment's voucherStatusAdapter and voucherStatusList, so selections outlive each popup. The
 * popup's buttons, item changes and dismissal are handed to PopupButtonListener,
 * VoucherFilterListener and VoucherDismissListener, each given the fragment. The category path
 * only flags the spinner as touched and opens it.
 */
package unnamed

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Spinner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

/**
 * Mode 0 opens the voucher status popup and mode 1 opens the category spinner. In both modes owner
 * must be a RedemptionFragment, or the cast throws.
 */
class RedemptionFilterClickListener(private val mode: Int, private val owner: Any): View.OnClickListener {

    override fun onClick(anchorView: View?) {
        // A mode other than 0 or 1 matches no branch, so the click does nothing.
        when (mode) {
            0 -> {
                // getLocationOnScreen fills this array with the anchor's x and then its y on
                // screen. The view must be non-null, or the !! throws before anything is built.
                val location = IntArray(2)
                // The popup is placed at the anchor's top-left screen position, not below the
                // anchor.
                anchorView!!.getLocationOnScreen(location)
                val anchorPoint = Point()
                anchorPoint.x = location[0]
                anchorPoint.y = location[1]

                val fragment = owner as RedemptionFragment

                val inflater = LayoutInflater.from(fragment.mContext)
                // Inflated with a null parent, so the layout's root loses its XML layout params.
                // The window's size is set to wrap content below instead.
                val popupView = inflater.inflate(R.layout.popup_voucher_status_filter, null)
                val popupWindow = PopupWindow(fragment.mContext).apply {
                    contentView = popupView    // Set popup view
                    // Focusable so that taps outside or Back close the popup and run the dismiss
                    // listener.
                    isFocusable = true                    // Set focusable for interaction
                    setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // Tint the apply button with the theme color
                val statusSelectAll = popupView.findViewById<Button>(R.id.btnSelectAll)
                val statusApply = popupView.findViewById<Button>(R.id.btnApply)
                // Assumes the button's background is a GradientDrawable. Any other background
                // makes the cast throw.
                val applyButton = statusApply.background as GradientDrawable
                // parseColor throws IllegalArgumentException if the stored theme color is not a
                // valid color string such as "#RRGGBB".
                applyButton.setColor(Color.parseColor(SharedDatabase.getInstance(fragment.mContext).getThemeColor()))

                // Initialise popup view voucher status recycler view
                val voucherStatusRecycler = popupView.findViewById<RecyclerView>(R.id.rvVoucherStatusFilter)
                voucherStatusRecycler.layoutManager = LinearLayoutManager(fragment.mContext, LinearLayoutManager.VERTICAL, false)
                // The same adapter object is attached to each new popup's list, so it carries the
                // checked states across opens.
                voucherStatusRecycler.adapter = fragment.voucherStatusAdapter
                // The filter list is built on first open only. Later opens show the selections
                // kept from before.
                if (fragment.voucherStatusList.size < 1) {
                    fragment.initVoucherStatusFilters()
                } else {
                    // setFilters hands the kept list back to the adapter, so the new popup's rows
                    // show the earlier choices.
                    fragment.voucherStatusAdapter.setFilters( fragment.voucherStatusList )
                }

                // Handle popup button click
                statusSelectAll.setOnClickListener( PopupButtonListener(0, fragment, popupWindow) )
                // Both buttons get the fragment and this popup window. The first argument is 0 for
                // Select All and 1 for Apply.
                statusApply.setOnClickListener( PopupButtonListener(1, fragment, popupWindow) )

                // Listen for item selection
                val filterListener = VoucherFilterListener( fragment )
                // Set again on each open so the listener works on the fragment that owns this
                // view.
                fragment.voucherStatusAdapter.onFilterChangedListener = filterListener

                // Listen for popup window dismissal
                popupWindow.setOnDismissListener( VoucherDismissListener(fragment) )

                // Show the popup window
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorPoint.x, anchorPoint.y)
            }

            1 -> {
                val fragment = owner as RedemptionFragment
                // Marked as touched before the click, so the selection that follows counts as a
                // user choice and starts a fetch.
                fragment.isSpinnerTouched = true
                // requireView throws IllegalStateException if the fragment has no view.
                // performClick opens the spinner's dropdown as a tap would.
                fragment.requireView().findViewById<Spinner>(R.id.spCategory).performClick()
            }
        }
    }
}
