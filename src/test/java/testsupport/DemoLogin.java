package testsupport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import activity.userprofile.LoginActivity;
import activity.userprofile.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logs in through the login screen, as a user does, and opens MainActivity at a drawer action. */
public final class DemoLogin {
    private DemoLogin() {
    }

    /** Logs in with these credentials and returns the intent that opens the main screen. */
    public static Intent login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        Intent main = ServerTest.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs in with these credentials and starts the main screen with the given action extra. */
    public static MainActivity openMain(String email, String password, String action) {
        return mainScreen(email, password, action).get();
    }

    /** As openMain, but gives the screen's controller, for a test that recreates the screen. */
    public static ActivityController<MainActivity> mainScreen(String email, String password, String action) {
        Intent main = login(email, password);
        main.putExtra("action", action);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Lays a list out at a phone's size, so that its adapter binds its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
