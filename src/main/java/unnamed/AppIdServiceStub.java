/*
 * Binder stub that answers an app-id request by asking the outer EventIdService's service for the
 * GMP app id, with the stored callback receiving the answer; when there is nothing to return, it
 * reports null to that same callback.
 */
package unnamed;

import android.os.RemoteException;

public final class AppIdServiceStub extends EventIdService.ScreenNameStub {
    public final EventIdService outer;
    public final ResultCallback callback;

    public AppIdServiceStub(EventIdService outer, ResultCallback resultCallback) {
        // Outer-instance super call for the inner stub class.
        outer.super(true);
        this.outer = outer;
        this.callback = resultCallback;
    }

    @Override
    public final void fetchAppId() throws RemoteException {
        this.outer.service.getGmpAppId(this.callback);
    }

    @Override
    public final void onEmpty() {
        this.callback.onResult(null);
    }
}
