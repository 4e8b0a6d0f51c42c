/*
 * Client-side binder proxy for the fitness IStatusCallback interface. onStatus writes the Status
 * into a parcel and sends it as transaction code 1 to the remote object given at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class FitnessStatusCallbackProxy extends RemoteServiceProxy2 implements StatusCallback {
    public FitnessStatusCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.fitness.internal.IStatusCallback");
    }

    @Override
    public final void onStatus(Status status) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, status);
        transact(1, parcel);
    }
}
