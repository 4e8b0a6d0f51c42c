/*
 * Tracks location listeners registered with a remote location service and removes them all in one
 * pass. Three maps, each guarded by locking on the map itself, tie a caller's emitter key to the
 * proxy sent to the service, so registering twice with one key reuses one proxy. The request
 * methods check the connection, record the proxy, then send a code 1 request. removeAllListeners
 * sends a code 2 request for each recorded proxy and empties each map.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

public final class LocationUpdatesManager {
    public final Context context;
    public final BinderHolder<LocationManagerService> clientProvider;
    public boolean mockMode = false;
    /**
     * Emitter key to proxy for LocationRequest-based updates; filled by requestLocationUpdates.
     */
    public final Map<Emitter.Key<LocationResultListener>, LocationCallbackProxy> updateListeners = new HashMap<>();
    public final Map<Emitter.Key<Object>, PlaceholderSheet> intentListeners = new HashMap<>();
    /**
     * Filled by requestUpdatesWithCallback.
     */
    public final Map<Emitter.Key<LocationListener>, LocationUpdateCallback> callbackListeners = new HashMap<>();

    public LocationUpdatesManager(Context context, BinderHolder<LocationManagerService> client) {
        this.context = context;
        this.clientProvider = client;
    }

    public final void removeAllListeners() throws RemoteException {
        synchronized (this.updateListeners) {
            for (LocationCallbackProxy locationCallbackProxy : this.updateListeners.values()) {
                if (locationCallbackProxy != null) {
                    // Code 2, as opposed to the 1 used when registering, with only the proxy
                    // filled in. If a send throws RemoteException, this map and the ones after it
                    // stay uncleared, since clear() runs only after the loop.
                    this.clientProvider.getService().send(new FusedLocationRequest(2, null, locationCallbackProxy, null, null, null));
                }
            }
            this.updateListeners.clear();
        }
        synchronized (this.callbackListeners) {
            for (LocationUpdateCallback locationUpdateCallback : this.callbackListeners.values()) {
                if (locationUpdateCallback != null) {
                    this.clientProvider.getService().send(FusedLocationRequest.create(locationUpdateCallback, null));
                }
            }
            this.callbackListeners.clear();
        }
        synchronized (this.intentListeners) {
            for (PlaceholderSheet locationRequester : this.intentListeners.values()) {
                if (locationRequester != null) {
                    this.clientProvider.getService().sendUpdateRequest(new LocationUpdateRequest(2, null, locationRequester, null));
                }
            }
            this.intentListeners.clear();
        }
    }

    public final void requestUpdatesWithCallback(LocationRequestWrapper locationRequestWithWorkSource, Emitter<LocationListener> emitter, ResultListener resultListener) throws RemoteException {
        // Runs first, so nothing is recorded unless this check passes.
        this.clientProvider.client.checkConnected();
        LocationUpdateCallback locationUpdateCallback;
        synchronized (this.callbackListeners) {
            locationUpdateCallback = callbackListeners.get(emitter.key);
            if (locationUpdateCallback == null) {
                // A new proxy is made only when this key has none; put then stores it, or stores
                // the existing one again.
                locationUpdateCallback = new LocationUpdateCallback(emitter);
            }
            callbackListeners.put(emitter.key, locationUpdateCallback);
        }
        // The callback proxy goes in the fifth slot, whereas requestLocationUpdates uses the
        // third; the result listener is optional and is sent as null when absent.
        this.clientProvider.getService().send(new FusedLocationRequest(1, locationRequestWithWorkSource, null, null, locationUpdateCallback.asBinder(), resultListener != null ? resultListener.asBinder() : null));
    }

    public final void requestLocationUpdates(LocationRequest locationRequest, Emitter<LocationResultListener> emitter, ResultListener resultListener) throws RemoteException {
        this.clientProvider.client.checkConnected();
        LocationCallbackProxy binderMarker;
        synchronized (this.updateListeners) {
            binderMarker = updateListeners.get(emitter.key);
            if (binderMarker == null) {
                binderMarker = new LocationCallbackProxy(emitter);
            }
            updateListeners.put(emitter.key, binderMarker);
        }
        // The platform LocationRequest is wrapped first, because the request carries a
        // LocationRequestWrapper.
        this.clientProvider.getService().send(new FusedLocationRequest(1, LocationRequestWrapper.wrap(locationRequest), binderMarker.asBinder(), null, null, resultListener != null ? resultListener.asBinder() : null));
    }

    public final void disableMockMode() throws RemoteException {
        // No remote call is made while the flag is already off.
        if (this.mockMode) {
            this.clientProvider.client.checkConnected();
            this.clientProvider.getService().setMockMode(false);
            this.mockMode = false;
        }
    }
}
