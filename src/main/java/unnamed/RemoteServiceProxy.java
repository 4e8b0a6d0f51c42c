/*
 * Binder proxy that keeps a remote IBinder and its descriptor. It sends prepared parcels with a
 * transaction code as synchronous calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  public RemoteServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  // Sends the call and recycles both the request and the reply parcel.
  public final void transact(int i, Parcel parcel) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(i, parcel, reply, 0);
      // Rethrows an exception the remote side wrote into the reply. The caller's parcel is
      // recycled either way, so it must not be used after this call.
      reply.readException();
    } finally {
      parcel.recycle();
      reply.recycle();
    }
  }
}
