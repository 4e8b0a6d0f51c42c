/*
 * Wraps an IBinder so it can be passed where an IInterface is expected. asBinder returns the same
 * binder given to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteInterface extends IInterface {
    class RemoteBinderProxy implements RemoteInterface {
        public RemoteBinderProxy(IBinder remote) {
            binder = remote;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public final IBinder binder;
    }
}
