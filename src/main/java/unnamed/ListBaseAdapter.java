/*
 * The count and the items come straight from the held list, so changes to it appear after
 * notifyDataSetChanged.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** A spinner or list adapter over a list of items; subclasses make the rows. */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public final List<T> items;

    public ListBaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when items are inserted or removed.
        return position;
    }
}
