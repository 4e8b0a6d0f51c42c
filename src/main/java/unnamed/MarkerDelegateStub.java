/*
 * Base for binder stubs of the marker delegate. asInterface turns an IBinder into a MarkerDelegate
 * and returns null for a null binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends RemoteServiceStub implements MarkerDelegate {
    protected MarkerDelegateStub() {
        super(null);
    }

    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process yields its local object directly. Otherwise, calls go
        // through a MarkerDelegateProxy that wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder);
    }
}
