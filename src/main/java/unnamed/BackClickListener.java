/*
 * Shared stateless click handler that opens the navigation drawer held in MainActivity's static
 * drawerLayout from its start edge.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.view.Gravity;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public static final BackClickListener INSTANCE = new BackClickListener();

    @Override
    public final void onClick(View view) {
        MainActivity.drawerLayout.openDrawer(Gravity.START);
    }
}
