/*
 * When the share animation ends, removes the check-mark image and its frame from the
 * ShowAppreciateMessageActivity layout.
 */
package unnamed;

import activity.appreciate.ShowAppreciateMessageActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the check mark and its frame once the "shared" animation of the appreciation messages
 * screen has played.
 */
public class ShareAnimationListener extends AnimatorListenerAdapter {
    public final ShowAppreciateMessageActivity activity;

    public ShareAnimationListener(ShowAppreciateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so neither view keeps its space once hidden.
        activity.taskCompleteImage.setVisibility(View.GONE);
        activity.completeFrame.setVisibility(View.GONE);
    }
}
