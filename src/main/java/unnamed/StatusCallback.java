/*
 * Binder-capable callback whose onStatus delivers a Status and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status) throws RemoteException;
}
