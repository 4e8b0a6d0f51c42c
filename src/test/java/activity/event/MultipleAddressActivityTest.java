/*
 * Follows an event's address from the detail screen, through the screen where one of the place's
 * addresses is picked, back to the detail screen, which then opens a geo: view for the chosen
 * address. Row 1 of the events list is the event used, and row 1 of the address list is the
 * address chosen.
 */
package activity.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The address pick of an event's place: one of its addresses is chosen before the map opens. */
@RunWith(RobolectricTestRunner.class)
public class MultipleAddressActivityTest extends ServerTest {

    @Test
    public void thePickedAddressOpensOnTheMap() {
        EventDetailActivity detail = EventDetailActivityTest.openRow(EventDetailActivityTest.openEvents(server), 1);

        detail.addressText.performClick();
        Intent toPick = nextStarted(detail);
        MultipleAddressActivity pick = Robolectric.buildActivity(MultipleAddressActivity.class, toPick).setup().get();
        android.widget.ListView list = pick.findViewById(R.id.listformultiple_address);
        // The list has no child views until it is laid out, and getChildAt would return null.
        DemoLogin.layOut(list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Robolectric does not carry a result from one activity to another, so the pick's result
        // code and intent go back to the detail by hand, paired with the original request intent.
        shadowOf(detail).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        Intent map = nextStarted(detail);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // A geo:0,0?q= URI searches by the query text, here the chosen address, URI-encoded,
        // rather than by coordinates.
        assertEquals("geo:0,0?q=" + Uri.encode(pick.selectedAddresses.get(1)), map.getData().toString());
    }
}
