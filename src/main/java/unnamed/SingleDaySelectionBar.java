/*
 * Selection bar for a single picked day, built from a ViewStub with the single-day container
 * layout. bindPickedDate writes a label for the given date into the bottom line of a
 * TwoLinesTextView. The label comes from labelFormatter and is then passed through
 * LocaleDigitsKt.localizeDigits with the calendar's locale.
 */
package unnamed;

import android.view.ViewStub;

import com.aminography.primedatepicker.picker.component.TwoLinesTextView;

public final class SingleDaySelectionBar extends ViewStubHolder implements SelectionBar {
    /**
     * Optional: when it is null, bindPickedDate shows an empty label.
     */
    public Function1<? super BaseCalendar, String> labelFormatter;

    public SingleDaySelectionBar(ViewStub viewStub) {
        super(GotoLayoutRes.selection_bar_single_day_container, viewStub);
    }

    public final void bindPickedDate(BaseCalendar baseCalendar) {
        TwoLinesTextView twoLinesTextView = (TwoLinesTextView) this.view.findViewById(ViewIds2.pickedTextView);
        // The empty string covers three cases alike: a null date, a missing formatter, and a
        // formatter that returns null.
        String bottomText = "";
        if (baseCalendar != null) {
            Function1<? super BaseCalendar, String> function1 = this.labelFormatter;
            String nullAsEmpty = function1 != null ? (String) function1.invoke(baseCalendar) : null;
            if (nullAsEmpty != null) {
                nullAsEmpty = LocaleDigitsKt.localizeDigits(nullAsEmpty, baseCalendar.locale);
            }
            if (nullAsEmpty != null) {
                bottomText = nullAsEmpty;
            }
        }
        twoLinesTextView.setBottomLabelText(bottomText);
    }
}
