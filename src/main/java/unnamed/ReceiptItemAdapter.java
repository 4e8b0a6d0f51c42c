/*
 * Binds a list of receipt line items to rows showing category, brand, quantity and price, with
 * edit and cancel icons. Each row's two buttons get an ItemClickListener3 built from an action
 * code (0 on edit, 1 on cancel), the row position and this adapter. Two flags control the buttons.
 * showActions is fixed at construction and hides both buttons when false. cancelHidden can change
 * later and hides only cancel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ReceiptItemAdapter extends RecyclerView.Adapter {
    public final ArrayList<ReceiptItem> items;
    public final Context context;
    public final HeaderSink listener;
    public final boolean showActions;
    /**
     * Read on every bind, so a change shows only on rows bound after it, for example after
     * notifyDataSetChanged.
     */
    public boolean cancelHidden;

    public ReceiptItemAdapter(Context _context, ArrayList<ReceiptItem> items, HeaderSink listener, boolean showActions) {
        super();
        // Kotlin null checks; passing null as the value makes checkNotNullParameter throw, naming
        // the parameter.
        if (_context == null) {
            Intrinsics.checkNotNullParameter(null, "mContext");
        }

        if (items == null) {
            Intrinsics.checkNotNullParameter(null, "items");
        }

        this.context = _context;
        this.items = items;
        this.listener = listener;
        this.showActions = showActions;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
        }

        ReceiptItemAdapter.ItemViewHolder holder = (ReceiptItemAdapter.ItemViewHolder) rawHolder;
        Object item = this.items.get(position);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        ReceiptItem receiptItem = (ReceiptItem) item;
        holder.titleView.setText(receiptItem.brandCategoryName);
        holder.subtitleView.setText(receiptItem.brand);

        // Quantity is put into the localized quantity template; a %s or %d placeholder receives
        // receiptItem.units.
        Object[] args = new Object[]{receiptItem.units};
        String format = this.context.getString(R.string.quantitiy_title);
        Intrinsics.checkNotNullExpressionValue(format, "mContext.getString(R.string.quantitiy_title)");
        String quantityText = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(quantityText, "java.lang.String.format(format, *args)");
        holder.qtyView.setText(quantityText);
        Double price = receiptItem.amount;
        // With no amount the price is blank; otherwise the raw double is printed, so 12.5 shows as
        // "12.5" and 3 as "3.0".
        if (price != null) {
            holder.priceView.setText(String.valueOf(price.doubleValue()));
        } else {
            holder.priceView.setText("");
        }

        if (this.cancelHidden) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            holder.cancelButton.setVisibility(8);
        } else {
            holder.cancelButton.setVisibility(0);
        }

        // Listeners are replaced on every bind, so a recycled row always carries its current
        // position.
        holder.editButton.setOnClickListener(new ItemClickListener3(0, position, this));
        holder.cancelButton.setOnClickListener(new ItemClickListener3(1, position, this));
        // Runs after the cancelHidden branch, so with actions off both buttons stay gone whatever
        // cancelHidden holds.
        if (!this.showActions) {
            holder.editButton.setVisibility(8);
            holder.cancelButton.setVisibility(8);
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rawParent, int viewType) {
        if (rawParent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
        }

        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View receiptItem = StringUtils2.inflate(rawParent, R.layout.item_ledvance_receipt, rawParent, false);
        Intrinsics.checkNotNullExpressionValue(receiptItem, "receiptItem");
        return new ReceiptItemAdapter.ItemViewHolder(receiptItem);
    }

    /**
     * Finds the six row views once per inflated row so that binding does not search the view tree
     * again; each lookup throws at once if the layout lacks that id.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView qtyView;
        public final TextView priceView;
        public final ImageView editButton;
        public final ImageView cancelButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            View view = itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) view;
            view = itemView.findViewById(R.id.tvSubTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvSubTitle)");
            this.subtitleView = (TextView) view;
            view = itemView.findViewById(R.id.tvQty);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvQty)");
            this.qtyView = (TextView) view;
            view = itemView.findViewById(R.id.tvPrice);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvPrice)");
            this.priceView = (TextView) view;
            view = itemView.findViewById(R.id.ivEdit);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivEdit)");
            this.editButton = (ImageView) view;
            view = itemView.findViewById(R.id.ivCancel);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivCancel)");
            this.cancelButton = (ImageView) view;
        }
    }
}
