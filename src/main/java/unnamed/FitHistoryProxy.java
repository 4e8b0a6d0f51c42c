/*
 * Binder proxy for the Fit history interface named in the constructor: onResult writes the request
 * into a parcel and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FitHistoryProxy extends RemoteServiceProxy2 implements ResultCallback3 {
    @Override
    public final void onResult(HistoryRequest request) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTo(parcel, request);
        transactAndReadException(1, parcel);
    }

    public FitHistoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
    }
}
