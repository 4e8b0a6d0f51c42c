/*
 * Zero-argument function object that runs the date picker controller's action and returns
 * Unit.INSTANCE. The view argument is not kept.
 */
package unnamed;

import android.view.View;

public final class FunctionWrapper extends Lambda implements ActionProvider<Unit> {
    public final DatePickerController host;

    public FunctionWrapper(View view, DatePickerController datePickerController) {
        super(0);
        this.host = datePickerController;
    }

    @Override
    public Object invoke() {
        host.action.invoke();
        return Unit.INSTANCE;
    }
}
