/*
 * Builds service bridge clients: each createClient call returns a new ServiceClient wired to the
 * given context, looper, settings and connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ConnectionBuilder extends ServiceBridge.AbstractClientBuilder {

    public ConnectionBuilder(ApiDefinition definition) {}

    @Override
    public final ServiceBridge.Client createClient(Context context, Looper looper, ClientSettings clientSettings1, Object obj, ClientApi.ConnectionCallbacks connectionCallbacks, ClientApi.ConnectionFailedListener connectionFailedListener) {
        // obj must be a NoOptions instance or null, or this cast throws ClassCastException.
        ServiceBridge.Options.NoOptions options = (ServiceBridge.Options.NoOptions) obj;
        return new ServiceClient(context, looper, clientSettings1, connectionCallbacks, connectionFailedListener, null);
    }
}
