/*
 * Runs an API call by casting the client to ServiceClient, taking its service as RemoteService,
 * and submitting a RequestWrapper that pairs the stored callback with a ResultHandler bound to
 * this task.
 */
package unnamed;

import android.os.RemoteException;

public final class ServiceRequestHandler extends ApiCallTask {
   public final ResultListener callback;

   public ServiceRequestHandler(ClientApi apiClient, ResultListener callback) {
      super(apiClient);
      this.callback = callback;
   }

   @Override
   public final void onRequest(ApiDefinition.Client client) throws RemoteException {
      BaseRemoteClient remoteClient = (ServiceClient)client;
      ResultHandler handler = new ResultHandler(this);
      ((RemoteService)remoteClient.getService()).submit(new RequestWrapper(this.callback, handler));
   }
}
