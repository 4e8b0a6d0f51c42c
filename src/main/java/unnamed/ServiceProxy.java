/*
 * Acts as the client side of a Binder interface by wrapping the remote IBinder and its descriptor.
 * A caller gets a parcel from newRequestParcel, which writes the interface token first, then
 * writes the arguments. It then sends the parcel with transactForReply or transactOneway. Both
 * methods recycle the parcels they handle, so the caller must not reuse them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface
{
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor)
    {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    public final Parcel newRequestParcel()
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactForReply(int which, Parcel parcel) throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(which, parcel, reply, 0);
            // readException rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } finally
        {
            parcel.recycle();
            reply.recycle();
        }
    }

    public final void transactOneway(int which, Parcel parcel) throws RemoteException {
        try {
            remote.transact(which, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
