/*
 * Forwards an activity-start notification to the remote callbacks held by the owner's enclosing
 * service. It wraps the stored activity and passes along the inherited timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStartedCallbackStub extends EventIdService.ScreenNameStub {

    public final Activity activity;
    public final EventIdService.Owner owner;

    @Override
    public final void onActivityStarted() throws RemoteException {
        RemoteActivityCallbacks callbacks = owner.this$0.remoteCallbacks;
        Activity startedActivity = activity;
        callbacks.onActivityStarted(new WrappedObject<>(startedActivity), timestamp);
    }

    public ActivityStartedCallbackStub(EventIdService.Owner owner, Activity activity) {
        // The superclass is an inner class of owner.this$0, so this qualified super call binds the
        // new object to that enclosing instance before any fields are set.
        owner.this$0.super(true);
        this.owner = owner;
        this.activity = activity;
    }
}
