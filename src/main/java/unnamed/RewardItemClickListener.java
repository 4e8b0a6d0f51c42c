package unnamed;

import android.view.View;

public class RewardItemClickListener implements View.OnClickListener {

    public final RewardListItem item;
    public final RewardsListAdapter owner;

    public RewardItemClickListener(RewardsListAdapter adapter, RewardListItem bindingItem) {
        this.owner = adapter;
        this.item = bindingItem;
    }

    @Override
    public void onClick(View view) {
        // Opens the detail for the reward bound when this listener was made.
        RewardsListAdapter.openRewardDetail(owner, item.rewardId);
    }
}
