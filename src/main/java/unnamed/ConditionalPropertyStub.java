/*
 * Deferred task that hands a conditional user property bundle to the measurement service when
 * execute runs, along with the timestamp value it reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ConditionalPropertyStub extends EventIdService.ScreenNameStub {
    public final Bundle bundle;
    public final EventIdService service;
    
    public ConditionalPropertyStub(EventIdService service, Bundle bundle) {
        // This qualified constructor call makes the given service this stub's enclosing instance.
        service.super(true);
        this.service = service;
        this.bundle = bundle;
    }
    
    @Override
    public final void execute() throws RemoteException {
        this.service.measurementService.setConditionalUserProperty(this.bundle, timestamp);
    }
}
