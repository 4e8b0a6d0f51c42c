/*
 * Routes bottom-navigation menu selections to screens of MainActivity. A tap on the selected item
 * goes only to the view's reselect listener; any other tap, when a select listener is set, passes
 * -1 to the drawer fragment's highlightMenuItem and opens the screen matching the item id.
 */
package unnamed;

import activity.userprofile.MainActivity;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

public class BottomNavListener implements MenuBuilder.Callback {
    /**
     * Holds the listeners and current selection, read afresh on every callback.
     */
    public final BottomNavView view;

    public BottomNavListener(BottomNavView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // tapping the already selected item only notifies the reselect listener
        if (view.reselectedListener != null && menuItem.getItemId() == view.getSelectedItemId()) {
            view.reselectedListener.onNavigationItemReselected(menuItem);
            return true;
        }
        BottomNavigationView.OnNavigationItemSelectedListener listener = view.selectedListener;
        if (listener != null) {
            // The select listener must be a MainActivity; any other type makes this cast throw
            // ClassCastException.
            MainActivity currentActivity = (MainActivity) listener;
            NavigationDrawerFragment drawerFragment = currentActivity.drawerFragment;
            if (drawerFragment != null) {
                drawerFragment.highlightMenuItem(-1);
            }

            int itemId = menuItem.getItemId();
            // The rewards id opens rewards directly, without the login check the default branch
            // applies.
            if (itemId != R.id.navigation_rewards) {
                switch (itemId) {
                    // The remaining cases match literal item ids 6 to 11.
                    case 6:
                        currentActivity.openHome(0, "", -1, -1);
                        break;
                    case 7:
                        currentActivity.openOffers();
                        break;
                    case 8:
                        currentActivity.openActivityFeed();
                        break;
                    case 9:
                        currentActivity.openProfile();
                        break;
                    case 10: {
                        QrCheckInFragment fragment = new QrCheckInFragment();
                        FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The back-stack entry location_check_in lets Back undo the replacement of
                        // the container.
                        transaction.addToBackStack("location_check_in");
                        transaction.replace(R.id.container, fragment, null);
                        transaction.commit();
                        break;
                    }
                    case 11:
                        currentActivity.openScanner(false, "", "");
                        break;
                    default:
                        // Other ids open rewards for a logged-in session and the login screen
                        // otherwise.
                        if (currentActivity.userSession.isLoggedIn()) {
                            currentActivity.openRewards(0);
                            break;
                        }
                        currentActivity.openLogin();
                        break;
                }
            } else {
                currentActivity.openRewards(0);
            }
        }

        // Returns false after a normal selection; only the reselect path returns true.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
