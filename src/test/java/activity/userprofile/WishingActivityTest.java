/*
 * Reaches the wishing screen the way a user would. It logs the demo user into the main screen in
 * cerra-rewards mode, waits for the home fragment and its "What's happening" child, lays out the
 * dashboard list and the greetings list nested in it, and then clicks a card. The tests first set
 * birthdays and wedding dates on server users, because the greetings cards are built from those
 * dates relative to today.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import dashboard.WhatsHappeningFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.EventsArea;
import server.NotificationArea;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.HomeFragment;

/** A greeting card of today's "What's happening" list opens the wishing screen. */
@RunWith(RobolectricTestRunner.class)
public class WishingActivityTest extends ServerTest {

    /** The demo user's "What's happening"; its greetings card at this position opens the wishing screen. */
    WishingActivity openWishing(int card) {
        // Cerra-rewards mode makes the home show "What's happening", which holds the greetings
        // section.
        server.state().organization(1).cerraRewards = true;
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        waitFor("the home", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("what's happening", () -> home.getChildFragmentManager().findFragmentByTag("whats_happening") != null);
        WhatsHappeningFragment happening = (WhatsHappeningFragment) home.getChildFragmentManager().findFragmentByTag("whats_happening");
        RecyclerView sections = happening.getView().findViewById(R.id.rvDashboard);
        waitFor("the sections", () -> sections.getAdapter() != null);
        // findViewHolderForAdapterPosition finds holders only for laid-out children, so each list
        // is laid out before it is searched.
        DemoLogin.layOut(sections);
        // The greetings section's position is looked up by its title rather than fixed, because
        // the sections shown depend on the server's data.
        int position = ((unnamed.RewardsDashboardAdapter) sections.getAdapter()).items.indexOf("Greetings");
        RecyclerView greetings = sections.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rvGreetings);
        DemoLogin.layOut(greetings);
        greetings.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent wishing = nextStarted(main);
        return Robolectric.buildActivity(WishingActivity.class, wishing).setup().get();
    }

    @Test
    public void aColleaguesBirthdayIsWishedAndTheyAreNotified() {
        // Clearing user 101's wedding date keeps their own card out of the list, so card 0 is the
        // colleague's birthday.
        server.state().user(101).weddingDate = null;
        server.state().user(103).dateOfBirth = LocalDate.now().minusYears(30).toString();
        WishingActivity wishing = openWishing(0);
        assertEquals("1 birthday Today", wishing.titleText.getText().toString());
        assertEquals("Priya Nair", wishing.nameText.getText().toString());

        // An empty wish is refused.
        wishing.sendButton.performClick();
        // An empty message is refused with an error on the message field itself.
        assertEquals(wishing.getString(R.string.please_enter_wish_message), wishing.messageEdit.getError().toString());
        wishing.messageEdit.setText("Happy birthday, Priya!");
        wishing.sendButton.performClick();
        // The wish is sent asynchronously; a cleared message field shows that the screen has
        // handled the reply.
        waitFor("the wish", () -> !EventsArea.of(server.state()).wishes.isEmpty() && wishing.messageEdit.getText().length() == 0);
        EventsArea.Wish wish = EventsArea.of(server.state()).wishes.get(0);
        // The sender is the logged-in demo user and the recipient is the colleague whose birthday
        // is today.
        assertEquals(101, wish.sender);
        assertEquals(103, wish.recipient);
        assertTrue(NotificationArea.of(server.state(), 103).stream().anyMatch(n -> n.message.equals("Happy birthday, Priya!")));
    }

    @Test
    public void onTheirOwnAnniversaryTheUserSendsNoWishToThemself() {
        // A wedding date five years back makes card 0 the user's own card. The screen titles it as
        // shown and hides the send controls.
        server.state().user(101).weddingDate = LocalDate.now().minusYears(5).toString();
        WishingActivity wishing = openWishing(0);
        assertEquals("Today is your work anniversary", wishing.titleText.getText().toString());
        assertEquals(View.GONE, wishing.sendButton.getVisibility());
        assertEquals(View.GONE, ((EditText) wishing.findViewById(R.id.edWishMsg)).getVisibility());
    }
}
