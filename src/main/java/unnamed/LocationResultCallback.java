/*
 * Delivers one stored LocationResult to a listener kept by a ListenerHolder. The listener must be
 * a LocationCallback or the cast fails, and a failed notification is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.location.LocationResult;

public final class LocationResultCallback implements ListenerHolder.Notifier {

    public final LocationResult result;

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationResult(this.result);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    public LocationResultCallback(LocationResult result) {
        this.result = result;
    }
}
