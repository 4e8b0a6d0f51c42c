/*
 * Robolectric tests that reach the events list through the main screen's event_checkin drawer
 * entry and open an event's detail by tapping a row. They send RSVP answers to a stub server and
 * check both the server state and the on-screen refusal alerts. They also switch months through
 * the month strip. The static helpers return the opened fragment and detail screen so a test keeps
 * acting on the same instances.
 */
package activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import activity.userprofile.MainActivity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.EventsArea;
import server.StubServer;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.EventListAdapter;
import unnamed.EventsFragment;

/** Browse the events by month (drawer 3, "event_checkin"), open one, RSVP. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest extends ServerTest {

    /** Drawer 3 → the month's events. */
    static EventsFragment openEvents(StubServer server) {
        // The events are the calendar's first tab when the organisation has "What's on".
        server.state().organization(1).settings.hideWhatsOn = 1;
        // Logs in as the demo user and opens the drawer entry with that key.
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "event_checkin");
        // The fragment is swapped in asynchronously, so the container is polled until it holds the
        // events list.
        waitFor("the events", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventsFragment);
        EventsFragment events = (EventsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The stub's current month has three events, and their load is awaited.
        waitFor("this month's events", () -> events.events.size() == 3);
        return events;
    }

    /** Opens the event at this row of the month's list. */
    static EventDetailActivity openRow(EventsFragment events, int row) {
        // The rows are laid out first because findViewHolderForAdapterPosition finds only laid-out
        // rows.
        DemoLogin.layOut(events.eventsRecycler);
        RecyclerView.ViewHolder holder = events.eventsRecycler.findViewHolderForAdapterPosition(row);
        holder.itemView.performClick();
        // The detail screen is built by hand from the intent the row click started.
        Intent detail = nextStarted(events.getActivity());
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
        // A non-empty name shows that the event's details have loaded.
        waitFor("the event", () -> activity.nameText.getText().length() > 0);
        return activity;
    }

    EventsArea.Event event(int id) {
        // Maps an id to a list index by subtracting 1, so ids must be 1-based and in the same
        // order as the stub's list.
        return EventsArea.of(server.state()).events.get(id - 1);
    }

    @Test
    public void opensAnEventOfTheMonthAndAnswersTheInvitation() {
        EventsFragment events = openEvents(server);
        // Row 1 is Town hall, so the detail opened from it must match.
        assertEquals("Town hall", ((EventListAdapter) events.eventsRecycler.getAdapter()).events.get(1).title);
        EventDetailActivity detail = openRow(events, 1);
        assertEquals("Town hall", detail.nameText.getText().toString());
        assertEquals("20 points", detail.pointsText.getText().toString());
        assertEquals("You have not answered yet", detail.rsvpText.getText().toString());

        detail.goingButton.performClick();
        waitFor("the answer", () -> detail.rsvpText.getText().toString().equals("You are going"));
        // The answer is stored under the demo user's pk 101 as the string yes.
        assertEquals("yes", event(1).rsvps.get(101));
        // After answering, the going button is disabled.
        assertFalse(detail.goingButton.isEnabled());

        // The place has two addresses: one is picked before the map opens.
        detail.addressText.performClick();
        Intent pick = nextStarted(detail);
        assertEquals(MultipleAddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getStringArrayListExtra("address_array").size());
    }

    /** The showing alert's message (the call's progress dialog may show before it), or null. */
    static String refusal() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed or never-shown dialog counts as no alert; the text is read from the
        // platform's alert message view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aFullOrClosedEventRefusesTheAnswerAndAnotherMonthShowsItsEvents() {
        EventsFragment events = openEvents(server);
        EventDetailActivity full = openRow(events, 2);
        full.goingButton.performClick();
        // Row 2 is a full event, so the alert must carry the stub's FULL text and no answer may be
        // stored.
        waitFor("the refusal", () -> EventsArea.FULL.equals(refusal()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(event(2).rsvps.get(101));
        dialog.dismiss();

        EventDetailActivity closed = openRow(events, 0);
        // The closed event refuses any answer; here not going is the one tried.
        closed.notGoingButton.performClick();
        waitFor("the refusal", () -> EventsArea.CLOSED.equals(refusal()));
        // Row 0 holds event 3, so the list order differs from the id order.
        assertNull(event(3).rsvps.get(101));

        // The month strip: the next month has the hackathon.
        DemoLogin.layOut(events.monthsRecycler);
        // Position 3 of the strip is the next month, which holds a single event.
        events.monthsRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor("next month's events", () -> events.events.size() == 1 && events.events.get(0).title.equals("Hackathon"));
    }
}
