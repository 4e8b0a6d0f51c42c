/*
 * Click listener shared by the receipt search screen's buttons: action 0 empties the search field
 * found through findCachedView, action 1 closes the activity, and any other value throws
 * NullPointerException.
 */
package unnamed;

import activity.luxottica.SearchReceiptActivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.cerra_rewards.R;

public final class SearchReceiptClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Cast to SearchReceiptActivity on every click, so it must be that activity.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ((AppCompatEditText) ((SearchReceiptActivity) this.target).findCachedView(R.id.etReceiptSearch)).setText("");
                return;
            case 1:
                ((SearchReceiptActivity) this.target).finish();
                return;
            default:
                throw null;
        }
    }

    public SearchReceiptClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }
}
