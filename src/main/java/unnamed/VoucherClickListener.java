/*
 * Captures the adapter, the redemption and the bound position when the row is bound. On a tap it
 * fetches the adapter's current action listener and passes it item.pk, item.redemption_type and
 * that position.
 */
package unnamed;

import android.view.View;

/**
 * A wallet row's "use now" / "acknowledge" button (RewardsAdapter2): hands the redemption, its
 * redemption type and the row's position to the adapter's action listener, which asks whether the
 * voucher was used or the item received.
 */
public final class VoucherClickListener implements View.OnClickListener {
    public final RewardsAdapter2 adapter;
    public final RedemptionResult item;
    public final int position;

    public VoucherClickListener(RewardsAdapter2 adapter, RedemptionResult item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RewardsAdapter2.RewardActionListener listener = adapter.getActionListener();
        // The listener is looked up on every click and may be unset; the tap is then ignored.
        if (listener != null) {
            listener.onItemClicked(item.pk, item.redemption_type, position);
        }
    }
}
