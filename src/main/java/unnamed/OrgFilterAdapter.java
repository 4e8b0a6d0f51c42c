/*
 * Grid adapter for organisation ticks. Each row shows the organisation's name and a checkbox
 * tinted with the stored theme colour, checked from the item's selected flag. Changing a box
 * writes the flag back into the shared item and builds a FilterModel from the tick state and the
 * organisation's pk. That model is kept as selectedFilter and passed to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.List;

/**
 * The organisations of the feed filter's grid, at most six (the rest are on FilterByOrgActivity's
 * "see all" list); a tick is kept on the item and reported to the listener.
 */
public class OrgFilterAdapter extends BaseAdapter {
    public final Activity activity;
    public List<OrgListResponse.OrgItem> items;
    public FilterModel selectedFilter;
    public final OrgFilterListener listener;

    public OrgFilterAdapter(Activity activity, List<OrgListResponse.OrgItem> items, FilterModel selectedFilter,
                            OrgFilterListener listener) {
        this.activity = activity;
        this.items = items;
        this.selectedFilter = selectedFilter;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The grid is capped at six rows, so positions 6 and above are never bound even when items
        // holds more.
        return Math.min(items.size(), 6);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).pk;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_org, parent, false);
        OrgListResponse.OrgItem org = items.get(position);
        ((TextView) row.findViewById(R.id.tv_org_name)).setText(org.name);
        CheckBox checkBox = row.findViewById(R.id.cb_org);
        // The stored colour string must be a format Color.parseColor accepts, such as "#RRGGBB";
        // anything else throws.
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(SharedDatabase.getInstance(activity).getThemeColor())));
        checkBox.setChecked(org.selected);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The flag lives on the item object, so the tick survives rebinding and is seen by
            // anything else holding the same list.
            org.selected = checked;
            // A new model is built on each change, so selectedFilter reflects only the last box
            // touched, ticked or unticked, not the full set of ticks.
            selectedFilter = new FilterModel(checked, "", String.valueOf(org.pk));
            listener.onOrgSelected(selectedFilter);
        });
        return row;
    }

    public interface OrgFilterListener {
        void onOrgSelected(FilterModel filterModel);
    }
}
