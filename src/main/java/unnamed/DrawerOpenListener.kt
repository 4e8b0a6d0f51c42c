/*
 * Opens MainActivity.drawerLayout from its start edge whenever a view using this shared listener
 * object is clicked.
 */
package unnamed

import activity.userprofile.MainActivity
import android.view.Gravity
import android.view.View

/**
 * Handles Drawer Click
 */
object DrawerOpenListener: View.OnClickListener{
    override fun onClick(v: View?) {
        (MainActivity.drawerLayout).openDrawer(Gravity.START)
    }
}
