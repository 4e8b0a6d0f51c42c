/*
 * Binder interface with a single callback that delivers a CallbackResult and may throw
 * RemoteException across the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback3 extends IInterface {
    void onResult(CallbackResult result) throws RemoteException;
}
