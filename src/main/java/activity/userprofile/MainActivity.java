/*
 * Hosts the signed-in user's UI: a single container fragment that is swapped by showScreen, a
 * navigation drawer, the main toolbar and a bottom bar. Drawer positions, launch and new-intent
 * extras, push notification extras and the callback interfaces of child screens (feed, filters,
 * leaderboard, dashboard) all end in a fragment replacement or a dialog. setFeedMode and
 * setMainViewsVisible decide whether the main toolbar and bottom bar show, because several screens
 * draw their own bars. onCreate sets the static instance and drawerLayout, and Companion and other
 * callers rely on them afterwards. Feed actions reach the FeedsListViewModel of whichever
 * FeedsListFragment is currently shown, and do nothing when another screen is in the container.
 */
package activity.userprofile;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.root.cerra_rewards.R;

import feeds.home.FeedsListFragment;
import fragment.NavigationDrawerFragment;
import fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.lifecycle.ViewModelProvider;
import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.ApiRequest;
import unnamed.DimensionListener;
import unnamed.FeedOptionsListener;
import unnamed.FeedPriorityBottomSheet;
import unnamed.FeedsListViewModel;

import unnamed.ActionTarget;
import unnamed.AppreciateFeedFragment;
import unnamed.AppreciateFeedListener;
import unnamed.AppreciationFilterFragment;
import unnamed.AppreciationFilterHost;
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
import unnamed.NewRewardsFragment;
import unnamed.KpiTabsFragment;
import unnamed.LeaderboardFragment2;
import unnamed.LogoutNavigator;
import unnamed.MonthlyIndividualKpiFragment;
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
import unnamed.ReceiptUploadStatusFragment;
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
    ProgressListener, ActionTarget, FeedOptionsListener, DimensionListener, AppreciationFilterHost {
  /**
   * Always points at the most recently created MainActivity; Companion.startStepsTracking does
   * nothing while it is null.
   */
  public static MainActivity instance;
  /**
   * Static, and reassigned on every onCreate, so it refers to the drawer of the latest instance.
   */
  public static DrawerLayout drawerLayout;
  public NavigationDrawerFragment drawerFragment;
  /**
   * Stored session flags and values read here (limited menu, extra tab, token, organisation name);
   * the leaderboard period choice is also written back into it.
   */
  public SharedDatabase userSession;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set first so that static callers can reach this activity even while the rest of onCreate is
    // still running.
    instance = this;
    userSession = SharedDatabase.getInstance(this);
    setContentView(R.layout.activity_main);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    checkForceUpdate();

    drawerLayout = findViewById(R.id.drawer_layout);
    // Can only be found after setContentView. The drawer fragment gets its layout, view and toggle
    // from here rather than looking them up itself.
    drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    drawerFragment.drawerLayout = drawerLayout;
    drawerFragment.drawerView = findViewById(R.id.navigation_drawer);
    DrawerState drawerState = new DrawerState(this, drawerLayout, R.drawable.ic_menu);
    drawerLayout.addDrawerListener(drawerState);
    // Makes the menu icon match the drawer's current open or closed state right away.
    drawerState.syncState();
    drawerFragment.drawerState = drawerState;

    // The bar's menu resource holds the rewards item;
    // the items with the fixed ids BottomNavListener routes (6 home, 7 offers, 8 activity feed,
    // 9 profile, 10 check-in, 11 scanner) are added here, only those whose screens are in this build.
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    // In Menu.add the third argument is the sort order; using the id as the order keeps the items
    // sorted by id.
    bottomNav.getMenu().add(Menu.NONE, 6, 6, R.string.nav_home).setIcon(R.drawable.ic_nav_home);
    bottomNav.getMenu().add(Menu.NONE, 8, 8, R.string.nav_activity_feed).setIcon(R.drawable.ic_nav_feed);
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
    // Runs on every creation; with no "action" extra none of the branches match and the screen
    // stays as set up above.
    openRewardsFor(getIntent());
  }

  /**
   * Screens (profiles, the post detail, RedeemedRewardActivity, the upload notifications) bring this
   * screen back to the front with an "action" extra: it opens that section as when it is created.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that later getIntent calls see this one rather than the launch
    // intent.
    setIntent(intent);
    openRewardsFor(intent);
    // Both readers get the same intent; each acts only on the actions it recognises.
    drawerFragment.openAction(intent);
  }

  /**
   * The actions the drawer does not read: the rewards tab that RedeemedRewardActivity returns to
   * (open_my_activity the wallet, open_browse_all browsing) and FeedDetailActivity's news_feed, the social feed.
   */
  void openRewardsFor(Intent intent) {
    String action = intent.getStringExtra("action");
    // The constant comes first, so a missing extra (null) matches no branch instead of throwing.
    if ("open_my_activity".equals(action)) {
      openRewards(1);
    } else if ("open_browse_all".equals(action)) {
      openRewards(0);
    } else if ("news_feed".equals(action)) {
      openActivityFeed();
    }
  }

  /**
   * Shows the pushed notification in the notification sheet, which marks it read (push_pk) and
   * opens its target by push_object_type.
   */
  public void showPushNotification(Intent intent) {
    Bundle bundle = new Bundle();
    // A missing push extra is stored as a null string, and the sheet receives it that way.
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
    // Only the limited-menu flag is used; tab, action, position and subItem play no part in the
    // result.
    showHome(userSession.isLimitedMenu());
  }

  /** HomeFragment draws its own toolbar, so the main toolbar is hidden while it shows. */
  public void showHome(boolean whatsHappening) {
    HomeFragment home = new HomeFragment();
    Bundle args = new Bundle();
    args.putBoolean("is_cerra_reward_mode", whatsHappening);
    home.setArguments(args);
    showScreen(home);
    // Must come after showScreen, which first makes the toolbar visible again; reversing the two
    // would leave the toolbar showing.
    setFeedMode(true);
  }

  // The screens of the offers and scanner items are not in this build yet, so the bar does not show them.

  public void openOffers() {
    throw new UnsupportedOperationException("the offers screen is not in this build");
  }


  public void openScanner(boolean fromEvent, String eventId, String eventName) {
    throw new UnsupportedOperationException("the scanner screen is not in this build");
  }

  /**
   * The rewards tab (the bar's rewards item, drawer 8): NewRewardsFragment on its tab, 0 browse all,
   * 1 my wallet. It draws its own bar (menu and search), so the main toolbar is hidden.
   */
  public void openRewards(int tab) {
    NewRewardsFragment rewards = new NewRewardsFragment();
    Bundle args = new Bundle();
    args.putInt("tab_position", tab);
    rewards.setArguments(args);
    showScreen(rewards);
    // Same order as in showHome: showScreen resets the toolbar, then this call hides it.
    setFeedMode(true);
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

  /** The social feed; it draws its own toolbar (with the drawer's menu button). */
  public void openActivityFeed() {
    showScreen(new FeedsListFragment());
    setFeedMode(true);
  }

  /**
   * A post's pin (FeedViewHolder): the sheet pins the post at position for the days chosen, or
   * unpins a pinned one (then onDimensionsChanged).
   */
  public void openFeed(int position, int feedId, boolean priority, boolean isPoll) {
    Bundle args = new Bundle();
    args.putInt("feed_index", position);
    args.putInt("feed_id", feedId);
    args.putBoolean("is_priority", priority);
    args.putBoolean("is_poll", isPoll);
    FeedPriorityBottomSheet sheet = new FeedPriorityBottomSheet();
    sheet.setArguments(args);
    sheet.show(getSupportFragmentManager(), "feed_priority");
  }

  /** The feed shown in the container, or null. */
  private FeedsListViewModel feedsViewModel() {
    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
    // ViewModelProvider scoped to the shown fragment returns that fragment's existing
    // FeedsListViewModel, so calls act on the list on screen. Any other screen in the container
    // yields null.
    return shown instanceof FeedsListFragment ? new ViewModelProvider(shown).get(FeedsListViewModel.class) : null;
  }

  /** FeedDeleteBottomSheet confirmed: the feed deletes the post. */
  @Override
  public void onDeleteFeed(int index, int feedId) {
    FeedsListViewModel feeds = feedsViewModel();
    if (feeds != null) {
      feeds.deleteFeed(feedId);
    }
  }

  /** ReportAbuseFragment sent a reason: the feed reports the post. */
  @Override
  public void onReportAbuse(int index, int feedId, String reason) {
    FeedsListViewModel feeds = feedsViewModel();
    if (feeds != null) {
      feeds.reportFeed(feedId, reason);
    }
  }

  /** FeedPriorityBottomSheet confirmed: pins (for validity days) or unpins the post, then the feed reloads. */
  @Override
  public void onDimensionsChanged(int validity, int feedId) {
    HashMap<String, Object> pin = new HashMap<>();
    pin.put("feed_id", feedId);
    pin.put("priority_validity", validity);
    // The feed is looked up again when the response arrives, because the user may have left it in
    // the meantime; in that case there is nothing to refresh.
    RestService.getInstance(this).feedPinPost(pin, new MyCallback<Object>(this, new RestCallback<Object>() {
      @Override
      public void onSuccess(Response<Object> response, ApiRequest.RequestType requestType) {
        FeedsListViewModel feeds = feedsViewModel();
        if (feeds != null) {
          feeds.refresh();
        }
      }

      @Override
      public void onFailure(Call<Response<Object>> call, Throwable t, ApiRequest.RequestType requestType) {
        // Shows the throwable's own message as the alert text.
        utils.AppController.getInstance().showAlertMessageWithDuration(MainActivity.this, true, getString(R.string.error),
            t.getMessage());
      }
    }, true, getString(R.string.feed_pinning), ApiRequest.RequestType.FEED_PRIORITY));
  }

  /** Puts a drawer position's screen in the container. */
  public void showScreen(Fragment fragment) {
    setFeedMode(false);
    // No back stack entry is added, so Back does not return to the previous drawer screen; the
    // commit is carried out asynchronously.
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
    // The tag and the back stack name are the same, so the calendar can find and pop its own entry
    // by "calendar_month".
    getSupportFragmentManager().beginTransaction().replace(R.id.container, calendar, "calendar_month")
        .addToBackStack("calendar_month").commit();
  }

  /**
   * Opens the screen of a drawer position (the positions are listed in NavigationDrawerFragment);
   * a position whose screen is not part of this build only gets highlighted.
   */
  @Override
  public void onDrawerItemSelected(int position, int subItem) {
    // The highlight happens even for positions that reach the default branch and open nothing.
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
      case 8:
        // The rewards tab, as the dashboard's "more rewards" opens it.
        openRewards(0);
        break;
      case 12:
        // My receipts by status; its button picks receipt pictures to upload.
        showScreen(new ReceiptUploadStatusFragment());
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
    // Called with false by every showScreen, so the toolbar comes back unless the caller hides it
    // again afterwards.
    findViewById(R.id.toolbar).setVisibility(feedMode ? android.view.View.GONE : android.view.View.VISIBLE);
    // The bottom bar comes back with any screen of the container (the feed filter hides it).
    findViewById(R.id.bottom_navigation).setVisibility(android.view.View.VISIBLE);
  }

  /** The feed filter screen takes the whole window: no toolbar and no bottom bar while it shows. */
  public void setMainViewsVisible(boolean visible) {
    findViewById(R.id.toolbar).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    findViewById(R.id.bottom_navigation).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public void openFeedFilter(P2PUserStrengthsResponse strengthList, OrgListResponse organizationList, String filterSlug,
                             int tabPosition, String organizationPk, ArrayList<FilterModel> strengthsAndOrgs, String feedRange,
                             int feedRangePosition, String feedType, String startDate, String endDate) {
    // The filter screen opens over the feed (back returns to it) with the feed's current filters.
    Bundle args = new Bundle();
    args.putParcelable("strengthList", strengthList);
    args.putParcelable("orgList", organizationList);
    args.putString("filter_slug", filterSlug);
    args.putInt("tab_position", tabPosition);
    // Only an optionally signed digit string is parsed: "12" gives 12, while null or "abc" gives
    // -1.
    args.putInt("organization_pk", organizationPk != null && organizationPk.matches("-?\\d+") ? Integer.parseInt(organizationPk) : -1);
    args.putSerializable("strength&Org", strengthsAndOrgs);
    args.putString("feed_range", feedRange);
    args.putInt("feed_range_position", feedRangePosition);
    args.putString("feed_type", feedType);
    args.putString("startDate", startDate);
    args.putString("endDate", endDate);
    AppreciationFilterFragment filter = new AppreciationFilterFragment();
    filter.setArguments(args);
    // Added to the back stack under "feed_filter" so that onFiltersApplied can pop exactly this
    // entry.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, filter, "feed_filter")
        .addToBackStack("feed_filter").commit();
  }

  /** The filters chosen on the filter screen: the feed shows again, filtered by them. */
  @Override
  public void onFiltersApplied(P2PUserStrengthsResponse strengthList, OrgListResponse organizationList, int tabPosition,
                               ArrayList<FilterModel> strengthsAndOrgs, String feedRange, int feedRangePosition,
                               String feedType, String startDate, String endDate) {
    Bundle args = new Bundle();
    args.putSerializable("strength&Org", strengthsAndOrgs);
    // The slug is cleared, so the feed is filtered only by the choices passed in here.
    args.putString("filter_slug", "");
    args.putInt("tab_position", tabPosition);
    args.putParcelable("strengthList", strengthList);
    args.putParcelable("orgList", organizationList);
    args.putString("feed_range", feedRange);
    args.putInt("feed_range_position", feedRangePosition);
    args.putString("feed_type", feedType);
    args.putString("startDate", startDate);
    args.putString("endDate", endDate);
    AppreciateFeedFragment feed = new AppreciateFeedFragment();
    feed.setArguments(args);
    // The inclusive pop is queued before the replace, so the filter entry is gone when the new
    // feed arrives and Back does not lead back to the filter screen.
    getSupportFragmentManager().popBackStack("feed_filter", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    showScreen(feed);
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
    // -1 means no department, and the organisation name comes from the session; organization_pk is
    // sent as 0.
    p2pArgs.putInt("department_pk", -1);
    p2pArgs.putString("org_name", userSession.getOrganizationName());
    p2pArgs.putInt("organization_pk", 0);
    P2PUsersFragment p2pUsers = new P2PUsersFragment();
    p2pUsers.setArguments(p2pArgs);
    showScreen(p2pUsers);
  }

  /**
   * The leaderboard's filter button (LeaderboardFragment2, with its filter and tab): the periods to
   * rank by. The choice is saved where the top-ten toggle restores it from, and the leaderboard shows
   * with it.
   */
  @Override
  public void onSectionSelected(int filter, int tabPosition) {
    String[] periods = {getString(R.string.rdo_btn_overall), getString(R.string.rdo_btn_last_seven_days),
        getString(R.string.rdo_btn_last_thirty_days), getString(R.string.rdo_btn_last_ninety_days)};
    // Parallel to periods, with -1 meaning overall. For example, picking the third row (which 2)
    // stores 30 and the "last thirty days" label.
    int[] days = {-1, 7, 30, 90};
    new AlertDialog.Builder(this).setItems(periods, (dialog, which) -> {
      // apply writes asynchronously, but onFilterChanged receives the values directly, so the new
      // leaderboard does not depend on the write finishing.
      userSession.editor.putInt("filter_selected", days[which]).putString("point_category", periods[which]).apply();
      onFilterChanged(days[which], periods[which], tabPosition, true);
    }).show();
  }

  @Override
  public void onDrawerClosed() {
    drawerLayout.closeDrawer(GravityCompat.START);
  }

  @Override
  public void onSubmenuOpened(int position, int subItem, String title) {
    // While the colleagues list is shown, a submenu opens the department picker instead of
    // navigating, and the title stays unchanged.
    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof P2PUsersFragment) {
      // The colleagues list's filter sends (department, organisation, organisation name).
      new P2PDepartmentPicker(this, subItem, title).show();
      return;
    }
    // The title is set before navigating, so the screen opens under the submenu's title.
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
    // 9 is the position that opens HistoryFragment in onDrawerItemSelected, so the drawer
    // highlights the matching entry.
    drawerFragment.highlightMenuItem(9);
    showScreen(history);
  }

  /**
   * The password-expiry notice of the dashboard: a reminder that offers to change the password now,
   * or, when the password has expired (logout), a notice whose only button logs the user out.
   */
  public void showPasswordAlert(String title, String message, boolean logout) {
    // An expired password makes the dialog non-cancelable, so Back or an outside tap cannot close
    // it.
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(!logout);
    if (logout) {
      builder.setPositiveButton(R.string.ok, (dialog, which) -> new LogoutNavigator(this, false));
    } else {
      builder.setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(this, ChangePassword.class)))
          .setNegativeButton(R.string.later, (dialog, which) -> dialog.dismiss());
    }
    builder.show();
  }

  /**
   * The force update of Remote Config (its defaults are set in AppController.initRemoteConfig): when
   * an update is required and this version is older than force_update_current_version, a dialog that
   * can't be dismissed; its button opens force_update_store_url and the dialog stays.
   */
  void checkForceUpdate() {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    long versionCode;
    try {
      // The version code is read as a long so that it includes the major part; a
      // NameNotFoundException for the app's own package becomes an IllegalStateException.
      versionCode = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
    // Both conditions must hold: with the flag on and a remote version of 42, version 41 gets the
    // dialog and 42 does not.
    if (remoteConfig.getBoolean("force_update_required")
        && versionCode < remoteConfig.getLong("force_update_current_version")) {
      AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.update_required)
          .setMessage(R.string.update_required_message).setCancelable(false)
          .setPositiveButton(R.string.update, null).show();
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getString("force_update_store_url")))));
    }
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

  /** The rewards item shows for a logged-in user: one with a session token, from a password or a one-time code. */
  @Override
  public void updateBottomNavTabs() {
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    // A missing token reads as "", which hides the rewards item.
    bottomNav.getMenu().findItem(R.id.navigation_rewards).setVisible(!userSession.preferences.getString("token", "").isEmpty());
  }

  @Override
  public void refreshBottomNav() {
    BottomNavView bottomNav = findViewById(R.id.bottom_navigation);
    // 6 is the home item added in onCreate.
    bottomNav.getMenu().findItem(6).setChecked(true);
  }

  @Override
  public void onNavigationRefreshed() {
    updateBottomNavTabs();
    refreshBottomNav();
  }

  /** The dashboard's ATSN "view more" of a head of department: the department KPIs by tab. */
  @Override
  public void onFinished() {
    // -1 matches no position handled in onDrawerItemSelected.
    drawerFragment.highlightMenuItem(-1);
    showScreen(new KpiTabsFragment());
  }

  /** The dashboard's ATSN "view more" of a prod user, with the ATSN key: the user's own KPIs. */
  @Override
  public void onProgressChanged(int atsnPk) {
    drawerFragment.highlightMenuItem(-1);
    Bundle args = new Bundle();
    // The key is appended to a relative path; for example, atsnPk 15 gives "atsn/api/wbrs/?pk=15".
    args.putString("url_of_tabs", "atsn/api/wbrs/?pk=" + atsnPk);
    MonthlyIndividualKpiFragment kpis = new MonthlyIndividualKpiFragment();
    kpis.setArguments(args);
    showScreen(kpis);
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
    // Does nothing unless a MainActivity exists and Google Fit is connected.
    Companion.startStepsTracking();
  }

  public static class Companion {
    /**
     * Syncs today's steps from the phone's step counter (Google Fit, when connected); the sync's
     * broadcast reloads the dashboard with them.
     */
    public static void startStepsTracking() {
      // Reads the static instance set in onCreate, so it can be called without holding a reference
      // to the activity.
      if (instance != null && AppController.getInstance().isGoogleFitConnected()) {
        StepSync.sync(instance);
      }
    }
  }
}
