/*
 * Scroll listener for a month list. It keeps a header button and the owner's current month in step
 * with the visible items. When scrolling stops, it announces the header text for accessibility.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final MonthAdapter adapter;
    public final MaterialButton headerButton;

    public final DatePickerView owner;

    public MonthScrollListener(DatePickerView owner, MonthAdapter adapter, MaterialButton headerButton) {
        this.owner = owner;
        this.adapter = adapter;
        this.headerButton = headerButton;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.announceForAccessibility(headerButton.getText());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A leftward scroll (dx below 0) uses the first visible position, and any other scroll
        // uses the last. So dx of 0 or more picks the trailing item, whatever the variable name
        // says.
        final int layoutManagerFirstVisibleItem = dx < 0 ? owner.getLayoutManager().findFirstVisibleItemPosition() : owner.getLayoutManager().findLastVisibleItemPosition();
        owner.current = adapter.monthAt(layoutManagerFirstVisibleItem);
        // The header shows the month that many months after the constraints' start, which matches
        // the adapter position.
        headerButton.setText(adapter.constraints.start.monthsLater(layoutManagerFirstVisibleItem).name);
    }
}
