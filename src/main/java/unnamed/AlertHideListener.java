/*
 * Finishes hiding an alert once its animation ends. It removes alert.g from alert.f, then puts
 * back the alpha, horizontal translation and height of owner.i so that view is left as it was
 * before the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.tapadoo.alerter.Alert;

public class AlertHideListener extends AnimatorListenerAdapter {

    /**
     * The height to restore on owner.i. The shared layoutParams object is changed in place at the
     * end and set on the view again.
     */
    public final int originalHeight;
    public final ViewGroup.LayoutParams layoutParams;
    public final SwipeDismissTouchListener owner;


    public AlertHideListener(
            SwipeDismissTouchListener owner,
            ViewGroup.LayoutParams layoutParams,
            int originalHeight
    ) {

        super();
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // dismiss the alert
        Alert alert = (Alert) owner.j;
        alert.f.removeView(alert.g);

        // reset view properties
        owner.i.setAlpha(1f);
        owner.i.setTranslationX(0);

        // Setting the field alone is not enough: setLayoutParams is called so the view is laid out
        // again with the restored height.
        layoutParams.height = originalHeight;
        owner.i.setLayoutParams(layoutParams);

    }
}
