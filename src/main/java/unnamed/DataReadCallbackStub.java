/*
 * Binder stub for the fitness data-read callback interface, which unparcels incoming transactions
 * and hands each one to onDataRead.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DataReadCallbackStub extends BinderStub implements DataReadCallback {
    /**
     * Returns the local object directly when it lives in the same process, and otherwise wraps the
     * binder in a proxy.
     */
    public static DataReadCallback asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataReadCallback");
        return queryLocalInterface instanceof DataReadCallback ? (DataReadCallback) queryLocalInterface : new DataReadCallbackProxy(iBinder);
    }

    public DataReadCallbackStub() {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    @Override // unnamed.BinderStub
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false so that the base class
        // can handle it.
        if (i == 1) {
            onDataRead(ParcelUtil.readTyped(parcel, FitnessReadResult.CREATOR));
            return true;
        }
        return false;
    }
}
