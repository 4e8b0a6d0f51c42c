/*
 * Click listener for one reward row: a click passes the owning adapter and the row item's reward
 * id to the static openRewardDetail.
 */
package unnamed;

import android.view.View;

public class RewardItemClickListener implements View.OnClickListener {

    public final RewardItem2 item;
    public final RewardsAdapter3 owner;

    public RewardItemClickListener(RewardsAdapter3 adapter, RewardItem2 bindingItem) {
        this.owner = adapter;
        this.item = bindingItem;
    }

    @Override
    public void onClick(View view) {
        RewardsAdapter3.openRewardDetail(owner, item.rewardId);
    }
}
