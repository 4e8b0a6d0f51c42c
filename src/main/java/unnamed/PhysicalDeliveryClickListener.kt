/*
 * Sends a click on the delivery screen either to the fragment's shared submit check or to a
 * back-stack pop; other ids do nothing.
 */
package unnamed

import android.view.View

class PhysicalDeliveryClickListener(private val id: Int, val fragment: PhysicalDeliveryRedemptionFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 submits the number, 1 closes the screen
        when (id) {
            0 -> PhysicalDeliveryRedemptionFragment.submit(fragment)
            1 -> fragment.fragmentManager?.popBackStack()
        }
    }
}
