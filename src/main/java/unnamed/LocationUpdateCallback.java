/*
 * Adapter that forwards location callbacks to an Emitter. Each availability change and each
 * location result is wrapped in its own event object and passed to notifyListener on the thread
 * that delivers the callback.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallbackDelegate
{

    public final Emitter<LocationListener> emitter;

    public LocationUpdateCallback(Emitter<LocationListener> emitter)
    {
        this.emitter = emitter;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        Emitter<LocationListener> target = this.emitter;
        // A new event is built for each call, so listeners never receive a reused event object.
        LocationAvailabilityEvent event = new LocationAvailabilityEvent(locationAvailability);
        target.notifyListener(event);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Emitter<LocationListener> target = this.emitter;
        LocationResultCallback event = new LocationResultCallback(locationResult);
        target.notifyListener(event);
    }
}
