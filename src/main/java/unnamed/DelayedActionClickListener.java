/*
 * Click handler that first calls setState(false, 300L) on the controller and then runs the
 * optional action. A null action leaves the click with only the state change, and any result of
 * the action is not used.
 */
package unnamed;

import android.view.View;

public final class DelayedActionClickListener implements View.OnClickListener {
    public final ScreenController controller;
    public final ActionProvider action;

    @Override
    public final void onClick(View view) {
        ScreenController screenController = this.controller;

        screenController.setState(false, 300L);
        ActionProvider actionProvider = this.action;

        if (actionProvider != null) {
            Unit unit = (Unit) actionProvider.invoke();
        }
    }

    public DelayedActionClickListener(ScreenController screenController, ActionProvider actionProvider) {
        this.controller = screenController;
        this.action = actionProvider;
    }
}
