/*
 * Click listener for one tag row: on click it passes the captured TagItem to the listener held by
 * the holder's adapter.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener7 implements View.OnClickListener {

    public final TagAdapter.ItemHolder holder;
    public final TagItem item;

    public ItemClickListener7(TagAdapter.ItemHolder itemHolder, TagItem tagItem) {
        this.holder = itemHolder;
        this.item = tagItem;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.listener.onTagClick(this.item);
    }
}
