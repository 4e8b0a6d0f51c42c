/*
 * Java counterpart of the same drawer opener: one shared stateless instance that opens
 * MainActivity's static drawerLayout at its start edge, so that field must already be set.
 */
package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;

import activity.userprofile.MainActivity;

/** The menu button of a drawer screen: opens the main screen's drawer. */
public final class MenuPanelClickListener implements View.OnClickListener {
    public static final MenuPanelClickListener INSTANCE = new MenuPanelClickListener();

    @Override
    public void onClick(View view) {
        MainActivity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
