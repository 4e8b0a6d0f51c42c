/*
 * Client-side binder proxy for the measurement event handler interface. Each call is marshalled
 * into a Parcel and sent with a transaction code: onEvent is transaction 1 and returns nothing,
 * while id is transaction 2 and reads back one int.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BaseBinderProxy implements IEventHandlerProxy {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    public final void onEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException {
        // Fields go out in the fixed order origin, name, params, timestamp, and the receiving side
        // must read them in that same order.
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(origin);
        data.writeString(name);
        ParcelHelper.writeParcelable(data, params);
        data.writeLong(timestamp);
        transactAndReadExceptionReturnVoid(1, data);
    }

    public final int id() throws RemoteException {
        Parcel p = transactAndReadException(2, obtainAndWriteInterfaceToken());
        int readInt = p.readInt();
        // The reply parcel is recycled once the int has been read, so p must not be used
        // afterwards.
        p.recycle();
        return readInt;
    }
}
