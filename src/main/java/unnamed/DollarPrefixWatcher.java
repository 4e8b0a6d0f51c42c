/*
 * Keeps a cash input field starting with "$" and passes every text change to the host fragment's
 * points preview.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class DollarPrefixWatcher implements TextWatcher {
    public final CashRewardFragment host;

    public DollarPrefixWatcher(CashRewardFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, before afterTextChanged has a chance to restore the prefix, so the
        // preview can receive text without the "$".
        host.updatePointsPreview(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Any text that lacks the prefix is replaced by "$" alone, so deleting the "$" from "$12"
        // leaves just "$".
        if (!text.startsWith("$")) {
            // enforce "$" prefix always
            host.et_1.setText("$");
            // Moves the cursor after the "$" so that further typing lands behind the prefix.
            Selection.setSelection(
                    host.et_1.getText(),
                    host.et_1.getText().length()
            );
        }
    }
}
