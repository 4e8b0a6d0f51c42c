/*
 * One adapter serves two lists by checking each item's runtime type. A FacilityItem row shows only
 * its title and hides the address. Any other item is cast to Facility and shows its name above its
 * addresses. Rows are recycled, so each branch sets the address visibility explicitly.
 */
package unnamed;

import activity.facilitychecking.FacilityCheckinDetailView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The rows of the facility check-in lists: categories (FacilityItem: a tap opens the category's
 * facilities through FacilityClickListener) and facilities (Facility: a tap opens its detail, where
 * the user checks in).
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.FacilityHolder> {
    public final Context context;
    /**
     * Must hold only FacilityItem or Facility objects. Anything that is not a FacilityItem is cast
     * to Facility when bound.
     */
    public final List<?> items;

    public FacilityAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FacilityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FacilityHolder(LayoutInflater.from(context).inflate(R.layout.row_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(FacilityHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof FacilityItem) {
            holder.name.setText(((FacilityItem) item).title);
            holder.address.setVisibility(View.GONE);
            // A new listener is attached on every bind, so a recycled row always refers to the
            // category it currently shows.
            holder.itemView.setOnClickListener(new FacilityClickListener(this, (FacilityItem) item));
        } else {
            Facility facility = (Facility) item;
            holder.name.setText(facility.name);
            StringBuilder addresses = new StringBuilder();
            for (Facility.Location location : facility.locations) {
                // A newline goes only between addresses. Locations at "A" and "B" give "A\nB", a
                // single location gives just its address, and no locations give an empty text.
                addresses.append(addresses.length() == 0 ? "" : "\n").append(location.address);
            }
            holder.address.setText(addresses);
            holder.address.setVisibility(View.VISIBLE);
            // The facility's pk travels as the int extra "pk" to FacilityCheckinDetailView.
            holder.itemView.setOnClickListener(v -> context.startActivity(
                    new Intent(context, FacilityCheckinDetailView.class).putExtra("pk", facility.pk)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FacilityHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView address;

        public FacilityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_facility_name);
            address = itemView.findViewById(R.id.tv_facility_address);
        }
    }
}
