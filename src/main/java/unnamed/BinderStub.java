package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    /**
     * Constructor.
     *
     * @param descriptor Used to identify this object
     */
    public BinderStub(String descriptor) {
        // queryLocalInterface(descriptor) then returns this object to callers in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean status = false;
        // enforceInterface throws SecurityException when the caller's interface token does not
        // match the descriptor.
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            // Codes above LAST_CALL_TRANSACTION go to the super method
            status = super.onTransact(code, data, reply, flags);
        }
        
        if (status) {
            return true;
        } else {
            // Codes that Binder did not handle, including those above LAST_CALL_TRANSACTION, still
            // end up here.
            return handleTransaction(code, data, reply, flags);
        }
    }
    
    /**
     * Process a remote method invocation.
     *
     * @param code The action to perform.
     * @param data Parcel with input data.
     * @param reply Parcel to place return data into.
     * @param flags Operation flags.
     * @return Whether the transaction was handled.
     * @throws RemoteException
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Subclasses must override this, because the default throws for every code.
        throw new NullPointerException();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
