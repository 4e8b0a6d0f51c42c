/*
 * Backs a RecyclerView with the current list of an AsyncListDiffer that is created on first
 * access; item count and binding both read that list, so they change only when the differ
 * publishes a new one. The concrete adapter must be a DefaultDiffListAdapter, because the differ's
 * diff callback and every holder's configuration are read from that subclass. Holders are chosen
 * by view type and share one inflater built from the first parent seen.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DiffListAdapter<DH, VH extends DiffListAdapter.ItemViewHolder> extends RecyclerView.Adapter {
    /**
     * Read when each holder is created, so setting it later does not reach holders that already
     * exist.
     */
    public OnItemClickListener onItemClickListener;
    public SingleArgFunction<? super Integer, ? extends View> inflater;
    public final LazyValue differLazy;

    public DiffListAdapter() {
        // Creates the differ on first use with the concrete adapter's item callback
        final class DifferInitializer extends LambdaBase implements NoArgFunction<AsyncListDiffer<DH>> {
            @Override
            public AsyncListDiffer<DH> invoke() {
                // Throws ClassCastException on the first getDiffer call unless this adapter is a
                // DefaultDiffListAdapter.
                return new AsyncListDiffer<>(DiffListAdapter.this, ((DefaultDiffListAdapter) DiffListAdapter.this).diffCallback);
            }

            public DifferInitializer() {
                super(0);
            }
        }
        // Deferring the differ lets diffCallback be read after the subclass constructor has
        // assigned it, rather than while this constructor is still running.
        differLazy = CommonUtils.lazy(new DifferInitializer());
    }

    @Override
    public int getItemCount() {
        return getDiffer().getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // A null holder fails the Kotlin parameter check, which throws.
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        int itemCount = getItemCount();
        // Out-of-range positions bind nothing; with 3 items, position 3 or -1 leaves the holder's
        // views unchanged.
        if (i >= 0 && itemCount > i) {
            viewHolder.bind(getDiffer().getCurrentList().get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Built once from the first parent seen and reused for every later parent and view type.
        if (this.inflater == null) {
            this.inflater = new ParentInflater(viewGroup);
        }
        SingleArgFunction<? super Integer, ? extends View> inflater = this.inflater;
        if (inflater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inflater");
            throw null;
        }
        DefaultDiffListAdapter adapter = (DefaultDiffListAdapter) this;
        ItemViewHolder viewHolder;
        // View type 0 uses the single item holder, 1 the multi item holder
        if (i != 0) {
            // Any view type other than 0 or 1 ends in throwNpe.
            if (i != 1) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only the multi holder also takes multiConfig.
            viewHolder = new MultiListItemViewHolder(inflater, adapter.primaryConfig, adapter.multiConfig, adapter.bindConfig,
                    adapter.styleConfig, adapter.eventConfig, adapter.extraConfig, adapter.hostConfig);
        } else {
            viewHolder = new SingleListItemViewHolder(inflater, adapter.primaryConfig, adapter.bindConfig, adapter.styleConfig,
                    adapter.eventConfig, adapter.extraConfig, adapter.hostConfig);
        }
        OnItemClickListener listener = onItemClickListener;
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickForwarder(listener, this, viewHolder));
        }
        return viewHolder;
    }

    public final AsyncListDiffer<DH> getDiffer() {
        return (AsyncListDiffer) differLazy.getValue();
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract <DH> void bind(DH model);
    }
}
