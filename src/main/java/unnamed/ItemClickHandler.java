/*
 * Click listener that reads the clicked row's current adapter position. When that position lies
 * within the adapter's item count, it passes that row's item from the differ's current list to the
 * callback's bind.
 */
package unnamed;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final ItemBinder callback;
    public final DiffListAdapter adapter;
    public final DiffListAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        int itemCount = this.adapter.getItemCount();
        // A negative position, or one at or above itemCount, is dropped instead of indexing the
        // list.
        if (0 <= position && itemCount > position) {
            this.callback.bind(adapter.getDiffer().getCurrentList().get(position));
        }

    }

    public ItemClickHandler(ItemBinder callback, DiffListAdapter adapter, DiffListAdapter.ItemViewHolder holder) {
        this.callback = callback;
        this.adapter = adapter;
        this.holder = holder;
    }
}
