/*
 * Every query rebuilds a filtered list from the full facilities list this listener was given and
 * passes it to CheckInList.showFacilities. Clearing the query therefore brings back every
 * facility.
 */
package unnamed;

import activity.facilitychecking.CheckInList;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/** Filters CheckInList's facilities by name as the user types in its search field. */
public class FacilitySearchListener implements SearchView.OnQueryTextListener {
    public final CheckInList activity;
    public final List<Facility> facilities;

    public FacilitySearchListener(CheckInList activity, List<Facility> facilities) {
        this.activity = activity;
        this.facilities = facilities;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter, so pressing search gives the same result as typing.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<Facility> matching = new ArrayList<>();
        for (Facility facility : facilities) {
            // A case-insensitive substring match on the trimmed query. For example, " gym" matches
            // "City Gym", and an empty query matches every facility.
            if (facility.name.toLowerCase().contains(newText.trim().toLowerCase())) {
                matching.add(facility);
            }
        }
        CheckInList.showFacilities(activity, matching);
        return true;
    }
}
