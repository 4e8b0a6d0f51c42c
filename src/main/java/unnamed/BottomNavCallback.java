/*
 * Lists the signals a dashboard sends to the activity that owns the bottom bar once its load
 * finishes.
 */
package unnamed;

/**
 * What the home dashboards tell the activity hosting the bottom bar after each load.
 */
public interface BottomNavCallback {
    void onDashboardLoaded();

    void updateBottomNavTabs();

    void refreshBottomNav();

    void onDataLoaded();

    void onNavigationRefreshed();
}
