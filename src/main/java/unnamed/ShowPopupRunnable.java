/*
 * Shows the action-mode popup and makes its view visible, fading it in when the popup asks for
 * animation. Any running fade is ended before a new fadeAnimation is created. The listener makes
 * the view visible when the fade starts; when it ends, the listener fixes alpha at 1 and clears
 * fadeAnimation. Without animation, the view becomes visible at full alpha at once.
 */
package unnamed;

import android.view.View;

public class ShowPopupRunnable implements Runnable {
    public final PopupHolder popup;

    public ShowPopupRunnable(PopupHolder popupHolder) {
        popup = popupHolder;
    }

    @Override
    public void run() {
        popup.actionModePopup.showAtLocation(this.popup.actionModeView, 55, 0, 0);
        popup.endFadeAnimation();
        if (popup.shouldAnimateActionMode()) {
            popup.actionModeView.setAlpha(0.0f);
            popup.fadeAnimation = ViewUtils.animate(this.popup.actionModeView);
            this.popup.fadeAnimation.alpha(1.0f);
            Animation2 animation2 = popup.fadeAnimation;
            AnimatorListener stateChangeAnimatorListener = new AnimatorListener() {
                @Override
                public void onAnimationEnd(View view) {
                    popup.actionModeView.setAlpha(1.0f);
                    popup.fadeAnimation.setListener(null);
                    popup.fadeAnimation = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    popup.actionModeView.setVisibility(0);
                }
            };
            // The listener is attached only while viewRef still yields a view; otherwise none is
            // attached.
            View referenceView = (View) animation2.viewRef.get();
            if (referenceView != null) {
                animation2.applyListener(referenceView, stateChangeAnimatorListener);
                return;
            }
            return;
        }
        this.popup.actionModeView.setAlpha(1.0f);
        this.popup.actionModeView.setVisibility(0);
    }
}
