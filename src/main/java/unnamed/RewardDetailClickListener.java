/*
 * Click handler that opens the reward detail screen for one reward. It builds and starts the
 * intent with the adapter's context.
 */
package unnamed;

import activity.rewardz.RewardDetailActivity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public final class RewardDetailClickListener implements View.OnClickListener {

    public final RewardsAdapter activity;

    public final Reward reward;

    @Override
    public final void onClick(View v) {
        // Only reward.pk varies between clicks; every other argument is a fixed literal.
        Intent intent = RewardDetailActivity.IntentFactory.createIntent(RewardDetailActivity.factory, activity.context, reward.pk, true, null, null, null, 0, new ArrayList<>(), "", false, 568);
        activity.context.startActivity(intent);
    }

    public RewardDetailClickListener(RewardsAdapter rewardsAdapter, Reward reward) {
        this.activity = rewardsAdapter;
        this.reward = reward;
    }

}
