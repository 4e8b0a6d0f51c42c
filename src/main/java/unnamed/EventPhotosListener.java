/*
 * The host owns the organizer list, the all-photos list and the user list. Tabs read them through
 * the getters rather than holding their own copies.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the photo tabs ask of the gallery screen that hosts them: its lists, a tapped photo
 * (position and tab) and the selection made in a grid.
 */
public interface EventPhotosListener {
    void onSelectionChanged(boolean canSelect, int selectedCount, ArrayList<EventImage> photos);

    ArrayList<EventImage> getOrganizerPhotos();

    ArrayList<EventImage> getAllPhotos();

    ArrayList<EventImage> getUserPhotos();

    void onPhotoClicked(int position, int tab);
}
