package activity.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;
import fragment.SettingsFragment;

import java.util.ArrayList;

import unnamed.ActionTarget;
import unnamed.AppreciateFeedFragment;
import unnamed.AppreciateFeedListener;
import unnamed.BottomNavCallback;
import unnamed.BottomNavView;
import unnamed.CalendarMonthFragment;
import unnamed.ConnectAppsFragment;
import unnamed.FacilityCategoriesFragment;
import unnamed.DrawerState;
import unnamed.EventsFragment;
import unnamed.FilterListener;
import unnamed.FilterModel;
import unnamed.HistoryFragment;
import unnamed.HomeFragment;
import unnamed.LeaderboardFragment2;
import unnamed.LogoutNavigator;
import unnamed.NotificationBottomSheet;
import unnamed.NotificationListFragment;
import unnamed.OrgListResponse;
import unnamed.P2PUserStrengthsResponse;
import unnamed.P2PDepartmentPicker;
import unnamed.P2PUsersFragment;
import unnamed.PointsSummaryFragment;
import unnamed.ProgressListener;
import unnamed.SecondaryPointsInfoFragment;
import unnamed.ReferralTabsFragment;
import unnamed.SharedDatabase;
import unnamed.StepSync;

import utils.AppController;
import utils.BaseActivity;

/**
 * The app's main screen after login: the navigation drawer, the toolbar, the container that
 * each drawer position fills with its screen, and the bottom bar (BottomNavListener routes its items).
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks,
    BottomNavigationView.OnNavigationItemSelectedListener, AppreciateFeedListener, FilterListener, BottomNavCallback,
    ProgressListener, ActionTarget {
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

    // The bar's menu resource holds the rewards item (hidden: its screen is not in this build);
    // the items with the fixed ids BottomNavListener routes (6 home, 7 offers, 8 activity feed,
    // 9 profile, 10 check-in, 11 scanner) are added here, only those whose screens are in this build.
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    bottomNav.getMenu().add(Menu.NONE, 6, 6, R.string.nav_home).setIcon(R.drawable.ic_nav_home);
    bottomNav.getMenu().add(Menu.NONE, 9, 9, R.string.nav_profile).setIcon(R.drawable.businessman);
    bottomNav.getMenu().add(Menu.NONE, 10, 10, R.string.nav_check_in).setIcon(R.drawable.task_complete);
    bottomNav.setOnNavigationItemSelectedListener(this);

    // Steps counted by Google Fit since the last sync go to the server.
    if (AppController.getInstance().isGoogleFitConnected()) {
      StepSync.sync(this);
    }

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

  /**
   * BottomNavListener, the bar's menu callback, opens the item's screen itself; true lets the bar
   * mark the item selected.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return true;
  }

  public void openProfile() {
    startActivity(new Intent(this, MyProfile.class));
  }

  public void openLogin() {
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }

  /**
   * The home screen: the points dashboard, or "What's happening" for the cerra-rewards
   * organisations (the cerra_rewards flag from login).
   */
  public void openHome(int tab, String action, int position, int subItem) {
    showHome(userSession.isLimitedMenu());
  }

  /** HomeFragment draws its own toolbar, so the main toolbar is hidden while it shows. */
  public void showHome(boolean whatsHappening) {
    HomeFragment home = new HomeFragment();
    Bundle args = new Bundle();
    args.putBoolean("is_cerra_reward_mode", whatsHappening);
    home.setArguments(args);
    showScreen(home);
    setFeedMode(true);
  }

  // The screens of these bottom items are not in this build yet, so the bar does not show them.

  public void openOffers() {
    throw new UnsupportedOperationException("the offers screen is not in this build");
  }

  public void openActivityFeed() {
    throw new UnsupportedOperationException("the activity feed (FeedsListFragment) is not in this build");
  }

  public void openScanner(boolean fromEvent, String eventId, String eventName) {
    throw new UnsupportedOperationException("the scanner screen is not in this build");
  }

  public void openRewards(int tab) {
    throw new UnsupportedOperationException("the rewards screen (NewRewardsFragment) is not in this build");
  }

  /**
   * Google Fit chosen as the step counter (StepTrackerFragment): records this device's steps,
   * marks Fit connected once the recording is on and syncs today's steps.
   */
  public void startGoogleFit() {
    Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
        .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
        .addOnSuccessListener(unused -> {
          AppController.getInstance().setGoogleFitConnected(true);
          StepSync.sync(this);
        });
  }

  /**
   * Samsung Health chosen as the step counter. Its SDK is not part of this build, so only the
   * choice is recorded.
   */
  public void startSHealth() {
    AppController.getInstance().setSHealthConnected(true);
  }

  public void stopSHealth() {
    AppController.getInstance().setSHealthConnected(false);
  }

  /** Puts a drawer position's screen in the container. */
  public void showScreen(Fragment fragment) {
    setFeedMode(false);
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

  /**
   * The month calendar of the category ("ID"), kept on the back stack under "calendar_month",
   * which its back button pops.
   */
  public void showCalendarMonth(int category) {
    setFeedMode(false);
    Bundle args = new Bundle();
    args.putInt("ID", category);
    CalendarMonthFragment calendar = new CalendarMonthFragment();
    calendar.setArguments(args);
    getSupportFragmentManager().beginTransaction().replace(R.id.container, calendar, "calendar_month")
        .addToBackStack("calendar_month").commit();
  }

  /**
   * Opens the screen of a drawer position (the positions are listed in NavigationDrawerFragment);
   * a position whose screen is not part of this build only gets highlighted.
   */
  @Override
  public void onDrawerItemSelected(int position, int subItem) {
    drawerFragment.highlightMenuItem(position);
    switch (position) {
      case 0:
        openHome(0, "none", position, subItem);
        break;
      case 14:
        showHome(true);
        break;
      case 17:
        // HomeFragment asks for this once the points summary and this month's points are stored.
        new PointsSummaryFragment().show(getSupportFragmentManager(), "points_summary");
        break;
      case 1:
        // The recognition feed; its button starts a new appreciation.
        showScreen(new AppreciateFeedFragment());
        break;
      case 3:
        // The calendar's tabs, subItem being the tab: the events of a month ("What's on", only
        // while the extra tab is on), announcements, greetings (the dashboard's buttons count the
        // same way). The month calendar's "ID" is 0 events, 1 greetings, 2 announcements.
        int tab = userSession.isExtraTabEnabled() ? subItem : subItem + 1;
        if (tab == 1) {
          showCalendarMonth(2);
        } else if (tab == 2) {
          showCalendarMonth(1);
        } else {
          showScreen(new EventsFragment());
        }
        break;
      case 4:
        showScreen(new LeaderboardFragment2());
        break;
      case 5:
        showScreen(new NotificationListFragment());
        break;
      case 6:
        // Facility check-in: the categories, then a category's facilities (CheckInList).
        showScreen(new FacilityCategoriesFragment());
        break;
      case 7:
        // Refer someone (ReferralTabsFragment's employee referral tab).
        showScreen(new ReferralTabsFragment());
        break;
      case 10:
        // Step counters and activity trackers to link (ConnectAppsFragment's tabs).
        showScreen(new ConnectAppsFragment());
        break;
      case 9:
        showScreen(new HistoryFragment());
        break;
      case 11:
        showScreen(new SettingsFragment());
        break;
      default:
        break;
    }
  }

  /**
   * The recognition feed draws its own toolbar (title, menu and filter), so the main toolbar is
   * hidden while the feed shows.
   */
  public void setFeedMode(boolean feedMode) {
    findViewById(R.id.toolbar).setVisibility(feedMode ? android.view.View.GONE : android.view.View.VISIBLE);
  }

  @Override
  public void openFeedFilter(P2PUserStrengthsResponse strengthList, OrgListResponse organizationList, String filterSlug,
                             int tabPosition, String organizationPk, ArrayList<FilterModel> strengthsAndOrgs, String feedRange,
                             int feedRangePosition, String feedType, String startDate, String endDate) {
    // The filter screen (AppreciationFilterFragment) is not in this build yet: the feed keeps its
    // filters.
  }

  /** The leaderboard's filter changed: shows the leaderboard again with it. */
  @Override
  public void onFilterChanged(int filter, String pointCategory, int tabPosition, boolean filterSelected) {
    showScreen(LeaderboardFragment2.newInstance(filter, pointCategory, tabPosition, filterSelected));
  }

  /** A new appreciation starts with picking colleagues. */
  @Override
  public void openNewAppreciation() {
    // Colleagues of the whole organisation (no department: -1) to appreciate.
    Bundle p2pArgs = new Bundle();
    p2pArgs.putString("team_name", "");
    p2pArgs.putInt("department_pk", -1);
    p2pArgs.putString("org_name", userSession.getOrganizationName());
    p2pArgs.putInt("organization_pk", 0);
    P2PUsersFragment p2pUsers = new P2PUsersFragment();
    p2pUsers.setArguments(p2pArgs);
    showScreen(p2pUsers);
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
    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof P2PUsersFragment) {
      // The colleagues list's filter sends (department, organisation, organisation name).
      new P2PDepartmentPicker(this, subItem, title).show();
      return;
    }
    setTitle(title);
    onDrawerItemSelected(position, subItem);
  }

  /**
   * The points summary's way to the points history: of one point category (its name and slug in
   * the first and last argument), or of all when they are empty.
   */
  @Override
  public void onProfileUpdated(String name, String email, String profilePicture, String key) {
    HistoryFragment history = new HistoryFragment();
    Bundle args = new Bundle();
    args.putString("point_category_name", name);
    args.putString("point_category_slug", key);
    history.setArguments(args);
    drawerFragment.highlightMenuItem(9);
    showScreen(history);
  }

  /**
   * The password-expiry notice of the dashboard: a reminder that offers to change the password now,
   * or, when the password has expired (logout), a notice whose only button logs the user out.
   */
  public void showPasswordAlert(String title, String message, boolean logout) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(!logout);
    if (logout) {
      builder.setPositiveButton(R.string.ok, (dialog, which) -> new LogoutNavigator(this, false));
    } else {
      builder.setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(this, ChangePassword.class)))
          .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss());
    }
    builder.show();
  }

  /** The dashboard reports each load; the bar then shows home as the current screen. */
  @Override
  public void onDashboardLoaded() {
    refreshBottomNav();
  }

  @Override
  public void onDataLoaded() {
    refreshBottomNav();
  }

  /** Items whose screens are not in this build stay off the bar, whatever the dashboard allows. */
  @Override
  public void updateBottomNavTabs() {
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    bottomNav.getMenu().findItem(R.id.navigation_rewards).setVisible(false);
  }

  @Override
  public void refreshBottomNav() {
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    bottomNav.getMenu().findItem(6).setChecked(true);
  }

  @Override
  public void onNavigationRefreshed() {
    updateBottomNavTabs();
    refreshBottomNav();
  }

  /** The dashboard's ATSN "view more" for a guest; the KPI screens are not in this build yet. */
  @Override
  public void onFinished() {
    drawerFragment.highlightMenuItem(-1);
  }

  /** The dashboard's ATSN "view more" with the ATSN key; the KPI screens are not in this build yet. */
  @Override
  public void onProgressChanged(int atsnPk) {
    drawerFragment.highlightMenuItem(-1);
  }

  /** The secondary points row's info icon. */
  @Override
  public void onAction() {
    new SecondaryPointsInfoFragment().show(getSupportFragmentManager(), "secondary_points_info");
  }

  /**
   * Step tracking on the phone (the dashboard starts it when the organisation sets a step limit and
   * no tracker app is connected).
   */
  public void connectTracker() {
    Companion.startStepsTracking();
  }

  public static class Companion {
    /**
     * Syncs today's steps from the phone's step counter (Google Fit, when connected); the sync's
     * broadcast reloads the dashboard with them.
     */
    public static void startStepsTracking() {
      if (instance != null && AppController.getInstance().isGoogleFitConnected()) {
        StepSync.sync(instance);
      }
    }
  }
}
