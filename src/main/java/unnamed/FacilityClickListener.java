/*
 * Opens the check-in list for the clicked facility item. It passes the item's pk and title, sets
 * near_by_facility to false, and starts the screen from the adapter's context.
 */
package unnamed;

import activity.facilitychecking.CheckInList;

import android.content.Intent;
import android.view.View;

public class FacilityClickListener implements View.OnClickListener {
    public final FacilityAdapter holder;
    public final FacilityItem item;

    public FacilityClickListener(FacilityAdapter holder, FacilityItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent nextScreenUsers = new Intent(holder.context, CheckInList.class);
        nextScreenUsers.putExtra("pk", item.pk);
        nextScreenUsers.putExtra("title", item.title);
        nextScreenUsers.putExtra("near_by_facility", false);
        holder.context.startActivity(nextScreenUsers);
    }
}
