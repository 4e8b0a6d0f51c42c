/*
 * Click handler tied to one document row at a fixed index. It edits the adapter's items list
 * directly, redraws the whole list, and hands the updated list to the adapter's listener when one
 * is set.
 */
package unnamed;

import android.view.View;

/** A document row's remove button: drops that document from the list and tells the list's listener. */
public final class RemoveDocumentClickListener implements View.OnClickListener {
    public final DocumentsAdapter adapter;
    public final DocumentsAdapter.DocumentViewHolder holder;
    public final int position;

    public RemoveDocumentClickListener(DocumentsAdapter adapter, DocumentsAdapter.DocumentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Removes by the index given at construction. An index past the end of the list throws
        // IndexOutOfBoundsException.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemsChanged(adapter.items);
        }
    }
}
