/*
 * Marks the clicked item as selected by storing its pk on the adapter. It then tells the adapter's
 * listener and redraws the list so the selection shows.
 */
package unnamed;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final SelectableItemAdapter adapter;
    public final SelectableItem item;

    public ItemSelectClickListener(SelectableItemAdapter adapter, SelectableItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SelectableItemAdapter adapter = this.adapter;
        adapter.selectedPk = item.pk;
        SelectableItemAdapter.getListener(adapter).onItemSelected(item);
        this.adapter.notifyDataSetChanged();
    }
}
