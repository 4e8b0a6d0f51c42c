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

/**
 * The gallery's organizer tab: the photos the event's organizer posted, as the community tab's grid.
 */
public class OrganizerPhotosFragment extends BaseFragment2 {
    public Context context;

    public EventPhotosListener listener;
    public ArrayList<EventImage> events;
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
        // The adapter and the touch callbacks share this list, so positions index the same items.
        this.events = listener.getOrganizerPhotos();

        RecyclerView rvEventPhotos = (RecyclerView) v.findViewById(R.id.rvEventImages);
        rvEventPhotos.setLayoutManager(new GridLayoutManager(this.context, 4));
        rvEventPhotos.addItemDecoration(new GridSpacingDecoration(4, 10, false));

        this.adapter = new SeeAllAdapter(this.context, this.events);
        rvEventPhotos.setAdapter(this.adapter);

        // Recreated with each view, so any selection is lost when the view is rebuilt.
        this.selectedEvents = new ArrayList<>();

        rvEventPhotos.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, rvEventPhotos, new RecyclerItemTouchListener.ItemTouchCallback() {
            public void onItemClick(View view, int pos) {
                // With nothing selected, a tap opens the photo instead of toggling it.
                if (OrganizerPhotosFragment.this.selectedEvents.size() <= 0) {
                    OrganizerPhotosFragment.this.listener.onPhotoClicked(pos, 1);
                } else {
                    EventImage event = OrganizerPhotosFragment.this.events.get(pos);

                    // Unselectable items are never added, though an item already selected can
                    // always be deselected.
                    if (!event.isSelected && event.isSelectable) {
                        event.isSelected = true;
                        OrganizerPhotosFragment.this.selectedEvents.add(event);
                    } else if (event.isSelected) {
                        event.isSelected = false;
                        OrganizerPhotosFragment.this.selectedEvents.remove(event);
                    }

                    // Reports false with a count of 0 once the last item is deselected, letting
                    // the host leave selection mode.
                    if (OrganizerPhotosFragment.this.selectedEvents.size() == 0) {
                        OrganizerPhotosFragment.this.listener.onSelectionChanged(false, 0, OrganizerPhotosFragment.this.selectedEvents);
                    } else {
                        OrganizerPhotosFragment.this.listener.onSelectionChanged(true, OrganizerPhotosFragment.this.selectedEvents.size(), OrganizerPhotosFragment.this.selectedEvents);
                    }

                    OrganizerPhotosFragment.this.adapter.notifyDataSetChanged();
                }
            }

            public void onItemLongClick(View view, int pos) {
                // Long press only starts a selection; it is ignored while a selection is already
                // active.
                if (OrganizerPhotosFragment.this.selectedEvents.size() == 0) {
                    EventImage event = OrganizerPhotosFragment.this.events.get(pos);

                    if (event.isSelectable) {
                        event.isSelected = true;
                        OrganizerPhotosFragment.this.selectedEvents.add(event);
                        OrganizerPhotosFragment.this.adapter.notifyDataSetChanged();
                        OrganizerPhotosFragment.this.listener.onSelectionChanged(true, OrganizerPhotosFragment.this.selectedEvents.size(), OrganizerPhotosFragment.this.selectedEvents);
                    }
                }

            }
        }));
        return v;
    }
}
