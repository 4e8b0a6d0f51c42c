/*
 * One listener class serving several buttons, chosen by actionId: ids 0 and 1 both pass the held
 * adapter and deal result to RewardsAdapter6.onRewardClicked.
 */
package unnamed;

import android.view.View;

public final class ReceiptActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object handler;
    public final Object result;

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                RewardsAdapter6.onRewardClicked((RewardsAdapter6) this.handler, (SpecialDealsResult) this.result);
                return;
            case 1:
                RewardsAdapter6.onRewardClicked((RewardsAdapter6) this.handler, (SpecialDealsResult) this.result);
                return;
            default:
                // Any other id throws NullPointerException, which is what throw null does.
                throw null;
        }
    }

    public ReceiptActionClickListener(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.handler = obj;
        this.result = obj2;
    }
}
