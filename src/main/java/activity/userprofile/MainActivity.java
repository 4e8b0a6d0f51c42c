package activity.userprofile;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.root.cerra_rewards.R;

import androidx.fragment.app.Fragment;

import fragment.NavigationDrawerFragment;
import fragment.SettingsFragment;

import unnamed.DrawerState;
import unnamed.SharedDatabase;

import utils.BaseActivity;

/**
 * The app's main screen after login: the navigation drawer, the toolbar and the container that
 * each drawer position fills with its screen.
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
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
  }

  /**
   * Opens the screen of a drawer position (the positions are listed in NavigationDrawerFragment);
   * a position whose screen is not part of this build only gets highlighted.
   */
  @Override
  public void onDrawerItemSelected(int position, int subItem) {
    drawerFragment.highlightMenuItem(position);
    switch (position) {
      case 11:
        showScreen(new SettingsFragment());
        break;
    }
  }

  /** Shows a drawer position's screen in the container. */
  public void showScreen(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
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
