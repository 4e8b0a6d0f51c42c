/*
 * Checks the forced update that Remote Config can ask for when the main screen opens. The test
 * sets Remote Config's active values and then logs in to the main screen through DemoLogin. It
 * finds the update dialog by its message text among the dialogs shown. Since the installed
 * versionCode is 10, a current version of 11 must block the app, while 10 must not.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.root.cerra_rewards.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/** The force update: Remote Config asks the main screen to block an older version. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest extends ServerTest {

    /** The force-update dialog showing over the main screen, or null. */
    static AlertDialog updateDialog(MainActivity main) {
        // Matches on the update message text rather than on the dialog type, so other dialogs
        // showing over the main screen are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && LoginActivityTest.shows(dialog.getWindow().getDecorView(),
                    main.getString(R.string.update_required_message))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The manifest's versionCode is 10. */
    static MainActivity openMainWithRemoteConfig(int currentVersion) {
        // The values go in before the main screen opens, because it reads them when it starts.
        FirebaseRemoteConfig.getInstance().setActiveValues(Map.of("force_update_required", true,
                "force_update_current_version", currentVersion,
                "force_update_store_url", "https://play.google.com/store/apps/details?id=com.root.cerra_rewards"));
        return DemoLogin.openMain("demo@example.com", "demo1234", "none");
    }

    @Test
    public void olderVersionGetsADialogThatStaysAndWhoseButtonOpensTheStore() {
        // 11 is above the installed 10, so the dialog must show.
        MainActivity main = openMainWithRemoteConfig(11);
        AlertDialog dialog = updateDialog(main);
        // The dialog cannot be cancelled, and it stays showing after the button opens the store,
        // so the user cannot get past it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.root.cerra_rewards", store.getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void versionAlreadyAtTheCurrentOneIsNotAsked() {
        // With 10 against the installed 10 nothing is older, so no update dialog is shown.
        assertNull(updateDialog(openMainWithRemoteConfig(10)));
    }
}
