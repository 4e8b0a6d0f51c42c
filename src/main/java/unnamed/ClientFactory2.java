/*
 * Factory that builds a ClientImpl from the context, looper, settings and both connection
 * callbacks, passing null for its last argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends ClientApi.ClientFactory {

  public ClientFactory2(ClientOptions2 ctx) {
  }

  /**
   * Builds the client; the options object carries no settings.
   */
  @Override
  public final ClientApi.ResolveHandle buildClient(Context context, Looper looper, ClientOptions settings, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
    // The cast requires the options object to be NoOptions; any other type throws
    // ClassCastException, while null passes the cast.
    ClientApi.Options.NoOptions noOptions = (ClientApi.Options.NoOptions) options;
    return new ClientImpl(context, looper, settings, connectionCallbacks, connectionFailedListener, null);
  }
}
