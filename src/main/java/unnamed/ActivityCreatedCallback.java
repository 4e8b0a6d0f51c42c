/*
 * Forwards an activity-created lifecycle event to the measurement service, passing along only the
 * screen-service entry of the activity's extras. It runs as a service call tied to the client that
 * encloses the lifecycle callbacks.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ActivityCreatedCallback extends MeasurementClient.ServiceCall {
    public final MeasurementClient.LifecycleCallbacks outer;
    public final Bundle extras;
    public final Activity activity;

    public ActivityCreatedCallback(MeasurementClient.LifecycleCallbacks outer, Bundle extras, Activity activity) {
        // Runs the ServiceCall constructor on the client instance that encloses the lifecycle
        // callbacks, passing true.
        outer.enclosing.super(true);
        this.outer = outer;
        this.extras = extras;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle;
        if (extras != null) {
            // Builds a fresh bundle so that only the screen-service entry reaches the service, and
            // only when that entry is itself a Bundle. Every other key is dropped, and null extras
            // stay null.
            bundle = new Bundle();
            if (extras.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = extras.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle = null;
        }
        // Wraps the activity in an ObjectWrapper before passing it across the service interface.
        this.outer.enclosing.service.onActivityCreated(new ObjectWrapper<>(this.activity), bundle, timestamp);
    }
}
