/*
 * Deletes an attachment row for AttachmentAdapter, updating its list, its listener and the
 * RecyclerView in a fixed order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

/**
 * Removes the attachment at the holder's current adapter position when its remove button is tapped.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final AttachmentAdapter.ViewHolder $holder;
    public final int $position;
    public final AttachmentAdapter this$0;

    @Override
    public final void onClick(View v) {
        // Taps on any view other than this holder's remove button are ignored.
        if (Intrinsics.areEqual(v, this.$holder.removeButton)) {
            AttachmentAdapter adapter = this.this$0;
            AttachmentAdapter.ViewHolder $holder = this.$holder;
            // The live adapter position is read, not the one stored at construction, because
            // earlier removals shift rows. A negative value means the row is no longer bound, so
            // nothing is removed.
            int $position = $holder.getAdapterPosition();
            if ($position < 0) {
                return;
            }
            AttachmentAdapter.OnAttachmentActionListener listener = adapter.listener;
            if (listener != null) {
                // onItemRemoved sees the item before it leaves the list, while onItemsChanged
                // below sees the list after removal.
                Object obj = adapter.items.get($position);
                Intrinsics.checkNotNullExpressionValue(obj, "itemsList[position]");
                listener.onItemRemoved((UploadDocumentModel) obj);
            }
            adapter.items.remove($position);
            adapter.notifyItemRemoved($position);
            AttachmentAdapter.OnAttachmentActionListener listener2 = adapter.listener;
            if (listener2 != null) {
                listener2.onItemsChanged(adapter.items);
            }
            // Rows after the removed one shift up and must rebind. For example, removing position
            // 1 from 5 items leaves 4, and positions 1 to 3 are refreshed (count 4 - 1 = 3).
            adapter.notifyItemRangeChanged($position, adapter.items.size() - $position);
            // 8 is View.GONE, which collapses the tapped holder's layout.
            $holder.attachmentLayout.setVisibility(8);
        }
    }

    public RemoveClickListener(AttachmentAdapter adapter, AttachmentAdapter.ViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }
}
