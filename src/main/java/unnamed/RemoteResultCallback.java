/*
 * Binder-style callback that receives a DataSourceResult; each call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {
   void onResult(DataSourceResult result) throws RemoteException;
}
