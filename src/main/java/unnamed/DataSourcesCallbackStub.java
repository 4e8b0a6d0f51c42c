/*
 * Binder stub for the IDataSourcesCallback descriptor, whose asInterface turns a raw IBinder into
 * a RemoteResultCallback: a null binder gives null, a binder whose local interface already
 * implements RemoteResultCallback is returned directly with no proxy, and any other binder is
 * wrapped in a DataSourcesCallbackProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class DataSourcesCallbackStub extends BinderStub implements RemoteResultCallback {
    public static RemoteResultCallback asInterface(IBinder iBinder) {
        RemoteResultCallback callback;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
        if (queryLocalInterface instanceof RemoteResultCallback) {
            return (RemoteResultCallback) queryLocalInterface;
        }
        callback = new DataSourcesCallbackProxy(iBinder);
        return callback;
    }

    protected DataSourcesCallbackStub() {
        // The descriptor string here matches the one asInterface passes to queryLocalInterface.
        super("com.google.android.gms.fitness.internal.IDataSourcesCallback");
    }
}
