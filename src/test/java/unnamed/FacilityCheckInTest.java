/*
 * Runs facility check-in end to end from the drawer, through the category list, the facility list
 * and a facility's detail screen, against the test server. Location is faked through Robolectric's
 * LocationManager shadow before the check-in button is tapped, so each test sets the device's
 * location just before it taps. Results are checked both on screen and in the server's check-in
 * records and user points.
 */
package unnamed;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.facilitychecking.CheckInList;
import activity.facilitychecking.FacilityCheckinDetailView;
import activity.userprofile.MainActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.FacilityArea;
import testsupport.DemoLogin;
import testsupport.ServerTest;

/** Facility check-in from the drawer (categories → facilities → detail → check in). */
@RunWith(RobolectricTestRunner.class)
public class FacilityCheckInTest extends ServerTest {

    /**
     * Returns null instead of throwing so it can serve as a waitFor condition while the list is
     * still loading; the whole window is laid out first so the rows are bound.
     */
    static View row(RecyclerView list, String name) {
        DemoLogin.layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row must have a tv_facility_name TextView, or the cast or getText throws.
            if (name.equals(((TextView) row.findViewById(R.id.tv_facility_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The device's location setting and its GPS fix, as the phone reports them. */
    static void deviceAt(boolean locationOn, double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted fine-location permission the screen cannot read the fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(locationOn);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time so it does not look old to code that checks a
        // fix's age.
        fix.setTime(System.currentTimeMillis());
        // Only the GPS provider's last known fix is set; other providers keep no location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Drawer 6 → Gyms → FitHub Gym: its detail screen with the details shown. */
    static FacilityCheckinDetailView openGym() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "facility_checkin");
        // Runs the fragment transaction started by the "facility_checkin" action now, so
        // findFragmentById finds the categories fragment instead of null.
        main.getSupportFragmentManager().executePendingTransactions();
        FacilityCategoriesFragment categories =
                (FacilityCategoriesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the categories", () -> row(categories.recyclerView, "Gyms") != null);
        row(categories.recyclerView, "Gyms").performClick();
        Intent listIntent = nextStarted(main);
        assertEquals(CheckInList.class.getName(), listIntent.getComponent().getClassName());

        CheckInList list = Robolectric.buildActivity(CheckInList.class, listIntent).setup().get();
        // facilities non-null means the list finished loading; the row check then waits for it to
        // be bound.
        waitFor("the gyms", () -> list.facilities != null && row(list.recyclerView, "FitHub Gym") != null);
        row(list.recyclerView, "FitHub Gym").performClick();
        Intent detailIntent = nextStarted(list);
        FacilityCheckinDetailView detail =
                Robolectric.buildActivity(FacilityCheckinDetailView.class, detailIntent).setup().get();
        // The check-in button is enabled only after the details load, so that is the sign the
        // screen is ready.
        waitFor("the details", () -> detail.checkInButton.isEnabled());
        return detail;
    }

    @Test
    public void checkingInAtTheNearestLocationCreditsTheFacilitysPoints() {
        // Read before the check-in so the test checks the change rather than a fixed total.
        int before = server.state().userByEmail("demo@example.com").points;
        FacilityCheckinDetailView detail = openGym();
        assertEquals("Gyms", detail.categoryView.getText().toString());
        // From this fix the server picks location 112, FitHub Tampines, which pays 15 points.
        deviceAt(true, 1.3531, 103.9449);
        detail.checkInButton.performClick();
        waitFor("the check-in", () -> detail.resultView.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.facility_checked_in, "FitHub Tampines", 15), detail.resultView.getText().toString());
        FacilityArea.Facilities facilities = FacilityArea.of(server.state());
        assertEquals(1, facilities.checkIns.size());
        // location is the id of the branch chosen from the fix, not of the facility.
        assertEquals(112, facilities.checkIns.get(0).location);
        assertEquals(before + 15, server.state().userByEmail("demo@example.com").points);
    }

    @Test
    public void tooFarAwayOrWithLocationOffNothingIsCheckedIn() {
        FacilityCheckinDetailView detail = openGym();
        // A fix far from every branch is refused with the server's TOO_FAR message.
        deviceAt(true, 1.3000, 103.8000);
        detail.checkInButton.performClick();
        waitFor("the refusal", () -> shows(detail, FacilityArea.TOO_FAR));

        // With location turned off the screen asks for it before any request, even though a fix is
        // still set.
        deviceAt(false, 1.2840, 103.8510);
        detail.checkInButton.performClick();
        waitFor("the location request", () -> shows(detail, detail.getString(R.string.facility_location_needed)));
        assertEquals(0, FacilityArea.of(server.state()).checkIns.size());
        // Neither attempt made a check-in, and the success text stays hidden.
        assertEquals(View.GONE, detail.resultView.getVisibility());

        // Play services on a phone that can't change its location settings: the check-in fails too.
        detail.loader.show();
        // Play services answers the settings check with SETTINGS_CHANGE_UNAVAILABLE and no
        // settings states; the callback must then hide the loader shown just before it.
        new CheckinResolutionCallback(detail).onResult(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE), null));
        assertFalse(detail.loader.isShowing());
    }

    @Test
    public void searchingTheListKeepsTheMatchingFacilities() {
        MainActivity main = DemoLogin.openMain("demo@example.com", "demo1234", "facility_checkin");
        main.getSupportFragmentManager().executePendingTransactions();
        FacilityCategoriesFragment categories =
                (FacilityCategoriesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the categories", () -> row(categories.recyclerView, "Pools") != null);
        row(categories.recyclerView, "Pools").performClick();
        CheckInList list = Robolectric.buildActivity(CheckInList.class, nextStarted(main)).setup().get();
        waitFor("the pools", () -> row(list.recyclerView, "Aqua Club") != null);
        // Counts are read right after setQuery with no wait, and false means the query is not
        // submitted, so the filter must apply as the text changes.
        list.searchView.setQuery("gym", false);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        list.searchView.setQuery("aqua", false);
        // "aqua" finds "Aqua Club" despite the capital letter, so matching ignores case.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
    }
}
