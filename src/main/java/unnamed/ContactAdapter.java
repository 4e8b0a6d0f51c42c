/*
 * Shows contact names in a RecyclerView and narrows them by a search string. The constructor makes
 * allItems and displayedItems the same list. ContactFilter builds a new list of matches from
 * allItems, and publishResults swaps that list into displayedItems, which getItemCount and
 * onBindViewHolder then read. Each bound row gets a ContactRowClickListener carrying this adapter
 * and that contact's id and name.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

/**
 * Adapter for recyclerview
 */
public class ContactAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * holder class for recyclerview item
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LinearLayout infoLayout;

        /**
         * Views are looked up once per inflated row, so binding only has to set text and a
         * listener.
         */
        public ContactViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.ll_info);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public ArrayList<SelectContactActivity.ContactEntry> allItems;
    public ArrayList<SelectContactActivity.ContactEntry> displayedItems;
    public ContactClickListener listener;

    /**
     * interface to notify about user click
     */
    public interface ContactClickListener {
        void onContactSelected(SelectContactActivity.ContactEntry entry);
    }

    /**
     * constructor
     */
    public ContactAdapter(ArrayList<SelectContactActivity.ContactEntry> items, ContactClickListener listener) {
        // Both fields point at the caller's list, so until a filter runs, any change to that list
        // shows up in both.
        displayedItems = items;
        allItems = items;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on each call, and it reads allItems when filtering runs.
        return new ContactFilter();
    }

    /** Business logic to filter our user list as per user input */
    public class ContactFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list instead of matching nothing.
            if(constraint != null && constraint.length() != 0) {

                ArrayList<SelectContactActivity.ContactEntry> newItems = new ArrayList<>();

                for (SelectContactActivity.ContactEntry entry: allItems) {
                    // This is a case-insensitive substring match on the name or the phones text,
                    // with both sides trimmed; for example, the constraint " 555 " becomes "555"
                    // and matches the phones text "+1 555 0100".
                    if(entry.displayName.toUpperCase().trim().contains(constraint.toString().toUpperCase().trim()) || entry.phones.toUpperCase().trim().contains(constraint.toString().toUpperCase().trim())) {
                        newItems.add(entry);
                    }
                }
                results.values = newItems;
                results.count = newItems.size();
            }
            else {
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is replaced as a whole while allItems is left untouched, so a later
            // empty constraint brings every contact back.
            displayedItems = (ArrayList<SelectContactActivity.ContactEntry>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContactViewHolder instances.
        ContactViewHolder myHolder = (ContactViewHolder) holder;

        String name = displayedItems.get(position).displayName;
        String id = displayedItems.get(position).id;

        myHolder.nameView.setText(name);
		
		// A new listener is attached on every bind, so a recycled row never keeps the previous
		// contact's id and name.
		myHolder.infoLayout.setOnClickListener(new ContactRowClickListener(this, id, name));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_name, parent, false);
        return new ContactViewHolder(view);
    }
}
