/*
 * Factory whose buildClient creates a ServiceClient from the context, looper, client specification
 * and both connection listeners, passing null as the last argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientFactory extends ApiDefinition.ClientFactory {
   public ServiceClientFactory(ApiOwner owner) {
   }

   @Override
   public final ApiDefinition.ClientHandle buildClient(Context context, Looper looper, ClientSpecification specification, Object options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
      // The cast requires options to be NotRequired or null; any other type throws
      // ClassCastException.
      ApiDefinition.Options.NotRequired typedOptions = (ApiDefinition.Options.NotRequired) options;
      return new ServiceClient(context, looper, specification, callbacks, failedListener, null);
   }
}
