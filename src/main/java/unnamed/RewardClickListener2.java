/*
 * Click listener that forwards a reward's pk to the item-click listener of a RewardsAdapter5. An
 * int selector chooses the branch; both known values, 0 and 1, do the same thing, and any other
 * value throws when the view is clicked.
 */
package unnamed;

import android.view.View;

public final class RewardClickListener2 implements View.OnClickListener {
    public final int switching_field;
    public final Object adapter;
    public final Object reward;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both cases cast adapter and reward, so objects of other types fail with
        // ClassCastException only at click time, not when the listener is built.
        switch (this.switching_field) {
            case 0:
                RewardsAdapter5 rewardsAdapter5 = (RewardsAdapter5) this.adapter;
                Reward2 reward2 = (Reward2) this.reward;
                rewardsAdapter5.listener.onItemClick(reward2.pk);
                return;
            case 1:
                RewardsAdapter5 rewardsAdapter52 = (RewardsAdapter5) this.adapter;
                Reward2 reward22 = (Reward2) this.reward;
                rewardsAdapter52.listener.onItemClick(reward22.pk);
                return;
            // Throwing null raises a NullPointerException, so a selector outside 0 and 1 crashes
            // on the first click.
            default:
                throw null;
        }
    }

    /**
     * Stores its arguments without checking them; the selector and object types are checked only
     * inside onClick.
     */
    public RewardClickListener2(int i, Object adapter, Object reward) {
        this.switching_field = i;
        this.adapter = adapter;
        this.reward = reward;
    }
}
