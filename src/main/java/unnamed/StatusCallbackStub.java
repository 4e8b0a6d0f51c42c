/*
 * Receiving side of a binder callback that delivers a Status: asInterface turns an IBinder into a
 * StatusCallback, and dispatchTransaction decodes incoming calls into onStatus.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends BinderStub implements StatusCallback {

    public static StatusCallback asInterface(IBinder iBinder) {

        if (iBinder == null) {
            return null;
        }
        // A same-process object registered under this descriptor is returned as it is; otherwise
        // calls go through a StatusCallbackProxy over the binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
        if (iInterface instanceof StatusCallback) {
            return (StatusCallback) iInterface;
        }
        return new StatusCallbackProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i2, Parcel parcel, Parcel parcel2, int i3) throws RemoteException {

        // Only transaction code 1 is handled; returning false leaves other codes unhandled.
        if (i2 != 1) {
            return false;
        }

        onStatus(ParcelUtil.createFromParcel(parcel, Status.CREATOR));
        return true;
    }

    public StatusCallbackStub() {
        // Uses the same descriptor string that asInterface queries.
        super("com.google.android.gms.fitness.internal.IStatusCallback");
    }
}
