/*
 * Records the chosen location's index on the reward detail screen and marks its locations as
 * loaded.
 */
package unnamed;

import activity.rewardz.RewardDetailActivity;

public final class RewardDetailCallback implements LocationListAdapter.ItemSelectedListener {
  public RewardDetailCallback(RewardDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int index) {
    activity.locationsLoaded = true;
    activity.selectedLocationIndex = index;
  }

  public final RewardDetailActivity activity;
}
