/*
 * Generic recycler adapter that holds a mutable item list, binds each item to a BaseItemViewHolder
 * and drives each holder's lifecycle. A holder is started when its view attaches to the window and
 * stopped when it detaches. The owning lifecycle's start, stop and destroy are forwarded to the
 * holders currently shown. The RecyclerView is remembered only between attach and detach, and it
 * is the only source of the shown holders.
 */
package utils.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemViewHolder;

/**
 * A list of rows that have a view model and a lifecycle of their own (BaseItemViewHolder): each row
 * binds its item, runs while it is on screen and stops with it, and the rows on screen follow the
 * screen's lifecycle (stopped and destroyed with it).
 */
public abstract class BaseAdapter<T, VH extends BaseItemViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The caller's list is kept rather than copied, so addItems and setItems also change the list
     * that was passed in.
     */
    protected final ArrayList<T> items;
    /**
     * Set only while the adapter is attached to a list; when null, lifecycle forwarding reaches no
     * holders.
     */
    private RecyclerView recyclerView;

    public BaseAdapter(Lifecycle lifecycle, ArrayList<T> items) {
        this.items = items;
        // Registered for the adapter's whole life; no matching removeObserver appears here.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                for (VH holder : shownHolders()) {
                    holder.onStart();
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                for (VH holder : shownHolders()) {
                    holder.onStop();
                }
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                for (VH holder : shownHolders()) {
                    holder.onDestroy();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<VH> shownHolders() {
        List<VH> holders = new ArrayList<>();
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                // Only child views currently laid out are visited, so recycled holders get no
                // forwarded calls; the cast assumes every child was created by this adapter.
                holders.add((VH) recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
            }
        }
        return holders;
    }

    /** Appends a page of items. */
    public void addItems(List<T> newItems) {
        // The start index is captured before appending: 10 items plus a page of 5 notifies
        // positions 10 to 14.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Replaces the items. */
    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        // This is a full refresh that rebinds every row, unlike the range insert in addItems.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Every bind passes the item together with its current position.
        holder.bind(items.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        // Paired with onStop below, so a holder starts each time it scrolls into view and stops
        // when it leaves.
        holder.onStart();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onStop();
    }
}
