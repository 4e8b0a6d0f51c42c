/*
 * Factory that builds a ServiceClient from the context, looper, client options and both connection
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends ServiceBridge.ClientFactory {
    @Override
    public final ServiceBridge.ClientHandle buildClient(Context context, Looper looper, ClientOptions clientOptions, Object options, ConnectionApi.ConnectionCallbacks connectionCallbacks, ConnectionApi.ConnectionFailedListener failedListener) {
        // The options argument must be a Settings instance, or this cast throws ClassCastException
        // before any client is built.
        ServiceBridge.ApiOptions.Settings settings = (ServiceBridge.ApiOptions.Settings) options;
        return new ServiceClient(context, looper, clientOptions, connectionCallbacks, failedListener, null);
    }
}
