/*
 * Subclass of the community photo grid that only changes its data source to the organizer's photos
 * and returns 1 from photoList.
 */
package unnamed;

import java.util.ArrayList;

/** The gallery's organizer tab: the photos the event's organizer posted, in the community tab's grid. */
public class OrganizerPhotosFragment extends AllEventPhotosFragment {
    @Override
    public ArrayList<EventImage> photos() {
        return listener.getOrganizerPhotos();
    }

    @Override
    public int photoList() {
        return 1;
    }
}
