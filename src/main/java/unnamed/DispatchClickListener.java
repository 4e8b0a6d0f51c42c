/*
 * One click listener class that serves two ReceiptStatusFragment buttons, chosen by the action
 * code given at construction.
 */
package unnamed;

import android.view.View;

public final  class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Code 0 opens the date picker and code 1 the document fragment. Any other code throws on
        // click.
        if (i == 0) {
            ReceiptStatusFragment.showDatePicker((ReceiptStatusFragment) this.target);
        } else if (i == 1) {
            ReceiptStatusFragment.showDocumentFragment((ReceiptStatusFragment) this.target);
        } else {
            throw null;
        }
    }
}
