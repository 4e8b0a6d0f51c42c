/*
 * Click listener that dismisses the PopupWindow it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    public final PopupWindow window;

    public PopupDismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        window.dismiss();
    }
}
