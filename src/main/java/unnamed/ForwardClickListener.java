/*
 * Click listener that forwards each click to the host's current target, read at click time, and
 * does nothing while the host has no target.
 */
package unnamed;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {

    public final ClickHost host;

    public ForwardClickListener(final ClickHost host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        final ActionTarget target = this.host.target;
        if (target != null) {
            target.performAction();
        }
    }

}
