/*
 * Adapter for the month strip, reusing YearAdapter's row holder and the row_year layout. Each
 * WeekItem supplies a title to show and a date to report. The row at selectedItemPosition gets
 * dark text on the selected background, and the other rows get grey text on a clear background. A
 * tap moves the selection, redraws all rows and passes that month's date to the
 * YearSelectListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * The events screen's month strip: one label per month, the selected one highlighted; a tap tells
 * the listener the month's first day (yyyy-MM-dd).
 */
public class MonthListAdapter extends RecyclerView.Adapter<YearAdapter.MonthViewHolder> {
    public Context context;
    public ArrayList<WeekItem> months;
    public YearSelectListener listener;
    /**
     * This starts at 0, so the first month is highlighted until another is tapped.
     */
    public int selectedItemPosition;

    public MonthListAdapter(Context context, ArrayList<WeekItem> months, YearSelectListener listener) {
        this.context = context;
        this.months = months;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public YearAdapter.MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearAdapter.MonthViewHolder(LayoutInflater.from(context).inflate(R.layout.row_year, parent, false));
    }

    @Override
    public void onBindViewHolder(YearAdapter.MonthViewHolder holder, int position) {
        holder.label.setText(months.get(position).title);
        // Both branches set the colour and the background, because recycled rows carry the
        // previous row's styling.
        if (position == selectedItemPosition) {
            holder.label.setTextColor(Color.parseColor("#3e3e3e"));
            holder.label.setBackgroundResource(R.drawable.selected_month_bg);
        } else {
            holder.label.setTextColor(Color.parseColor("#a5a5a5"));
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.label.setOnClickListener(view -> {
            selectedItemPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The listener is called without a null check, so the constructor must receive one.
            listener.onYearSelected(months.get(selectedItemPosition).date);
        });
    }
}
