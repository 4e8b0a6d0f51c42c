/*
 * Keyboard action listener in which only the done action triggers submission and is consumed by
 * returning true. Any other action returns false, so the field handles it as usual.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Done on CashRewardFragment's mobile number field submits, as the confirm button does. */
public class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final CashRewardFragment fragment;

    public PhoneEditorActionListener(CashRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitRedemption();
            return true;
        }
        return false;
    }
}
