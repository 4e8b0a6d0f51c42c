package activity.appreciate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppreciationArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Job 5 of issue 7: the appreciations received for one strength, and the strength filter. */
@RunWith(RobolectricTestRunner.class)
public class ShowAppreciateMessageActivityTest extends ServerTest {

    @Before
    public void colleaguesAppreciatedAlex() {
        DemoLogin.login("demo@example.com", "demo1234");
        received(103, 1, "Thanks for the teamwork on the launch!");
        received(104, 2, "Customers loved how you handled the outage.");
    }

    void received(int giver, int strength, String message) {
        AppreciationArea.Appreciation a = new AppreciationArea.Appreciation();
        List<AppreciationArea.Appreciation> all = AppreciationArea.of(server.state()).all;
        a.id = all.size() + 1;
        a.giver = giver;
        a.receivers.add(101);
        a.strength = strength;
        a.points = 10;
        a.subject = "Well done";
        a.message = message;
        a.created = LocalDateTime.now();
        all.add(a);
    }

    /** The screen as MyProfile opens it for one of the user's strengths. */
    static ShowAppreciateMessageActivity open(int strengthPk, String strengthName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAppreciateMessageActivity.class);
        intent.putExtra("strength_pk", strengthPk);
        intent.putExtra("strength_name", strengthName);
        intent.putExtra("user_pk", 101);
        intent.putExtra("can_share_appreciations", true);
        return Robolectric.buildActivity(ShowAppreciateMessageActivity.class, intent).setup().get();
    }

    @Test
    public void showsWhoAppreciatedTheStrengthAndWithWhatMessage() {
        ShowAppreciateMessageActivity screen = open(1, "Teamwork");
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        assertEquals("1 appreciation", screen.appreciationCountText.getText().toString());
        assertEquals("Priya", screen.appreciators.get(0).firstName);
        assertEquals("Thanks for the teamwork on the launch!", screen.appreciators.get(0).messages.get(0).message);
    }

    @Test
    public void theStrengthFilterSwitchesToAnotherStrength() {
        ShowAppreciateMessageActivity screen = open(1, "Teamwork");
        waitFor("the appreciations", () -> screen.appreciators.size() == 1);
        screen.findViewById(R.id.linear_filter).performClick();
        Intent filterIntent = nextStarted(screen);
        StrengthFilterActivity filter = Robolectric.buildActivity(StrengthFilterActivity.class, filterIntent).setup().get();
        waitFor("the strengths", () -> filter.strengths.size() == 3);
        RecyclerView list = filter.findViewById(R.id.rv_strength);
        DemoLogin.layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor("the other strength's appreciations", () -> screen.appreciators.size() == 1
                && "Marcus".equals(screen.appreciators.get(0).firstName));
        assertEquals("Customer focus", screen.titleText.getText().toString());
    }
}
