/*
 * Tests that reach the month calendar from a section of the home dashboard, then open an
 * announcement or a colleague's greeting from its rows. openFromHome sets the organisation's
 * cerraRewards flag, signs in, and finds the section's button in whichever dashboard fragment that
 * mode shows. It then waits until the calendar holds the expected number of rows. openGreeting
 * first gives user 103 a birthday today, so the greetings calendar has two rows: a work
 * anniversary at row 0 and the birthday at row 1. The wish tests then check the notification
 * stored for user 103, or that nothing was stored.
 */
package activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activity.userprofile.MainActivity;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.EventsArea;
import server.NotificationArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.CalendarMonthFragment;
import unnamed.HomeFragment;
import unnamed.RewardsDashboardAdapter;

/** Announcements and greetings, opened from their sections of the home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthTest extends ServerTest {

    /**
     * Opens the month calendar from a section's button on the home dashboard (in the organisation's
     * cerra-rewards mode or not) and waits for the month's rows.
     */
    CalendarMonthFragment openFromHome(boolean cerraMode, String section, int button, int rows) {
        // The flag is set before signing in so the home screen builds the dashboard of that mode.
        server.state().organization(1).cerraRewards = cerraMode;
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        waitFor("the home", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The mode decides which child fragment tag holds the dashboard list.
        String tag = cerraMode ? "whats_happening" : "point_dashboard";
        // Both the fragment and its view must exist before its list can be read.
        waitFor("the dashboard", () -> home.getChildFragmentManager().findFragmentByTag(tag) != null
                && home.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rvDashboard);
        // The sections arrive asynchronously; the wait ends once the adapter lists the wanted
        // section.
        waitFor("the sections", () -> list.getAdapter() != null
                && ((RewardsDashboardAdapter) list.getAdapter()).items.contains(section));
        DemoLogin.layOut(list);
        // The row is found by the section's title, so the test does not depend on the order of
        // sections.
        int position = ((RewardsDashboardAdapter) list.getAdapter()).items.indexOf(section);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        waitFor("the calendar", () -> main.getSupportFragmentManager().findFragmentByTag("calendar_month") != null);
        CalendarMonthFragment calendar = (CalendarMonthFragment) main.getSupportFragmentManager().findFragmentByTag("calendar_month");
        // The caller gives the expected row count, which also shows that the month's data has
        // fully arrived.
        waitFor("the month's rows", () -> calendar.events.size() == rows);
        // Laying out the list creates the view holders the tests click.
        DemoLogin.layOut(calendar.recyclerView);
        return calendar;
    }

    @Test
    public void readsAnAnnouncementOfTheMonth() {
        // Two announcement rows in the non-cerra mode.
        CalendarMonthFragment calendar = openFromHome(false, "Announcements", R.id.btnAnnouncementViewAll, 2);
        // The newest first.
        calendar.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(calendar.getActivity());
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, open).setup().get();
        assertEquals("Benefits update", ((TextView) detail.findViewById(R.id.tvAnnouncementTitle)).getText().toString());
        // No link: the button only closes the screen.
        Button readMore = detail.findViewById(R.id.readmore);
        assertEquals("OK", readMore.getText().toString());
        readMore.performClick();
        assertTrue(detail.isFinishing());
    }

    BirthdayWishActivity openGreeting(int row) {
        // The greetings section shows a colleague whose birthday is today.
        server.state().user(103).dateOfBirth = java.time.LocalDate.now().minusYears(30).toString();
        CalendarMonthFragment calendar = openFromHome(true, "Greetings", R.id.btnMore, 2);
        calendar.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Robolectric.buildActivity(BirthdayWishActivity.class, nextStarted(calendar.getActivity())).setup().get();
    }

    @Test
    public void sendsABirthdayWishThatReachesTheColleague() {
        // Row 1 is user 103's birthday.
        BirthdayWishActivity wish = openGreeting(1);
        assertEquals("priya.nair@example.com", ((TextView) wish.findViewById(R.id.tvEmail)).getText().toString());
        wish.et_wishMsg.setText("Happy birthday, Priya!");
        wish.findViewById(R.id.sendwish_button).performClick();
        waitFor("the wish to be sent", wish::isFinishing);
        List<NotificationArea.Notification> received = NotificationArea.of(server.state(), 103);
        // The newest notification is first in the list.
        NotificationArea.Notification last = received.get(0);
        assertEquals("Happy birthday, Priya!", last.message);
        assertEquals("Birthday", last.objectType);
        // The sender is the signed-in demo user's name.
        assertEquals("Alex Tan", last.sender);
    }

    @Test
    public void anEmptyWishIsNotSentAndAnAnniversaryNamesTheYears() {
        // Row 0 is the work anniversary.
        BirthdayWishActivity wish = openGreeting(0);
        String description = ((TextView) wish.findViewById(R.id.tvDescription)).getText().toString();
        assertTrue(description, description.contains("3rd work anniversary"));
        // A wish of only spaces counts as empty: the field shows an error and no wish reaches the
        // server.
        wish.et_wishMsg.setText("   ");
        wish.findViewById(R.id.sendwish_button).performClick();
        assertEquals("Please enter your wish", wish.et_wishMsg.getError().toString());
        assertTrue(EventsArea.of(server.state()).wishes.isEmpty());
    }
}
