/*
 * Defers an activity-destroyed notification to the measurement service. execute wraps the captured
 * activity and passes it, together with the elapsedRealtime value, to the measurement service held
 * by the callbacks' service.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityDestroyedCallback extends EventIdService.ScreenNameStub {
    public final Activity activity;
    public final EventIdService.ActivityCallbacks callbacks;
    
    public ActivityDestroyedCallback(EventIdService.ActivityCallbacks callbacks, Activity activity) {
        // The qualified superclass constructor call makes the callbacks' service the enclosing
        // instance of this stub, which execute later reaches through callbacks.
        callbacks.service.super(true);
        this.callbacks = callbacks;
        this.activity = activity;
    }
    
    @Override
    public final void execute() throws RemoteException {
        MeasurementService measurementService = this.callbacks.service.measurementService;
        Activity activity = this.activity;
        measurementService.onActivityDestroyed(new WrappedObject<>(activity), elapsedRealtime);
    }
}
