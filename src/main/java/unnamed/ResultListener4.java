/*
 * Binder interface through which a remote call delivers its status result.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultListener4 extends IInterface {
    void deliverResult(StatusResult1 status) throws RemoteException;
}
