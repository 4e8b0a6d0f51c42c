/*
 * Wraps one call to the measurement service as a task: run forwards the stored origin, name and
 * callback to the service's service field, and onFailure passes null to that same callback in its
 * place.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Task that requests the conditional user properties from the measurement service and reports null on failure.
 */
public final class ConditionalUserPropertiesTask extends EventIdService.ScreenNameStub {
    public final EventIdService measurementService;
    public final String name;
    public final String origin;
    public final lg1 callback;

    public ConditionalUserPropertiesTask(EventIdService service, String str1, String str2,
                                     lg1 callback) {
        // Qualified super call: the stub is an inner class, so each task is bound to the given
        // service instance.
        service.super(true);
        measurementService = service;
        origin = str1;
        name = str2;
        this.callback = callback;
    }

    @Override
    public final void run() throws RemoteException {
        measurementService.service.getConditionalUserProperties(origin, name, callback);
    }

    @Override
    public final void onFailure() {
        callback.h(null);
    }
}
