/*
 * Binder interface with two remote callbacks: one delivering a ResultParcel, one reporting a
 * StateParcel.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback4 extends IInterface {
    void onResultReady(ResultParcel result) throws RemoteException;

    void onStateChanged(StateParcel state) throws RemoteException;
}
