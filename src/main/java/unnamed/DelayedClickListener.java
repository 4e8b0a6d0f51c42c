/*
 * Click listener that first dismisses the ScreenController with true and 300L, then invokes the
 * optional callback and drops its result.
 */
package unnamed;

import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {

    public final ScreenController writerLock;

    public final ActionProvider callback;

    public DelayedClickListener(ScreenController writerLock, ActionProvider callback) {
        this.writerLock = writerLock;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.writerLock.dismiss(true, 300L);
        ActionProvider action = this.callback;
        // A null callback is allowed, and the click then only dismisses.
        if (action != null) {
            Unit result = (Unit)action.invoke();
        }
    }
}
