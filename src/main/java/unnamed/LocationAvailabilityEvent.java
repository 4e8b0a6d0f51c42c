/*
 * Wraps a LocationAvailability as an Emitter.ListenerCallback. onSuccess expects a
 * LocationUpdateListener and throws ClassCastException for any other non-null object.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityEvent implements Emitter.ListenerCallback {
    public final LocationAvailability availability;

    public LocationAvailabilityEvent(LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationUpdateListener locationListener = (LocationUpdateListener) obj;
    }

    @Override
    public final void onFailure() {
    }
}
