package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the location manager service; it passes its client name with each service request.
 */
public class LocationServiceClient extends GmsClient {
    public final BinderHolder<LocationManagerService> listenerHolder = new BinderHolder<>(this);
    public final String clientName;

    public LocationServiceClient(Context context, Looper looper, ClientApi.ConnectionCallbacks connectionCallbacks, ClientApi.ConnectionFailedListener connectionFailedListener, String  clientName, ClientSettings clientSettings){
        // 23 is passed to the base client as its service id.
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientName = clientName;
    }

    /**
     * Returns the service descriptor of the service interface.
     */
    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    /**
     * Returns the action string used to look up the service.
     */
    @Override
    public String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public int getMinApkVersion() {
        return 11925000;
    }

    /**
     * Returns the local service interface if the binder has one, else a proxy for it.
     */
    @Override
    public IInterface createServiceInterface(IBinder binder) {
        if (binder == null)
            return null;

        // A binder in the same process can return the local object directly, which avoids going
        // through a proxy.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (iInterface instanceof LocationManagerService) {
            return (IInterface) (LocationManagerService) iInterface;
        }

        // For a remote binder, calls go through a proxy that marshals them over the binder.
        return (IInterface) new LocationManagerServiceProxy(binder);
    }

    /**
     * Returns the extra arguments for the service request: the client name.
     */
    @Override
    public Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("client_name", this.clientName);
        return bundle;
    }
}
