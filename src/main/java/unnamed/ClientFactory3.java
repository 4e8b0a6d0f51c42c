/*
 * Creates ClientImpl instances, passing the context, looper, settings and both connection
 * callbacks through with null as the final argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory3 extends ServiceApi.ClientFactory {
    public ClientFactory3(ClientOptions2 clientOptions) {
    }

    @Override
    public final ServiceApi.ClientHandle createClient(Context context, Looper looper, ClientOptions settings, Object options, ServiceClient.ConnectionCallbacks callbacks, ServiceClient.ConnectionFailedListener failedListener) {
        return new ClientImpl(context, looper, settings, callbacks, failedListener, null);
    }
}
