/*
 * Starts an ad-unit exposure: the constructor captures the service and ad unit id, and
 * beginExposure passes that id and the inherited timestamp to the service's measurement component.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureCall extends EventIdService.ScreenNameStub {
    public AdExposureCall(EventIdService eventIdService, String str) {
        // ScreenNameStub is an inner class of EventIdService, so its superclass constructor is
        // called through the service instance.
        eventIdService.super(true);
        this.eventService = eventIdService;
        this.adUnitId = str;
    }

    @Override
    public final void beginExposure() throws RemoteException {
        this.eventService.measurement.beginAdUnitExposure(this.adUnitId, this.timestamp);
    }

    public final String adUnitId;
    public final EventIdService eventService;
}
