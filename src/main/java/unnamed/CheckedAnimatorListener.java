package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restores the checked state and starts the follow-up animator when an animation ends.
 */
public class CheckedAnimatorListener extends AnimatorListenerAdapter {
    public final ViewHolder holder;


    public CheckedAnimatorListener(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.checkBox.setChecked(holder.checked);
        holder.animator.start();
    }
}
