/*
 * Robolectric tests of the appreciation screen against a stub server. Each test logs in as the
 * demo user and opens the screen for colleagues built from the server's user records. It then
 * either sends an appreciation and checks the server state and the receiver's profile, or checks
 * that bad input is refused and no confirmation dialog appears. The static helpers choose the
 * first strength and fill in and submit the form.
 */
package activity.appreciate;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import activity.userprofile.MyProfile;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.AppreciationArea;
import server.State;
import testsupport.DemoLogin;
import testsupport.ServerTest;
import unnamed.AppreciateConfirmationDialog;
import unnamed.StrengthAdapter;
import unnamed.UsersListResponse;

/** Send an appreciation (strength, message, points) to the chosen colleagues. */
@RunWith(RobolectricTestRunner.class)
public class AppreciateUserActivityTest extends ServerTest {

    @Before
    public void logIn() {
        // Clears the dialog's static instance so a dialog left by an earlier test cannot break the
        // null assertions below.
        AppreciateConfirmationDialog.instance = null;
        DemoLogin.login("demo@example.com", "demo1234");
    }

    /** The appreciate screen as P2PUsersFragment opens it for these colleagues. */
    AppreciateUserActivity open(int... pks) {
        // Builds the same selection payload the colleague picker passes: one summary per pk,
        // copied field by field from the stub server's user record.
        UsersListResponse chosen = new UsersListResponse();
        chosen.results = new ArrayList<>();
        for (int pk : pks) {
            State.User u = server.state().user(pk);
            UsersListResponse.UserSummary s = new UsersListResponse.UserSummary();
            s.pk = u.pk;
            s.email = u.email;
            s.firstName = u.firstName;
            s.lastName = u.lastName;
            s.profilePicUrl = u.profilePicUrl;
            chosen.results.add(s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppreciateUserActivity.class);
        intent.putExtra("selected_users", chosen);
        intent.putExtra("organization_pk", 0);
        AppreciateUserActivity screen = Robolectric.buildActivity(AppreciateUserActivity.class, intent).setup().get();
        // The screen is returned only after exactly three strengths have loaded asynchronously.
        waitFor("the strengths", () -> screen.strengthList.size() == 3);
        return screen;
    }

    static void chooseFirstStrength(AppreciateUserActivity screen) {
        DemoLogin.layOut(screen.strengthsRecycler);
        // The list is laid out first because findViewHolderForAdapterPosition finds only laid-out
        // rows.
        screen.strengthsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    static void send(AppreciateUserActivity screen, String message, String points) {
        screen.subjectEdit.setText("Launch week");
        screen.messageEdit.setText(message);
        screen.pointsEdit.setText(points);
        screen.findViewById(R.id.btn_appreciate).performClick();
        // Runs the posted main-looper work so the click's effects are visible before the helper
        // returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appreciationCreditsTheColleagueAndIsRecorded() {
        AppreciateUserActivity screen = open(103);
        chooseFirstStrength(screen);
        send(screen, "Thanks for carrying the launch over the line!", "50");
        // A second tap on the button while the confirmation shows leaves that one confirmation.
        screen.findViewById(R.id.btn_appreciate).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog sends the request; the result is then polled from the server
        // state.
        AppreciateConfirmationDialog.instance.getView().findViewById(R.id.btnOkay).performClick();

        State.User priya = server.state().user(103);
        waitFor("the points", () -> priya.points == 50);
        AppreciationArea.Appreciation sent = AppreciationArea.of(server.state()).all.get(0);
        // 101 is the logged-in demo user, and strength 1 is the first strength tapped.
        assertEquals(101, sent.giver);
        assertEquals(1, sent.strength);
        assertEquals("Thanks for carrying the launch over the line!", sent.message);
        // The success answer reaches the screen after the server has recorded it; it closes 3 s later.
        waitFor("the screen to close", () -> {
            // Each poll advances the main looper by 3 seconds, so the delayed close runs once the
            // answer has arrived.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return screen.isFinishing();
        });

        // Priya's profile counts the endorsement of the strength.
        Intent profileIntent = new Intent(RuntimeEnvironment.getApplication(), MyProfile.class);
        profileIntent.putExtra("_show_other_user_profile_", true);
        profileIntent.putExtra("pk_user", 103);
        MyProfile profile = Robolectric.buildActivity(MyProfile.class, profileIntent).setup().get();
        waitFor("Priya's strengths", () -> profile.strengthsList.getAdapter() != null);
        // One appreciation for strength 1 gives the first strength one endorsement on the
        // receiver's profile.
        assertEquals(Integer.valueOf(1), ((StrengthAdapter) profile.strengthsList.getAdapter()).items.get(0).endorsements);
    }

    @Test
    public void noStrengthIsRefused() {
        AppreciateUserActivity screen = open(103);
        send(screen, "Thanks for carrying the launch over the line!", "50");
        // The refusal is found by its visible text through LoginActivityTest.shows, and no dialog
        // may have been created.
        assertTrue(shows(screen, screen.getString(R.string.select_at_least_one_strengths)));
        assertEquals(null, AppreciateConfirmationDialog.instance);
    }

    @Test
    public void emptyMessageIsRefused() {
        AppreciateUserActivity screen = open(103);
        chooseFirstStrength(screen);
        send(screen, "  ", "50");
        // The refusal names the chosen strength, the first one, Teamwork, appended after a space.
        assertTrue(shows(screen, screen.getString(R.string.add_message_related_to) + " Teamwork"));
        assertEquals(null, AppreciateConfirmationDialog.instance);
    }

    @Test
    public void aFixedValueLocksThePoints() {
        // Set on the server before opening, so the screen loads the fixed value together with its
        // settings.
        AppreciationArea.of(server.state()).settings.appreciationValue = 25;
        AppreciateUserActivity screen = open(103);
        assertEquals("25", screen.pointsEdit.getText().toString());
        assertFalse(screen.pointsEdit.isFocusable());
        // With a monthly budget, minus gives nothing and plus the fixed value again.
        screen.findViewById(R.id.btn_minus).performClick();
        assertEquals("0", screen.pointsEdit.getText().toString());
        screen.findViewById(R.id.btn_plus).performClick();
        assertEquals("25", screen.pointsEdit.getText().toString());
    }

    @Test
    public void moreThanTheMonthlyBudgetIsRefused() {
        AppreciateUserActivity screen = open(103, 104);
        chooseFirstStrength(screen);
        send(screen, "Thanks for carrying the launch over the line!", "300");
        AppreciateConfirmationDialog.instance.getView().findViewById(R.id.btnOkay).performClick();

        // Two colleagues at 300 each make 600, which is more than the 500 left, so the server's
        // refusal text must reach the screen.
        waitFor("the refusal", () -> shows(screen, "Not enough points in your monthly budget: 500 left."));
        // After a refusal nothing is credited and nothing is recorded.
        assertEquals(0, server.state().user(103).points);
        assertTrue(AppreciationArea.of(server.state()).all.isEmpty());
    }
}
