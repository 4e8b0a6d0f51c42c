/*
 * Binder interface for a remote service, with a Stub whose asInterface hands callers either a
 * same-process implementation or a Proxy. Each Proxy method takes a pooled request Parcel and
 * reply Parcel and writes the interface descriptor, then its arguments in a fixed order. It then
 * makes a blocking transact call with a method-specific code, rethrows any exception the service
 * wrote back, and reads the result. Both parcels are recycled in a finally block. Two methods
 * return further binder interfaces, wrapped through the NestedService and DataResolver stubs, so
 * callers can reach more remote objects from this one.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHealthService extends IInterface {
    NestedService getNestedService() throws RemoteException;

    Bundle exchangeBundle(Bundle bundle) throws RemoteException;

    Bundle queryBundle(String name, int value) throws RemoteException;

    Intent createIntent(String name, ReadRequest request, Bundle extras) throws RemoteException;

    void scheduleTask(String name, ReadRequest request, long time) throws RemoteException;

    Bundle sendBundle(String name, Bundle bundle) throws RemoteException;

    DataResolver getRootService() throws RemoteException;

    public abstract static class Stub extends Binder implements IHealthService {
        /**
         * A null binder yields null. If the binder's local interface is an IHealthService, that
         * object is returned directly and calls skip parceling; any other binder is wrapped in a
         * new Proxy.
         */
        public static IHealthService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // This descriptor must match the one each Proxy call writes as its interface
                // token.
                IInterface localInterface = binder.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealth");
                return (IHealthService) (localInterface != null && localInterface instanceof IHealthService ? (IHealthService) localInterface : new Proxy(binder));
            }
        }

        public static final class Proxy implements IHealthService {
            /**
             * Remote end of every transaction; also what asBinder returns.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final Intent createIntent(String name, ReadRequest request, Bundle extras) throws RemoteException {
                // Parcels come from the system pool and go back in the finally block, reply first,
                // even when transact or reading the reply throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Intent result;
                try {
                    // The interface token lets the receiving side check that the call targets this
                    // descriptor before reading arguments.
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    data.writeString(name);
                    // A 1 marks a present parcelable ahead of its fields. request and extras must
                    // be non-null, because writeToParcel is called on them directly.
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    data.writeInt(1);
                    extras.writeToParcel(data, 0);

                    // Code 13 selects this method on the service side; flags 0 make the call block
                    // until the reply is filled.
                    this.remote.transact(13, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, before any result is
                    // read.
                    reply.readException();
                    // A non-zero int precedes a marshalled Intent; zero means the service returned
                    // null.
                    if (reply.readInt() != 0) {
                        result = Intent.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void scheduleTask(String name, ReadRequest request, long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    data.writeString(name);
                    data.writeInt(1);
                    request.writeToParcel(data, 0);

                    // The long follows the request in the order the service reads them. There is
                    // no return value, but the reply is still checked for an exception.
                    data.writeLong(time);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final Bundle sendBundle(String name, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle result;
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    data.writeString(name);
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);

                    // Code 14; the reply carries a flagged Bundle that may be null, read the same
                    // way as in createIntent.
                    this.remote.transact(14, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final Bundle exchangeBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle result;
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    // Unlike sendBundle, no name precedes the Bundle, and the code is 10.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final NestedService getNestedService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                NestedService result;
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    // Only the token is sent; the reply holds a binder reference rather than a
                    // flagged parcelable, so no marker int is read.
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    result = NestedService.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final Bundle queryBundle(String name, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle result;
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    data.writeString(name);
                    data.writeInt(value);
                    // Both arguments are plain values, so no presence marker is written; the code
                    // is 2.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final DataResolver getRootService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DataResolver result;
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    // Same shape as getNestedService, but uses code 5 and wraps the returned
                    // binder as a DataResolver.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = DataResolver.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
