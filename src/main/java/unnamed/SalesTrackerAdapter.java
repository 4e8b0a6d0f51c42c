/*
 * Shows sales campaigns as RecyclerView rows, one per Campaign in the list. onCreateViewHolder
 * inflates the row through StringUtils2.inflate, and SalesViewHolder finds its views.
 * onBindViewHolder writes the title and the target and sold counts, adds a check icon when the
 * target is met, and shows the campaign's date range. Dates arrive as yyyy-MM-dd strings and are
 * displayed as dd MMM yyyy.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SalesTrackerAdapter extends RecyclerView.Adapter {

        public List<DashboardDataResponse.Campaign> items;
        /**
         * Both formats use English, so month names do not depend on the device locale.
         */
        public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        public SalesTrackerAdapter(List<DashboardDataResponse.Campaign> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SalesViewHolder holder = (SalesViewHolder) viewHolder;
            DashboardDataResponse.Campaign product = items.get(position);
            int target = product.target;
            int soldUnits = product.soldQuantity;

            holder.productName.setText(product.title);
            holder.targetUnits.setText(String.valueOf(target));
            holder.unitsSold.setText(String.valueOf(soldUnits));
            // Meeting the target exactly counts: a target of 10 with 10 sold shows the icon, and
            // so does a target of 0. The else branch clears the icon because a recycled holder may
            // still carry it from another row.
            if (soldUnits >= target) {

                holder.unitsGreenBg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.targetcheckbox, 0, 0, 0);

            } else {
                holder.unitsGreenBg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            Date startD;
            Date endD;
            try {
                startD = isoDateFormat.parse(product.startDate);
                endD = isoDateFormat.parse(product.endDate);
                // Shown as "start - end"; if either date fails to parse the text is not set, so
                // the row keeps whatever dateText held before.
                holder.dateText.setText(String.format("%s - %s", displayDateFormat.format(startD), displayDateFormat.format(endD)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = StringUtils2.inflate(parent, R.layout.row_sales_traker, parent, false);
            return new SalesViewHolder(view);
        }


        public static class SalesViewHolder extends RecyclerView.ViewHolder {
            public TextView productName, dateText, targetUnits, unitsSold;
            public TextView unitsGreenBg;

            public SalesViewHolder(View itemView) {
                super(itemView);
                productName = itemView.findViewById(R.id.tv_product_name);
                dateText = itemView.findViewById(R.id.tv_date);
                targetUnits = itemView.findViewById(R.id.tv_target_units);
                unitsSold = itemView.findViewById(R.id.tv_units_sold);
                unitsGreenBg = itemView.findViewById(R.id.tv_units_green_bg);
            }
        }
}
