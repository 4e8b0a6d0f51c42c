/*
 * Binder base that attaches itself as the local interface for its descriptor, so callers in the
 * same process get this object back from queryLocalInterface, and forwards transactions to an
 * overridable dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStubAlt extends Binder implements IInterface {
    public RemoteServiceStubAlt(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean cancel = false;
        // Codes above 0xFFFFFF are framework transactions handled by Binder itself
        if(code <= 0xFFFFFF) {
            // Only codes up to 0xFFFFFF are checked for the caller having written the matching
            // interface token.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        else {
            cancel = super.onTransact(code, data, reply, flags);
        }

        // The result is true only if Binder or dispatchTransaction handled the code.
        if(!cancel) {
            cancel = this.dispatchTransaction(code, data, reply, flags);
        }

        return cancel;
    }
}
