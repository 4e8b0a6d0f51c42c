/*
 * Captures one request for user properties, made of an app id, an origin, an internal flag and a
 * receiver. fetchUserProperties later forwards the request to the service's delegate, while
 * sendNullResult instead reports null to the receiver.
 */
package unnamed;

import android.os.RemoteException;

public final class UserPropertiesCallbackStub extends EventIdService.ScreenNameStub {

    public final EventIdService service;
    public final String appId;
    public final String origin;
    public final boolean includeInternal;
    public final PropertiesReceiver callback;

    public UserPropertiesCallbackStub(EventIdService delegate, String appId, String origin, boolean includeInternal, final PropertiesReceiver callback) {
        // ScreenNameStub is an inner class of EventIdService, so the given service becomes its
        // enclosing instance.
        delegate.super(true);
        this.service = delegate;
        this.appId = appId;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void fetchUserProperties() throws RemoteException {
        service.delegate.getUserProperties(appId, origin, includeInternal, callback);
    }

    @Override
    public final void sendNullResult() {
        callback.onResult(null);
    }

}
