/*
 * Click handler for DeleteBottomSheet. Kind 0 passes two false flags, the sheet's itemId and its
 * deleteRequest to its deleteHandler, then dismisses the sheet. Kind 1 only dismisses, and any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

public final class DeleteSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DeleteSheetClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        if (i == 0) {
            ((DeleteBottomSheet) this.target).deleteHandler.headers(false, false, ((DeleteBottomSheet) this.target).itemId, ((DeleteBottomSheet) this.target).deleteRequest);
            ((DeleteBottomSheet) this.target).dismiss();
        } else if (i == 1) {
            ((DeleteBottomSheet) this.target).dismiss();
        } else {
            throw null;
        }
    }
}
