/*
 * Handles a click on one filter range row: it stores the row's position as the adapter's
 * selection, reports the item's feedRangeType and that index to the listener if one is set, then
 * rebinds the list.
 */
package unnamed;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
	public final FeedRangeAdapter adapter;
	public final FeedRangeAdapter.FilterRangeViewHolder holder;
	public final FilterRange item;

	public FilterClickListener(FeedRangeAdapter adapter, FeedRangeAdapter.FilterRangeViewHolder holder, FilterRange item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// getAdapterPosition is RecyclerView.NO_POSITION (-1) while a layout update is pending,
		// and that value is then stored and reported as it is.
		this.adapter.selectedIndex = this.holder.getAdapterPosition();
		FeedRangeAdapter.OnRangeSelectedListener listener = this.adapter.listener;
		if (listener != null) {
			listener.onRangeSelected(this.item.feedRangeType, this.adapter.selectedIndex);
		}
		// Rebinds every row so each can redraw against the new selectedIndex.
		this.adapter.notifyDataSetChanged();
	}
}
