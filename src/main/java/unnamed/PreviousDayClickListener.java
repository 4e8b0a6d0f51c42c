/*
 * A click handler that moves a date picker back by one item, using its layout manager's last
 * visible position and the adapter's item at the index before it.
 */
package unnamed;

import android.view.View;

public class PreviousDayClickListener implements View.OnClickListener {
    public final MonthPagerAdapter adapter;
    public final DatePickerView host;

    // Moves to the item before the last visible one
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int findLastVisibleItemPosition = this.host.getLayoutManager().findLastVisibleItemPosition() - 1;
        // When the last visible position is 0 the index becomes -1 and the click does nothing;
        // with no visible item the index is -2 and nothing happens either.
        if (findLastVisibleItemPosition >= 0) {
            this.host.setCurrentItem(this.adapter.getItem(findLastVisibleItemPosition));
        }
    }

    public PreviousDayClickListener(DatePickerView datePickerView, MonthPagerAdapter monthPagerAdapter) {
        this.host = datePickerView;
        this.adapter = monthPagerAdapter;
    }
}
