package unnamed

import android.view.View

/**
 * Handles Click for PIN viewpage
 */
class PinCodeClickListener(private val mode: Int,private val fragment:PinCodeFragment):View.OnClickListener {
    /**
     * Handles All "Click" event
     */
    override fun onClick(v: View?) {
        // Mode 0 submits the PIN and mode 1 closes the screen; any other mode does nothing.
        when(mode){
            0 -> {
                //Handles PIN Code Submit Click
                PinCodeFragment.submitPinCode(fragment)
            }
            1 -> {
                //Handles Close button click
                fragment.fragmentManager?.popBackStack()
            }
        }
    }
}
