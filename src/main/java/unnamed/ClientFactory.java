/*
 * Builds a ServiceClient from the context, looper, settings and both callbacks. The marker and the
 * options argument are not passed on, and the client always receives null options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ServiceBridge.ClientFactory {

    public ClientFactory(ClientFactoryMarker marker) {
    }

    @Override
    public final ServiceBridge.ClientHandle buildClient(Context context, Looper looper, ClientConfig settings, Object options,
                                                        ClientApi.ConnectionCallbacks callbacks, ClientApi.ConnectionFailedListener failedListener) {
        // The cast only checks the type. Options must be null or a NoOptions, otherwise a
        // ClassCastException is thrown before any client is built.
        ServiceBridge.Options.NoOptions noOptions = (ServiceBridge.Options.NoOptions) options;
        return new ServiceClient(context, looper, settings, callbacks, failedListener, (ServiceBridge.Options.NoOptions) null);
    }
}
