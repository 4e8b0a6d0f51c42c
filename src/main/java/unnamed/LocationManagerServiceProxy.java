/*
 * Client-side Binder proxy that turns each interface call into a transaction with the remote
 * location service. Every method starts from a parcel returned by obtainAndWriteInterfaceToken,
 * writes its arguments in a fixed order, and sends them with an integer transaction code that must
 * match the code and argument order the remote side reads. getLastLocation handles its reply
 * parcel directly to read a Location back, while the other methods pass their parcel to
 * transactForReply.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationManagerServiceProxy extends ServiceProxy implements LocationManagerService {
    public LocationManagerServiceProxy(IBinder binder) {
        // The descriptor passed here must match the interface the remote service checks, or its
        // calls will fail on the remote side.
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final Location getLastLocation(String name) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(name);
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(21, obtainAndWriteInterfaceToken, obtain, 0);
            obtain.readException();
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            obtainAndWriteInterfaceToken.recycle();
        }
        // The Location is read only after the request parcel has been released; the reply is
        // recycled after the read.
        Location location = ParcelHelper.readTypedParcelable(obtain, Location.CREATOR);
        obtain.recycle();
        return location;
    }

    @Override
    public final void removeLocationUpdates(LocationUpdateRequest locationUpdateRequest) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelHelper.writeTypedParcelable(obtainAndWriteInterfaceToken, locationUpdateRequest);
        transactForReply(75, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setLocationSettings(FusedLocationRequest fusedLocationRequest) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelHelper.writeTypedParcelable(obtainAndWriteInterfaceToken, fusedLocationRequest);
        transactForReply(59, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setMockMode(boolean enabled) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBoolean(obtainAndWriteInterfaceToken, enabled);
        transactForReply(12, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestLocationUpdates(UpdatesRequest request, UpdatesCallback callback, String name) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelHelper.writeTypedParcelable(obtainAndWriteInterfaceToken, request);
        obtainAndWriteInterfaceToken.writeStrongBinder(callback.asBinder());
        obtainAndWriteInterfaceToken.writeString(name);
        transactForReply(63, obtainAndWriteInterfaceToken);
    }
}
