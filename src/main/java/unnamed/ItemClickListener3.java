/*
 * Click handler for a receipt item row that reports the clicked position and item to the adapter's
 * listener through synStream. Kind 0 passes true as the second flag and kind 1 passes false.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    /**
     * Fixed when the listener is created, while the item itself is looked up in adapter.items only
     * at click time.
     */
    public final int position;

    public ItemClickListener3(int i, int i2, Object obj) {
        this.kind = i;
        this.position = i2;
        this.holder = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ReceiptItemAdapter adapter = (ReceiptItemAdapter) this.holder;
                HeaderSink receiptFormView = adapter.listener;
                // With no listener set, the click is ignored.
                if (receiptFormView != null) {
                    receiptFormView.synStream(false, true, this.position, adapter.items.get(this.position));
                    return;
                }
                return;
            }
            case 1: {
                ReceiptItemAdapter adapter = (ReceiptItemAdapter) this.holder;
                HeaderSink receiptFormView = adapter.listener;
                if (receiptFormView != null) {
                    receiptFormView.synStream(false, false, this.position, adapter.items.get(this.position));
                    return;
                }
                return;
            }
            default:
                throw null;
        }
    }


}
