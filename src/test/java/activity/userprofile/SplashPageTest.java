/*
 * Walks the first-run path without a server. After the splash's delay the walkthrough opens; its
 * single button reads skip until the last of three pages, where it reads get started. Pressing it
 * opens a login screen that builds and shows its login button.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import activity.luxottica.OnboardingActivity;

import com.root.cerra_rewards.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The splash goes on to the walkthrough, whose last step opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashPageTest {

    @Test
    public void splashLeadsThroughTheWalkthroughToLogin() {
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        // Advancing the main looper's clock by one second runs the splash's delayed hand-off. If
        // the delay were longer than that, getNextStartedActivity would return null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent walkthrough = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), walkthrough.getComponent().getClassName());
        // isFinishing shows the splash removes itself once it hands over.
        assertTrue(splash.isFinishing());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, walkthrough).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.viewPagerOnboarding);
        Button button = onboarding.findViewById(R.id.btnSkip);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(onboarding.getString(R.string.skip), button.getText().toString());
        // Index 2 is the last of the three pages, and moving there changes the button's label.
        pager.setCurrentItem(2);
        assertEquals(onboarding.getString(R.string.get_started), button.getText().toString());

        button.performClick();
        Intent login = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Building the login activity from the walkthrough's intent and checking its button
        // confirms that the screen sets up.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(View.VISIBLE, loginActivity.findViewById(R.id.btn_login).getVisibility());
    }
}
