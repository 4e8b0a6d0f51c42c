package unnamed;

import android.content.DialogInterface;

/**
 * An click-listener to dismiss dialog interface.
 *
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS = new DismissClickListener();

    private DismissClickListener() {

    }

    /**
     * OnClick [dialog] listener.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
