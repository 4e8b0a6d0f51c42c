/*
 * Registers a location-update listener as a deferred API call. The constructor stores the request
 * and listener. execute runs with the connected client: it wraps the listener and the current
 * looper into a ListenerReference. It then asks the client's location manager for updates while
 * holding the manager's lock, passing along a LocationCallbackStub built around this call.
 */
package unnamed;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationListenerRegistration extends LocationApiCall {
    public LocationListenerRegistration(PlayServicesApi api, LocationRequest locationRequest, LocationUpdateListener locationListener) {
        super(api);
        this.request = locationRequest;
        this.listener = locationListener;
    }

    @Override
    public final void execute(ApiDefinition.Client client) throws RemoteException {
        LocationClientConnection connection = (LocationClientConnection) client;
        LocationCallbackStub locationCallbackStub = new LocationCallbackStub(this);
        LocationRequest locationRequest = this.request;
        LocationUpdateListener locationListener = this.listener;
        Looper looper = LooperUtils.getLooper();
        String simpleName = LocationUpdateListener.class.getSimpleName();
        // A null listener or looper fails here, before registration; the listener interface's
        // simple name serves as the type tag.
        Checks.checkNotNull(locationListener, "Listener must not be null");
        Checks.checkNotNull(looper, "Looper must not be null");
        Checks.checkNotNull(simpleName, "Listener type must not be null");
        ListenerReference listenerReference = new ListenerReference<>(looper, locationListener, simpleName);
        // Locking the manager serializes this registration with any other code that synchronizes
        // on the same manager object.
        synchronized (connection.locationManager) {
            connection.locationManager.requestLocationUpdates(locationRequest, listenerReference, locationCallbackStub);
        }
    }

    public final LocationUpdateListener listener;
    public final LocationRequest request;
}
