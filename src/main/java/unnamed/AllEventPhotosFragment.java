/*
 * Shows event photos in a four-column grid and lets the user either open a photo or build a
 * multi-selection. The host context is captured in onAttach as the listener. It supplies the photo
 * list through photos() and receives open requests and selection changes, so onAttach must run
 * before onCreateView. While nothing is selected, a tap opens a photo. A long press on a
 * selectable photo starts selection, after which taps toggle photos in and out of selectedEvents,
 * and each photo's isSelected flag is kept in step with that list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class AllEventPhotosFragment extends BaseFragment2 {
    public Context context;

    public EventPhotosListener listener;
    public ArrayList<EventImage> events;
    /**
     * Photos in the order they were chosen; whether it is empty decides whether a tap opens or
     * toggles.
     */
    public ArrayList<EventImage> selectedEvents;
    public SeeAllAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach((Context) context);

        this.context = context;
        // The host context must implement EventPhotosListener, or this cast throws ClassCastException.
        this.listener = (EventPhotosListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View v = inflater.inflate(R.layout.fragment_all_event_photos, container, false);
        // Read through the listener, so onAttach must already have run; the adapter gets this same
        // list, so flag changes on its items show once notifyDataSetChanged is called.
        this.events = photos();

        RecyclerView rvEventPhotos = (RecyclerView) v.findViewById(R.id.rvEventImages);
        rvEventPhotos.setLayoutManager(new GridLayoutManager(this.context, 4));
        // The span count of 4 matches the layout manager's four columns.
        rvEventPhotos.addItemDecoration(new GridSpacingDecoration(4, 10, false));

        this.adapter = new SeeAllAdapter(this.context, this.events);
        rvEventPhotos.setAdapter(this.adapter);

        this.selectedEvents = new ArrayList<>();

        rvEventPhotos.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, rvEventPhotos, new RecyclerItemTouchListener.ItemTouchCallback() {
            public void onItemClick(View view, int pos) {
                // Selection mode lasts only while at least one photo is selected; otherwise the
                // tap opens the photo at pos from the list photoList() names.
                if (AllEventPhotosFragment.this.selectedEvents.size() <= 0) {
                    AllEventPhotosFragment.this.listener.onPhotoClicked(pos, photoList());
                } else {
                    EventImage event = AllEventPhotosFragment.this.events.get(pos);

                    // A photo that is not selectable can't be added, but one already selected can
                    // still be removed. Example: with one photo selected, tapping it empties the
                    // list and reports (false, 0), which ends selection mode.
                    if (!event.isSelected && event.isSelectable) {
                        event.isSelected = true;
                        AllEventPhotosFragment.this.selectedEvents.add(event);
                    } else if (event.isSelected) {
                        event.isSelected = false;
                        AllEventPhotosFragment.this.selectedEvents.remove(event);
                    }

                    if (AllEventPhotosFragment.this.selectedEvents.size() == 0) {
                        AllEventPhotosFragment.this.listener.onSelectionChanged(false, 0, AllEventPhotosFragment.this.selectedEvents);
                    } else {
                        AllEventPhotosFragment.this.listener.onSelectionChanged(true, AllEventPhotosFragment.this.selectedEvents.size(), AllEventPhotosFragment.this.selectedEvents);
                    }

                    AllEventPhotosFragment.this.adapter.notifyDataSetChanged();
                }
            }

            public void onItemLongClick(View view, int pos) {
                // A long press only starts a selection; once anything is selected, long presses do
                // nothing and taps toggle instead.
                if (AllEventPhotosFragment.this.selectedEvents.size() == 0) {
                    EventImage event = AllEventPhotosFragment.this.events.get(pos);

                    if (event.isSelectable) {
                        event.isSelected = true;
                        AllEventPhotosFragment.this.selectedEvents.add(event);
                        AllEventPhotosFragment.this.adapter.notifyDataSetChanged();
                        AllEventPhotosFragment.this.listener.onSelectionChanged(true, AllEventPhotosFragment.this.selectedEvents.size(), AllEventPhotosFragment.this.selectedEvents);
                    }
                }

            }
        }));
        return v;
    }

    /** The photos of this tab: the community's (the other tabs of the gallery override it). */
    public ArrayList<EventImage> photos() {
        return listener.getUserPhotos();
    }

    /** The list a tapped photo is opened from (onPhotoClicked): 0 users' photos, 1 the organizer's. */
    public int photoList() {
        return 0;
    }
}
