/*
 * Click listener bound to one reward entry; a tap opens that reward's detail through the adapter's
 * static openRewardDetail, passing the entry's rewardId.
 */
package unnamed;

import android.view.View;

public class ItemClickListener8 implements View.OnClickListener {
  public final RewardsAdapter3 host;
  public final RewardItem2 mEntry;

  public ItemClickListener8(RewardsAdapter3 host, RewardItem2 mEntry) {
    this.host = host;
    this.mEntry = mEntry;
  }

  @Override
  public void onClick(View view) {
    RewardsAdapter3.openRewardDetail(host, mEntry.rewardId);
  }
}
