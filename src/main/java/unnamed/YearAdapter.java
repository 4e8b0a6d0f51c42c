/*
 * RecyclerView adapter that shows the strings in months as single text rows, one of them
 * highlighted as the selection. Tapping a row passes its string to the YearSelectListener, then
 * moves the highlight there and rebinds every row. selectedPosition starts at 0, so the first row
 * is highlighted until another is chosen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class YearAdapter extends RecyclerView.Adapter {
    public ArrayList<String> months;
    public int selectedPosition;
    public YearSelectListener listener;

    public YearAdapter(Context context, ArrayList<String> months, YearSelectListener listener) {
        this.months = months;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn in the same pass.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        monthViewHolder.label.setText(months.get(position));
        // Both branches set the text color and the background, so a recycled row never keeps the
        // highlight of its previous position.
        if (position == selectedPosition) {
            monthViewHolder.label.setTextColor(Color.parseColor("#3e3e3e"));
            monthViewHolder.label.setBackgroundResource(R.drawable.selected_month_bg);
        } else {
            monthViewHolder.label.setTextColor(Color.parseColor("#a5a5a5"));
            monthViewHolder.label.setBackgroundColor(Color.TRANSPARENT);
        }

        monthViewHolder.label.setOnClickListener(view ->
        {
            // The position is read when the click happens, not captured at bind time, so the row
            // reports its current place even after the list has changed.
            listener.onYearSelected(months.get(monthViewHolder.getAdapterPosition()));
            setSelectedPosition(monthViewHolder.getAdapterPosition());
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_year, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new MonthViewHolder(view);
        return viewHolder;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public MonthViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
