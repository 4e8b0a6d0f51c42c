/*
 * Launches SplashPage on the test server and follows each activity it starts: it idles the main
 * looper, takes the next started intent, and builds that activity. It stops when a screen starts
 * nothing or after ten hops. It then walks the final screen's visible view tree and prints its
 * activity class and texts. activityClass and collectTexts are the helpers for the hop and the
 * walk.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import activity.userprofile.SplashPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.ServerTest;

/**
 * Starts the app as a phone would (the README's start command: mvn -q test -Dtest=StartApp): the
 * stand-in backend starts first and the app is pointed at it through the selected_url setting
 * (ServerTest, which the tests share);
 * Robolectric creates the Application, launches SplashPage, runs its looper and follows each
 * screen that the app opens until one stays; then prints that screen's activity and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void start() {
        System.out.println("Stand-in backend: " + server.url());
        Activity screen = Robolectric.buildActivity(SplashPage.class).setup().get();
        // The cap of ten hops ends the run even if screens keep starting one another.
        for (int step = 0; step < 10; step++) {
            // Runs tasks posted up to two seconds ahead, so timed steps such as a delay on the
            // splash screen fire before the check.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that started nothing is the one that stays.
            if (next == null) {
                break;
            }
            // Each hop builds the next activity from the intent as started, extras included.
            // Earlier screens are left as they are.
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only explicit intents carry a component. The class is loaded by that name so it can
            // be built.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // Hidden views are skipped along with all their children, because isShown also checks
        // ancestors.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
