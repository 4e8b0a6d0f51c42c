package activity.userprofile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

import unnamed.DrawerState;
import unnamed.FilterListener;
import unnamed.HistoryFragment;
import unnamed.LeaderboardFragment2;
import unnamed.NotificationBottomSheet;
import unnamed.NotificationListFragment;
import unnamed.P2PUsersFragment;
import unnamed.SharedDatabase;

import utils.BaseActivity;

/**
 * The app's main screen after login: the navigation drawer, the toolbar and the container that
 * each drawer position fills with its screen.
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks, FilterListener {
  public static MainActivity instance;
  public static DrawerLayout drawerLayout;
  public NavigationDrawerFragment drawerFragment;
  public SharedDatabase userSession;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    userSession = SharedDatabase.getInstance(this);
    setContentView(R.layout.activity_main);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    drawerLayout = findViewById(R.id.drawer_layout);
    drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    drawerFragment.drawerLayout = drawerLayout;
    drawerFragment.drawerView = findViewById(R.id.navigation_drawer);
    DrawerState drawerState = new DrawerState(this, drawerLayout, R.drawable.ic_menu);
    drawerLayout.addDrawerListener(drawerState);
    drawerState.syncState();
    drawerFragment.drawerState = drawerState;

    // A tapped push (MyfireBaseIntentService) opens with the notification's fields.
    if (getIntent().getBooleanExtra("is_push_received", false)) {
      showPushNotification(getIntent());
    }
  }

  /**
   * Shows the pushed notification in the notification sheet, which marks it read (push_pk) and
   * opens its target by push_object_type.
   */
  public void showPushNotification(Intent intent) {
    Bundle bundle = new Bundle();
    bundle.putString("notification_pk", intent.getStringExtra("push_pk"));
    bundle.putString("notification_message", intent.getStringExtra("push_message"));
    bundle.putString("notification_type", intent.getStringExtra("push_object_type"));
    bundle.putString("notification_object_id", intent.getStringExtra("push_object_id"));
    bundle.putString("notification_image", intent.getStringExtra("push_image_url"));
    bundle.putString("notification_url", intent.getStringExtra("push_url"));
    NotificationBottomSheet sheet = new NotificationBottomSheet();
    sheet.setArguments(bundle);
    sheet.show(getSupportFragmentManager(), "push_notification");
  }

  /** Puts a drawer position's screen in the container. */
  public void showScreen(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

  /**
   * Opens the screen of a drawer position (the positions are listed in NavigationDrawerFragment);
   * a position whose screen is not part of this build only gets highlighted.
   */
  @Override
  public void onDrawerItemSelected(int position, int subItem) {
    drawerFragment.highlightMenuItem(position);
    switch (position) {
      case 1:
        // Colleagues of the whole organisation (no department: -1) to appreciate.
        Bundle p2pArgs = new Bundle();
        p2pArgs.putString("team_name", "");
        p2pArgs.putInt("department_pk", -1);
        p2pArgs.putString("org_name", userSession.getOrganizationName());
        p2pArgs.putInt("organization_pk", 0);
        P2PUsersFragment p2pUsers = new P2PUsersFragment();
        p2pUsers.setArguments(p2pArgs);
        showScreen(p2pUsers);
        break;
      case 4:
        showScreen(new LeaderboardFragment2());
        break;
      case 5:
        showScreen(new NotificationListFragment());
        break;
      case 9:
        showScreen(new HistoryFragment());
        break;
      default:
        break;
    }
  }

  /** The leaderboard's filter changed: shows the leaderboard again with it. */
  @Override
  public void onFilterChanged(int filter, String pointCategory, int tabPosition, boolean filterSelected) {
    showScreen(LeaderboardFragment2.newInstance(filter, pointCategory, tabPosition, filterSelected));
  }

  @Override
  public void onSectionSelected(int position, int subItem) {
    onDrawerItemSelected(position, subItem);
  }

  @Override
  public void onDrawerClosed() {
    drawerLayout.closeDrawer(GravityCompat.START);
  }

  @Override
  public void onSubmenuOpened(int position, int subItem, String title) {
    setTitle(title);
    onDrawerItemSelected(position, subItem);
  }

  @Override
  public void onProfileUpdated(String name, String email, String profilePicture, String key) {
    drawerFragment.tvUserName.setText(name);
  }
}
