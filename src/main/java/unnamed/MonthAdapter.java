/*
 * RecyclerView adapter that shows one PrimeMonthView for each MonthDataHolder and builds the views
 * with the owning RecyclerView's context. Binding a view stores the item's list position,
 * registers the view holder as the month view's listener, loads the item's year and month, and,
 * when the callbacks report a focus day in that month, gives it to the view to animate or redraw.
 * addDivider$default replaces the first item decoration with a solid inset divider, but only under
 * a LinearLayoutManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primedatepicker.monthview.PrimeMonthView;

import java.util.ArrayList;
import java.util.List;

public final class MonthAdapter extends RecyclerView.Adapter {
    /**
     * Each new MonthViewHolder takes the value held here when it is created, so setting this later
     * reaches only the holders created afterwards.
     */
    public PickerCallbacks callbacks;
    public final RecyclerView recyclerView;
    public List<MonthDataHolder> items = new ArrayList();

    public MonthAdapter(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    /**
     * The list is stored by reference, not copied, and the whole view is redrawn; later edits to
     * that list show only after another notify call.
     */
    public final void setItems(List<MonthDataHolder> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final MonthDataHolder getItem(int i) {
        return this.items.get(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // loads the companion; the value is not used
        Object companion = PrimeMonthView.N0;
        Context context = this.recyclerView.getContext();
        // mask 14 takes the default values for the last three arguments
        PrimeMonthView monthView = new PrimeMonthView(context, null, 0, 0, 14);
        monthView.setLayoutParams(viewGroup.getLayoutParams());
        return new MonthViewHolder(monthView, this.callbacks);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
        MonthDataHolder monthDataHolder = this.items.get(i);
        // The position is refreshed on every bind, because a recycled holder can be bound to a
        // different index.
        monthDataHolder.listPosition = i;
        monthViewHolder.view.setOnDayPickedListener(monthViewHolder);
        monthViewHolder.view.setOnMonthLabelClickListener(monthViewHolder);
        monthViewHolder.view.setOnHeightDetectListener$library_release(monthViewHolder);
        monthViewHolder.view.g(new MonthDataListener(monthViewHolder, monthDataHolder));
        monthViewHolder.view.i(monthDataHolder.year, monthDataHolder.month);
        PickerCallbacks pickerCallbacks = monthViewHolder.pickerCallbacks;
        if (pickerCallbacks != null) {
            BaseCalendar toFocusDay = pickerCallbacks.getToFocusDay();
            // Focus applies only when both the year and the month match this item, for example a
            // focus day in month 3 of year Y affects only the page for month 3 of year Y.
            if (toFocusDay != null && toFocusDay.year == monthDataHolder.year && toFocusDay.month == monthDataHolder.month) {
                PrimeMonthView view = monthViewHolder.view;
                view.z = toFocusDay;
                // When S is set the view starts its l0 animator and returns; otherwise it only
                // invalidates so it redraws with the new z.
                if (view.S) {
                    view.l0.start();
                    return;
                }
                view.invalidate();
            }
        }
    }

    // i7 is a bit mask of the arguments that take their default value
    public static void addDivider$default(MonthAdapter monthAdapter, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        if ((i7 & 1) != 0) {
            i = Color.parseColor("#BDBDBD");
        }
        if ((i7 & 2) != 0) {
            i2 = 1;
        }
        if ((i7 & 4) != 0) {
            i3 = 0;
        }
        if ((i7 & 8) != 0) {
            i4 = 0;
        }
        if ((i7 & 16) != 0) {
            i5 = 0;
        }
        if ((i7 & 32) != 0) {
            i6 = 0;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        // The drawable's intrinsic size is i2 by i2 pixels, 1 by default, in the #BDBDBD colour
        // unless a colour is given.
        gradientDrawable.setSize(i2, i2);
        gradientDrawable.setColor(i);
        // Removing decoration 0 first keeps repeated calls from stacking dividers when the divider
        // is the first decoration; under any other layout manager the old decoration is still
        // removed and nothing replaces it.
        if (monthAdapter.recyclerView.getItemDecorationCount() > 0) {
            monthAdapter.recyclerView.removeItemDecorationAt(0);
        }
        if (monthAdapter.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Following InsetDrawable's argument order, i3 to i6 are the left, top, right and
            // bottom insets, each 0 by default.
            InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, i3, i4, i5, i6);
            DividerDecoration dividerDecoration = new DividerDecoration(insetDrawable);
            monthAdapter.recyclerView.addItemDecoration(dividerDecoration);
        }
    }
}
