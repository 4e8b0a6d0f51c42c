/*
 * Holds the month and year number pickers, the date bounds and a listener for a stubbed go-to
 * panel whose layout depends on layout direction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewStub;

import com.aminography.primedatepicker.picker.component.ColoredNumberPicker;

public final class NumberPickerDialog extends ViewStubHolder {

    public ActionProvider<Unit> listener;
    public ColoredNumberPicker monthNumberPicker;
    public ColoredNumberPicker yearNumberPicker;
    public BaseCalendar minDate;
    public BaseCalendar maxDate;

    public NumberPickerDialog(ViewStub viewStub, LayoutDirection layoutDirection) {
        // LTR inflates goto_container, and any other direction the RTL variant. The null check
        // runs after the super call, so a null direction throws only after that call.
        super(layoutDirection == LayoutDirection.LTR ? GotoLayoutRes.goto_container : GotoLayoutRes.goto_container_rtl, viewStub);
        if (layoutDirection == null) {
            Intrinsics.checkNotNullParameter(null, "direction");
            throw null;
        }
    }

    public static final ColoredNumberPicker getMonthNumberPicker(NumberPickerDialog numberPickerDialog) {
        // Never returns null: a missing picker ends in the throw, not a return.
        ColoredNumberPicker coloredNumberPicker = numberPickerDialog.monthNumberPicker;
        if (coloredNumberPicker != null) {
            return coloredNumberPicker;
        }
        Intrinsics.h("monthNumberPicker");
        throw null;
    }
}
