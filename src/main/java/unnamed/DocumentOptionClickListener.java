/*
 * Handles clicks on the document sheet's buttons. It forwards the chosen option to the sheet's
 * listener when one exists, then dismisses the sheet.
 */
package unnamed;

import android.view.View;

public final class DocumentOptionClickListener implements View.OnClickListener {
    public final int option;
    /**
     * Typed as Object and cast on every click, so it must be a DocumentBottomSheet.
     */
    public final Object sheet;

    // Option 0 opens the gallery, option 1 the file manager; both close the sheet afterwards.
    @Override
    public final void onClick(View view) {
        int option = this.option;
        if (option != 0) {
            // Any option other than 0 or 1 throws on click.
            if (option != 1) {
                throw null;
            }
            if (((DocumentBottomSheet) sheet).listener != null) ((DocumentBottomSheet) sheet).listener.onPickDocuments();
            ((DocumentBottomSheet) sheet).dismissSheet();
            return;
        }
        if (((DocumentBottomSheet) sheet).listener != null) ((DocumentBottomSheet) sheet).listener.onPickImages();
        ((DocumentBottomSheet) sheet).dismissSheet();
    }

    public DocumentOptionClickListener(int option, Object sheet) {
        this.option = option;
        this.sheet = sheet;
    }
}
