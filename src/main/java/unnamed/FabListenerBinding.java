/*
 * Holds a FloatingActionButton together with its StateListener, so both can be passed where an
 * animation-end callback is expected; the class itself only stores the two references.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabListenerBinding implements ExpandAnimationController.AnimationEndCallback {
    public final FloatingActionButton button;
    public final FloatingActionButton.StateListener listener;

    public FabListenerBinding(FloatingActionButton floatingActionButton, FloatingActionButton.StateListener listener) {
        this.button = floatingActionButton;
        this.listener = listener;
    }
}
