package unnamed;

import activity.pru_rewards.PruSearchReceiptActivity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.cerra_rewards.R;

/**
 * The rewards variant's claims search buttons: 0 clears the search field, 1 closes the search; any
 * other action throws.
 */
public final class ReceiptSearchClickListener3 implements View.OnClickListener {
    public final int action;
    public final PruSearchReceiptActivity activity;

    public ReceiptSearchClickListener3(int action, PruSearchReceiptActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((AppCompatEditText) activity.findViewById(R.id.etReceiptSearch)).setText("");
                break;
            case 1:
                activity.finish();
                break;
            default:
                throw null;
        }
    }
}
