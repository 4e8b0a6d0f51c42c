/*
 * Holds an adapter and an event so that a tap forwards both, together with the tapped view, to
 * EventsAdapter.onEventClick.
 */
package unnamed;

import android.view.View;

/**
 * The click on an event card of {@link EventsAdapter}: opens the event the same way as its Learn More button.
 */
public class EventClickListener implements View.OnClickListener {
    public final EventsAdapter adapter;
    public final DashboardDataResponse.Event event;

    public EventClickListener(EventsAdapter adapter, DashboardDataResponse.Event event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        adapter.onEventClick(event, view);
    }
}
