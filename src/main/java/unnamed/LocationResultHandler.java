/*
 * Location callback that ignores a null result and otherwise walks the locations the result
 * carries.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationResultHandler extends LocationCallback
{

    public LocationResultHandler(EventDetailActivity activity)
    {
    }

    @Override
    public void onLocationResult(LocationResult result)
    {
        // Returning here keeps getLocations from being called on a null result.
        if (result == null) {
            return;
        }
        for (Location location : result.getLocations()) {
        }
    }
}
