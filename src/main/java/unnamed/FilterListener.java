/*
 * A single callback that carries the chosen filter, its point category, the tab it came from and
 * whether a filter is now selected.
 */
package unnamed;

/**
 * The host of the leaderboard, told when its filter changes (LeaderboardFragment's top-ten toggle)
 * so it can show the leaderboard again with the new filter.
 */
public interface FilterListener {
    void onFilterChanged(int filter, String pointCategory, int tabPosition, boolean filterSelected);
}
