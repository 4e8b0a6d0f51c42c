/*
 * Fills the grid by asking the inherited listener for all photos, every time photos() is called.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The gallery's first tab: every photo of the event (user photos, then the organizer's), in the
 * community tab's grid.
 */
public class AllPhotosTabFragment extends AllEventPhotosFragment {
    @Override
    public ArrayList<EventImage> photos() {
        return listener.getAllPhotos();
    }
}
