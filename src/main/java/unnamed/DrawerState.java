/*
 * Replaces the drawer toggle's up indicator in the action bar with a chosen drawable. The
 * constructor resolves the resource into drawerImage once, and refreshUpIndicator pushes whatever
 * drawerImage holds at that moment to the toggle.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.root.cerra_rewards.R;

/**
 * The drawer's toggle in the action bar, with the image it shows as the up indicator.
 */
public class DrawerState extends ActionBarDrawerToggle {
    public final Activity activity;
    public final int drawerImageResource;
    /**
     * Not final: assigning another drawable has no effect until refreshUpIndicator is called
     * again.
     */
    public Drawable drawerImage;

    public DrawerState(AppCompatActivity activity, DrawerLayout drawerLayout, int drawerImageResource) {
        super(activity, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.activity = activity;
        this.drawerImageResource = drawerImageResource;
        this.drawerImage = ContextCompat.getDrawable(activity, drawerImageResource);
    }

    /** Shows the current drawer image as the action bar's up indicator. */
    public void refreshUpIndicator() {
        setHomeAsUpIndicator(drawerImage);
    }
}
