/*
 * Builds the view holder shown when no day is picked. The caller supplies a function that inflates
 * a layout from its resource id, and the holder passes the inflated view up to sz.a. It then
 * styles the TwoLinesTextView inside that view with the given sizes, colors, gap and optional
 * typeface, and its binding method leaves the view unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;

import com.aminography.primedatepicker.picker.component.TwoLinesTextView;

@SuppressLint({"InflateParams"})
public final class PickedDayEmptyViewHolder extends sz.a {
    public PickedDayEmptyViewHolder(cr3<? super Integer, ? extends View> inflateLayout, Typeface typeface, int topLabelTextSize, int topLabelTextColor, int bottomLabelTextSize, int bottomLabelTextColor, int gapBetweenLines) {
        // Inflation has to happen inside the super call, so itemView exists before the styling
        // below looks up child views.
        super((View) inflateLayout.invoke(GotoLayoutRes.list_item_picked_day_empty));
        View view = this.itemView;
        // A null typeface leaves the text view with whatever typeface its layout gives it.
        if (typeface != null) {
            ((TwoLinesTextView) view.findViewById(ViewIds2.twoLineTextView)).setTypeface(typeface);
        }
        TwoLinesTextView twoLinesTextView = (TwoLinesTextView) view.findViewById(ViewIds2.twoLineTextView);
        twoLinesTextView.setTopLabelTextSize(topLabelTextSize);
        twoLinesTextView.setTopLabelTextColor(topLabelTextColor);
        twoLinesTextView.setBottomLabelTextSize(bottomLabelTextSize);
        twoLinesTextView.setBottomLabelTextColor(bottomLabelTextColor);
        twoLinesTextView.setGapBetweenLines(gapBetweenLines);
    }

    // Body is empty, so binding any value leaves the styled view as it was built.
    @Override
    public <DH> void d(DH o) {
    }
}
