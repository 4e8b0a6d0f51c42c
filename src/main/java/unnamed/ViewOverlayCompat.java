/*
 * Wraps a view's ViewOverlay, fetched once at construction, behind the OverlayImpl interface.
 */
package unnamed;

import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayCompat implements OverlayImpl {

    public final ViewOverlay viewOverlay;

    public ViewOverlayCompat(View view) {
        viewOverlay = view.getOverlay();
    }
}
