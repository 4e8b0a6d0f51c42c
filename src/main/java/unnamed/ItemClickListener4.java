/*
 * The redemption is fixed when the row is bound, but the adapter's listener is looked up at click
 * time, so a listener set after binding still gets the click. The expiry check lives in the
 * listener, not here.
 */
package unnamed;

import android.view.View;

/**
 * A wallet row's click (RewardsAdapter2): hands the redemption, its voucher status and its reward
 * category to the adapter's action listener, which opens the voucher unless it has expired.
 */
public final class ItemClickListener4 implements View.OnClickListener {
    public final RewardsAdapter2 adapter;
    public final RedemptionResult item;

    public ItemClickListener4(RewardsAdapter2 adapter, RedemptionResult item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        RewardsAdapter2.RewardActionListener listener = adapter.getActionListener();
        // With no listener attached, the click is ignored.
        if (listener != null) {
            listener.onItemAction(item.pk, item.voucher_status, item.reward_category);
        }
    }
}
