/*
 * Sends a click on the top-up screen either to the fragment's shared submit check or to a
 * back-stack pop; other ids do nothing.
 */
package unnamed

import android.view.View

class MobileTopUpClickListener(private val id: Int, val fragment: MobileTopUpRedemptionFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 submits the number, 1 closes the screen
        when (id) {
            0 -> MobileTopUpRedemptionFragment.submit(fragment)
            1 -> fragment.fragmentManager?.popBackStack()
        }
    }
}
