/*
 * Opens each benefits portal, as an activity or as a fragment inside MainActivity, and checks the
 * address it loads. For the activities, it also checks that the web client keeps a link in the
 * same view and that the back key steps back through that view's history rather than leaving the
 * screen.
 */
package activity.umw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import activity.ledvance.LedvanceActivity;
import activity.pru_rewards.PruRewardsActivity;
import activity.userprofile.MainActivity;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.DemoLogin;
import testsupport.ServerTest;

import unnamed.FlexiBenefitsFragment;
import unnamed.RewardsWebFragment;

/**
 * The other variants' benefits portals, started as their own builds start them (no menu item
 * of this build opens them): each loads its portal, keeps links inside and walks back through them.
 * The two portal fragments (drawer 15 and 16, hidden in this build) are shown in MainActivity's
 * container as a build with them would show them.
 */
@RunWith(RobolectricTestRunner.class)
public class BenefitPortalsTest extends ServerTest {

    static void opensAndKeepsLinksInside(Activity portal, int webViewId, String address) {
        WebView web = portal.findViewById(webViewId);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        // shouldOverrideUrlLoading returning true means the client handles the link itself. The
        // new last loaded address shows it loaded the link in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address + "/claims"));
        assertEquals(address + "/claims", shadowOf(web).getLastLoadedUrl());
        // Once the view reports history to go back to, the back key must be consumed and must call
        // goBack exactly once.
        shadowOf(web).setCanGoBack(true);
        assertTrue(portal.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void eachPortalLoadsItsAddressAndKeepsItsLinks() {
        opensAndKeepsLinksInside(Robolectric.buildActivity(FlexiBenefitActivity.class).setup().get(),
                R.id.webViewFlexiBenefits, "https://portal.host.example/welcome");
        // This portal uses the same web view id as the first one.
        opensAndKeepsLinksInside(Robolectric.buildActivity(LedvanceActivity.class).setup().get(),
                R.id.webViewFlexiBenefits, "https://benefits.portal.example/welcome");
        opensAndKeepsLinksInside(Robolectric.buildActivity(PruRewardsActivity.class).setup().get(),
                R.id.webViewPruRewards, "https://benefits-portal.example/login");
    }

    @Test
    public void eachPortalFragmentOpensItsAddressWithTheUsersName() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        // The expected username parameter is this fixed string. It is followed by an empty
        // password and mobile=1.
        String user = "ZGVtb0BleGFtcGxlLmNvbQ%3D%3D";
        FlexiBenefitsFragment flexi = new FlexiBenefitsFragment();
        main.showScreen(flexi);
        waitFor("the flexi-benefits portal", () -> flexi.getView() != null);
        assertEquals("https://benefits.portal.example/?username=" + user + "&password=&mobile=1",
                shadowOf((WebView) flexi.getView().findViewById(R.id.webViewFlexiBenefits)).getLastLoadedUrl());
        RewardsWebFragment rewards = new RewardsWebFragment();
        main.showScreen(rewards);
        waitFor("the rewards portal", () -> rewards.getView() != null);
        assertEquals("https://portal.example/login?username=" + user + "&password=&mobile=1",
                shadowOf((WebView) rewards.getView().findViewById(R.id.webViewPruRewards)).getLastLoadedUrl());
    }
}
