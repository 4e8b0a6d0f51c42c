/*
 * Checks what a click on the drawer header's logo starts for each package name held by the drawer
 * fragment. With the build's own name nothing starts. The first name assigned opens a fixed web
 * address, and so does the second until its companion app is installed; after that the same name
 * starts the companion's launcher activity. packageName is a plain field set between clicks, so
 * each click reads the latest value.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.MainActivity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.DemoLogin;
import testsupport.ServerTest;

/**
 * The organisation logo in the drawer's header starts the companion app or portal the code
 * names for the build's organisation; this build names none, so the other builds' names are set on
 * the drawer as theirs would set them.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest extends ServerTest {

    @Test
    public void theLogoOpensTheOrganisationsPortalOrCompanionApp() throws Exception {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "none");
        main.findViewById(R.id.ivOrgLogo).performClick();
        // The build's own package name maps to nothing, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.drawerFragment.packageName = "com.root.dhl.uae";
        main.findViewById(R.id.ivOrgLogo).performClick();
        assertEquals("https://rewards-portal.example/", shadowOf(main).getNextStartedActivity().getDataString());

        main.drawerFragment.packageName = "com.root.unilever.ae";
        main.findViewById(R.id.ivOrgLogo).performClick();
        assertEquals("http://portal.manage.microsoft.com/", shadowOf(main).getNextStartedActivity().getDataString());

        // packageName still holds the second name here. The same name that fell back to a web page
        // is now expected to start the companion app, because it is installed.
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.ionicframework.uengage647310";
        shadowOf(main.getPackageManager()).installPackage(companion);
        ComponentName launcher = new ComponentName(companion.packageName, companion.packageName + ".MainActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        // The activity is registered with a MAIN/LAUNCHER filter, which is what a lookup for an
        // app's launch activity matches. The click must start exactly this component.
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, launch);
        main.findViewById(R.id.ivOrgLogo).performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
