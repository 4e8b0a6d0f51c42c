/*
 * One listener class serves both views, and the field code given at construction picks the action.
 * Any value other than 0 opens the document sheet.
 */
package unnamed;

import android.view.View;

/** The claim page's date field (0: the date picker) and its add-documents button (1: the document sheet). */
public final class FieldClickListener implements View.OnClickListener {
    public final int field;
    public final PruReceiptStatusFragment fragment;

    public FieldClickListener(int field, PruReceiptStatusFragment fragment) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (field == 0) {
            fragment.showDatePicker();
        } else {
            fragment.showAddDocumentDialog();
        }
    }
}
