/*
 * Uses the platform's checked-list row and checks exactly one row, the one at selectedPosition.
 * That field starts at 0, so the first row is checked until the activity changes it. After a
 * change, notifyDataSetChanged is needed for the check mark to move.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The sub-category rows of RewardzFilterActivity; the row at selectedPosition is checked. */
public class FilterAdapter extends ArrayAdapter<String> {
    public int selectedPosition;

    public FilterAdapter(Context context, List<String> labels) {
        super(context, android.R.layout.simple_list_item_checked, labels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_checked is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setChecked(position == selectedPosition);
        return row;
    }
}
