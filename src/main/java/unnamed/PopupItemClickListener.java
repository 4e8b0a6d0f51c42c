/*
 * Handles the items of a feed popup menu. Each item publishes a FeedOptionEvent on the view
 * holder's subject and then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be a FeedDetailViewHolder, and popupWindow must be a PopupWindow; both are cast on each
     * click.
     */
    public final Object presenter;
    public final Object popupWindow;

    @Override
    public final void onClick(View view) {
        // Action 0 sends event code 3, action 1 sends code 1 and action 2 sends code 2, each with
        // -1, -1 and false; any other action throws.
        switch (this.action) {
            case 0:
                ((FeedDetailViewHolder) this.presenter).getFeedOptionSubject().onNext(new FeedOptionEvent(3, -1, -1, false));
                ((PopupWindow) this.popupWindow).dismiss();
                return;
            case 1:
                ((FeedDetailViewHolder) this.presenter).getFeedOptionSubject().onNext(new FeedOptionEvent(1, -1, -1, false));
                ((PopupWindow) this.popupWindow).dismiss();
                return;
            case 2:
                ((FeedDetailViewHolder) this.presenter).getFeedOptionSubject().onNext(new FeedOptionEvent(2, -1, -1, false));
                ((PopupWindow) this.popupWindow).dismiss();
                return;
            default:
                throw null;
        }
    }

    public PopupItemClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.presenter = obj;
        this.popupWindow = obj2;
    }
}
