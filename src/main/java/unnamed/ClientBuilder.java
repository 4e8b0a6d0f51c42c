/*
 * Factory hook that builds a ServiceClient on the given looper, handing it the context, client
 * settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends ServiceBridge.ClientFactory {
  @Override
  public final ServiceBridge.ClientHandle buildClient(Context context, Looper looper,
      ClientSettings parameters, Object options, ClientApi.ConnectionCallbacks callbacks, ClientApi.ConnectionFailedListener listener) {
    return new ServiceClient(context, looper, parameters, callbacks, listener);
  }
}
