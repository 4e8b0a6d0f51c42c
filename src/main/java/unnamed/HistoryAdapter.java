/*
 * Binds a list of history entries into RecyclerView rows. It loads each icon with Glide and fills
 * in the category, title, date and receipt number, plus the points when the rewards flag is off.
 * The constructor reads a stored color and the rewards flag from shared preferences once, choosing
 * the preferences file by the app's package name. The list starts empty and is replaced through
 * the public items field. onBottomReachedListener must be assigned before the last row binds,
 * because binding that row notifies it so the caller can load more.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Read once at construction, defaulting to the empty string, and handed to every view holder
     * this adapter creates.
     */
    public final String dynamicColor;
    /**
     * When true, binding leaves the points text untouched.
     */
    public final boolean cerraRewards;
    /**
     * Read directly by getItemCount and onBindViewHolder; starts as an empty ArrayList.
     */
    public List<HistoryItem> items;
    /**
     * Must be set before the final position is bound, otherwise binding throws an
     * uninitialized-property exception.
     */
    public ItemClickListener5 onBottomReachedListener;
    public final Context context;

    public HistoryAdapter(Context mContext) {
        super();

        // A null context is rejected through Intrinsics, which throws before any field is
        // assigned.
        if (mContext == null) {
            Intrinsics.checkNotNullParameter(null, "mContext");
            throw null;
        } else {
            context = mContext;
            // The preferences file depends on the package of the running app.
            Context sharedContext = this.context;
            SharedPreferences preferences;
            // Only that one package reads a differently named file; every other package reads the
            // file named token.
            if (sharedContext.getApplicationContext().getPackageName().equals("org.example.partnerapp")) {
                preferences = sharedContext.getSharedPreferences("2131886199", 0);
            } else {
                preferences = sharedContext.getSharedPreferences("token", 0);
            }

            preferences.edit();
            // A missing color yields the empty string rather than null.
            String storedColor = preferences.getString("dynamic_color", "");
            String color = storedColor;
            Intrinsics.checkExpressionValueIsNotNull(color, "SharedDatabase(mContext).dynamicColor");
            dynamicColor = color;
            // The same file selection is repeated for the rewards flag, which defaults to false
            // when absent.
            Context rewardsContext = this.context;
            if (rewardsContext.getApplicationContext().getPackageName().equals("org.example.partnerapp")) {
                preferences = rewardsContext.getSharedPreferences("2131886199", 0);
            } else {
                preferences = rewardsContext.getSharedPreferences("token", 0);
            }

            preferences.edit();
            boolean cerra_rewards = preferences.getBoolean("cerra_rewards", false);
            cerraRewards = cerra_rewards;
            items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            // Binding the last index signals the end of the list; with 10 items, binding position
            // 9 calls onBottomReached(9) before the row is filled.
            if (position == this.items.size() - 1) {
                ItemClickListener5 listener = this.onBottomReachedListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOnBottomReachedListener");
                    throw null;
                }


                listener.onBottomReached(position);
            }


            HistoryItem item = this.items.get(position);

            // The icon loads asynchronously with 8-pixel rounded corners, and the launcher icon
            // shows until the image arrives.
            Glide.with(this.context).load(item.iconUrl).apply(new RequestOptions().transform(new RoundedCorners(8)).placeholder(R.mipmap.ic_launcher)).into(holder.icon);


            holder.categoryName.setText(item.categoryName);
            holder.title.setText(item.title);
            if (!this.cerraRewards) {
                holder.points.setText(item.points);
            }

            holder.date.setText(item.date);
            // Rows are recycled, so visibility is set in both branches; an empty or null receipt
            // number hides the view so an earlier row's number does not stay visible.
            if (!TextUtils.isEmpty(item.receiptNo)) {
                holder.receiptNo.setVisibility(View.VISIBLE);
                holder.receiptNo.setText(item.receiptNo);
            } else {
                holder.receiptNo.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "p0");
            throw null;
        } else {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View inflated = LayoutInflater.from(this.context).inflate(R.layout.item_history, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflated, "LayoutInflater.from(mCon….item_history, p0, false)");
            View view = inflated;
            String color = this.dynamicColor;
            return new HistoryAdapter.HistoryViewHolder(view, color);
        }
    }

    /**
     * Looks up each row's child views once, so binding does not repeat findViewById calls.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView categoryName;
        public final TextView title;
        public final TextView points;
        public final TextView date;
        public final TextView receiptNo;
        public final View itemView;



        public HistoryViewHolder(View view, String backgroundColor) {
            super(view);

            // A null color is rejected before any view lookup.
            if (backgroundColor == null) {
                Intrinsics.checkNotNullParameter(null, "backgroundColor");
                throw null;
            } else {
                this.itemView = view;
                // Each lookup is null-checked through Intrinsics, so a layout lacking one of these
                // ids fails when the holder is created rather than during binding.
                ImageView iconView = (ImageView) this.itemView.findViewById(R.id.ivIcon);
                Intrinsics.checkExpressionValueIsNotNull(iconView, "view.ivIcon");
                icon = iconView;
                AppCompatTextView categoryNameView = (AppCompatTextView) this.itemView.findViewById(R.id.tvCategoryName);
                Intrinsics.checkExpressionValueIsNotNull(categoryNameView, "view.tvCategoryName");
                categoryName = categoryNameView;
                AppCompatTextView titleView = (AppCompatTextView) this.itemView.findViewById(R.id.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(titleView, "view.tvTitle");
                title = titleView;
                AppCompatTextView pointsView = (AppCompatTextView) this.itemView.findViewById(R.id.tvPoints);
                Intrinsics.checkExpressionValueIsNotNull(pointsView, "view.tvPoints");
                points = pointsView;
                AppCompatTextView dateView = (AppCompatTextView) this.itemView.findViewById(R.id.tvDate);
                Intrinsics.checkExpressionValueIsNotNull(dateView, "view.tvDate");
                date = dateView;
                AppCompatTextView receiptNoView = (AppCompatTextView) this.itemView.findViewById(R.id.tvReceiptNo);
                Intrinsics.checkExpressionValueIsNotNull(receiptNoView, "view.tvReceiptNo");
                receiptNo = receiptNoView;
            }
        }
    }
}
