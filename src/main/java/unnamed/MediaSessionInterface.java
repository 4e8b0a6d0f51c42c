/*
 * Binder interface for sending a media button event to a session and registering a callback,
 * shaped like an AIDL-generated interface. asInterface returns the local implementation when the
 * binder belongs to this process and otherwise wraps it in MediaSessionProxy. The proxy marshals
 * each call into Parcels and sends it with transact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface MediaSessionInterface extends IInterface {
    boolean sendMediaButton(KeyEvent keyEvent) throws RemoteException;

    void registerCallback(CallbackInterface iCallback) throws RemoteException;

    public static abstract class MediaSessionStub extends Binder implements MediaSessionInterface {
        public MediaSessionStub() {
        }

        /**
         * A null binder gives null.
         */
        public static MediaSessionInterface asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface anInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
                // queryLocalInterface finds an object only for an in-process binder registered
                // under this descriptor; any other binder is wrapped in a new proxy.
                return (MediaSessionInterface)(anInterface != null && anInterface instanceof MediaSessionInterface?(MediaSessionInterface)anInterface:new MediaSessionProxy(binder));
            }
        }

        public static class MediaSessionProxy implements MediaSessionInterface {
            public IBinder remote;

            public MediaSessionProxy(IBinder proxy) {
                this.remote = proxy;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean sendMediaButton(KeyEvent mediaButton) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean res;
                try {
                    // The interface token lets the receiving side check that the call is meant for
                    // this interface, so it must match the descriptor used there.
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // The 1 marks a non-null KeyEvent ahead of its fields, following the AIDL
                    // layout for parcelable arguments.
                    data.writeInt(1);
                    mediaButton.writeToParcel(data, 0);

                    // Transaction code 2 selects this call on the remote side. readException
                    // rethrows any exception the remote reported, and a non-zero int in the reply
                    // means true.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    res = reply.readInt() != 0;
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return res;
            }

            public void registerCallback(CallbackInterface cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // The callback travels as its binder, so the remote side can call back into
                    // it. Transaction code 3 selects this call.
                    data.writeStrongBinder(cb.asBinder());
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }


}
