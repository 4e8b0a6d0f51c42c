/*
 * Base Binder stub that registers itself under a descriptor and routes incoming transactions to
 * dispatchTransaction, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {
    public RemoteServiceStub(String descriptor) {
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
        if (code <= 0xFFFFFF) {
            // App-defined codes must start with this stub's interface token; a mismatched token
            // makes enforceInterface throw SecurityException before dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        else {
            cancel = super.onTransact(code, data, reply, flags);
        }

        // A framework code that Binder did not handle also falls through to dispatchTransaction.
        if (!cancel) {
            cancel = this.dispatchTransaction(code, data, reply, flags);
        }

        return cancel;
    }
}
