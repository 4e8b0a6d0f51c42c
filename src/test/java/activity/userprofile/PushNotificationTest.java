/*
 * Feeds pushes to the messaging service as Firebase would, building each push from one of the demo
 * user's server notifications. The tests then check the shown notification, the badge and where a
 * tap leads. A tap's saved intent opens MainActivity, which shows the notification sheet, and the
 * sheet's button opens the link and marks the notification read on the server. A separate test
 * covers token refresh, which registers a device on the server only once a user is logged in.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.root.cerra_rewards.R;

import gcm.MyfireBaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NotificationArea;
import testsupport.ServerTest;
import unnamed.NotificationBottomSheet;
import unnamed.SharedDatabase;

/** A push arrives, shows as a notification, and its tap opens its target; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends ServerTest {

    /** Delivers the push of the user's notification to the service, as Firebase does. */
    MyfireBaseIntentService deliver(int pk) {
        NotificationArea.Notification n = null;
        // Keeps the last of user 101's notifications whose pk matches, so n stays null when none
        // does.
        for (NotificationArea.Notification row : NotificationArea.of(server.state(), 101)) {
            n = row.pk == pk ? row : n;
        }
        MyfireBaseIntentService service = Robolectric.setupService(MyfireBaseIntentService.class);
        service.onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com")
                .setMessageId("m" + pk).setData(NotificationArea.pushData(server.state(), n)).build());
        return service;
    }

    @Test
    public void tappingAPushOpensItsSheetWhichMarksItReadAndOpensItsLink() {
        NotificationListTest.loggedIn();
        MyfireBaseIntentService service = deliver(9001);

        // The notification is posted under the notification's pk as its id.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9001);
        assertEquals(service.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Summer sale: double points on every redemption this week.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // The badge is set to 2 when the push is handled.
        assertEquals(2, SharedDatabase.getInstance(service).preferences.getInt("badge_count", -1));

        // The content intent's saved intent opens MainActivity, and it is built into the activity
        // here just as a tap would start it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("None", tap.getStringExtra("push_object_type"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        NotificationBottomSheet sheet = NotificationListTest.sheet(main);
        sheet.getDialog().findViewById(R.id.btnNotificationOk).performClick();
        Intent browser = nextStarted(main);
        assertEquals("https://rewards.example.com/summer-sale", browser.getDataString());
        // Following the link marks the notification at index 2 on the server as read.
        assertEquals("1", NotificationArea.of(server.state(), 101).get(2).state);
    }

    @Test
    public void aPushWithNothingUnreadClearsTheBadge() {
        Context app = RuntimeEnvironment.getApplication();
        // The badge starts at 5 and every notification is marked read, so the push must set the
        // badge to 0 rather than add to the stored 5.
        SharedDatabase.getInstance(app).setCount(5);
        for (NotificationArea.Notification n : NotificationArea.of(server.state(), 101)) {
            n.state = "1";
        }
        deliver(9003);
        assertEquals(0, SharedDatabase.getInstance(app).preferences.getInt("badge_count", -1));
    }

    @Test
    public void aNewTokenIsRegisteredOnlyForALoggedInUser() {
        MyfireBaseIntentService service = Robolectric.setupService(MyfireBaseIntentService.class);
        // A phone has an id of its own; the host has none until one is set.
        Settings.Secure.putString(service.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        service.onNewToken("token-before-login");
        // Before login the new token is only stored locally under gcmRegId, and no device is
        // registered for the user.
        assertEquals("token-before-login", SharedDatabase.getInstance(service).preferences.getString("gcmRegId", ""));
        assertTrue(server.state().devices(server.state().userByEmail("demo@example.com")).isEmpty());

        NotificationListTest.loggedIn();
        service.onNewToken("token-after-login");
        // After login the next token is registered on the server as one of the user's devices.
        assertTrue(server.state().devices(server.state().userByEmail("demo@example.com")).stream()
                .anyMatch(d -> d.registrationId.equals("token-after-login")));
    }
}
