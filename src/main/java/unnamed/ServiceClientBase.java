/*
 * Base for Play services clients. It converts a service type into its number while handing
 * construction to GmsClient, and throws IllegalArgumentException for UNRECOGNIZED before the base
 * constructor runs. Scope validation goes to SharedHelpers.checkScopes.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class ServiceClientBase<T extends IInterface> extends GmsClient<T> {
    public ServiceClientBase(Context context, Looper looper, ServiceType serviceType, ClientApi.ConnectionCallbacks connectionCallbacks, ClientApi.ConnectionFailedListener onConnectionFailedListener, ClientSettings clientSettings) {
        // The check is a static call inside the super arguments because no statement may run
        // before the super call.
        super(context, looper, requireKnownNumber(serviceType), clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    // Rejects the unrecognized value before its number reaches the base client
    private static int requireKnownNumber(ServiceType serviceType) {
        if (serviceType == ServiceType.UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // Any value other than UNRECOGNIZED passes its number through unchanged.
        return serviceType.number;
    }

    @Override
    public Set<Scope> validateScopes(Set<Scope> set) {
        return SharedHelpers.checkScopes(set);
    }

    @Override
    public Set<Scope> i() {
        return C;
    }

    @Override
    public boolean s() {
        return !SharedHelpers.isEmpty(g);
    }

    @Override
    public boolean F() {
        return true;
    }
}
