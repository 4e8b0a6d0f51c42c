/*
 * Stateless singleton click handler that opens MainActivity's static drawerLayout from its start
 * edge.
 */
package unnamed

import android.view.View
import androidx.core.view.GravityCompat
import activity.userprofile.MainActivity

/**
 * The feed's own toolbar menu button: opens the main screen's drawer.
 */
object MenuClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.drawerLayout.openDrawer(GravityCompat.START)
    }
}
