/*
 * Lists filter ranges as single-choice radio rows, tinted with the theme color stored in
 * SharedDatabase. The adapter starts empty and shows rows only once filterRanges is given a list;
 * selectedIndex marks the one row drawn checked on each bind. Each row's click is handed to a
 * FilterClickListener built from this adapter, the holder and that row's range. The listener field
 * holds an OnRangeSelectedListener that takes a string and an index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.Collections;
import java.util.List;

public final class FeedRangeAdapter extends RecyclerView.Adapter {

    public OnRangeSelectedListener listener;

    public final Context context;

    /**
     * When true, each bind first clears the radio before the selectedIndex check sets its state
     * again.
     */
    public boolean uncheckOnBind;

    /**
     * Position of the checked row; a value outside 0 to size minus one leaves every row unchecked.
     */
    public int selectedIndex;

    public List<FilterRange> filterRanges;

    @Override
    public int getItemCount() {
        return this.filterRanges.size();
    }

    public FeedRangeAdapter(Context context, boolean bool, int n) {
        this.context = context;
        this.uncheckOnBind = bool;
        this.selectedIndex = n;
        // An immutable empty list, so getItemCount is 0 until the field is given a real list.
        this.filterRanges = Collections.emptyList();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        FilterRangeViewHolder viewHolder = (FilterRangeViewHolder) holder;
        // A null holder ends in a NullPointerException, from the Kotlin null check or from the
        // throw null after it.
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        final FilterRange filterRange = this.filterRanges.get(n);
        viewHolder.radioButton.setText(filterRange.feedRangeType);
        SharedDatabase sharedDatabase = SharedDatabase.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(sharedDatabase, "SharedDatabase.getInstance(mContext)");

        // The theme color must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
        // binding throws IllegalArgumentException.
        String color = sharedDatabase.getThemeColor();
        // Before API 21 the platform setter for button tint is absent, so the compat helper
        // applies the tint.
        if (Build.VERSION.SDK_INT < 21)
            CompoundButtonCompat.setButtonTintList(viewHolder.radioButton, ColorStateList.valueOf(Color.parseColor(color)));
        else
            viewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));

        if (this.uncheckOnBind)
            viewHolder.radioButton.setChecked(false);
        // Only the row whose position equals selectedIndex is checked, so recycled rows never keep
        // an old check.
        viewHolder.radioButton.setChecked(this.selectedIndex == n);
        // A new listener is set on each bind so a recycled holder always points at its current
        // range.
        viewHolder.radioButton.setOnClickListener(new FilterClickListener(this, viewHolder, filterRange));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {

        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(null, "viewGroup");
            throw null;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_filter_feed_range, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(view…_range, viewGroup, false)");
        return new FilterRangeViewHolder(view);
    }

    public static interface OnRangeSelectedListener {
        public void onRangeSelected(String string, int i);
    }

    public static final class FilterRangeViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;

        public FilterRangeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.rbFilterFeedRange);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.rbFilterFeedRange)");
            this.radioButton = (RadioButton) findViewById;
        }
    }
}
