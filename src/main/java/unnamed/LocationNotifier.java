/*
 * Carries one Location. When the dispatcher invokes it, it delivers that location to a listener,
 * which must be a LocationUpdateListener or the cast throws ClassCastException.
 */
package unnamed;

import android.location.Location;

public final class LocationNotifier implements ListenerDispatcher.ListenerCallback {
    public final Location location;

    public LocationNotifier(Location location) {
        this.location = location;
    }

    // ListenerCallback

    @Override
    public final void onConnectionSuspended() {
        //no-op
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationUpdateListener) listener).onLocationChanged(location);
    }
}
