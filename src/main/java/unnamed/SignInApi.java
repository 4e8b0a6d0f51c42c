/*
 * Holds static client keys, client builders and the sign-in ServiceBridge. The bridge is named
 * SignIn.API and built from clientBuilder and clientKey.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final ServiceBridge.ClientKey<ServiceClient> clientKey = new ServiceBridge.ClientKey<>();

    public static final ServiceBridge.ClientKey<ServiceClient> serviceClientKey = new ServiceBridge.ClientKey<>();

    public static final ServiceBridge.ClientFactory<ServiceClient, ServiceOptions> clientBuilder = new ClientBuilder();

    public static final ServiceBridge.ClientFactory<ServiceClient, Object> serviceBuilder = new InternalClientBuilder();

    public static final ServiceBridge<ServiceOptions> api;

    static {
        // The scope instances are created but not kept.
        new Scope("profile");
        new Scope("email");
        api = new ServiceBridge<>("SignIn.API", clientBuilder, clientKey);
        // Static fields are initialized in textual order before this block runs, so these checks
        // see the builder and key assigned above.
        Checks.checkNotNull(serviceBuilder, "Cannot construct an Api with a null ClientBuilder");
        Checks.checkNotNull(serviceClientKey, "Cannot construct an Api with a null ClientKey");
    }
}
