/*
 * Wraps a binder as a remote proxy tied to the descriptor of the Google Fit goals API interface.
 */
package unnamed;

import android.os.IBinder;

public final class GoogleFitGoalsApiProxy extends RemoteServiceProxy2 implements GoogleFitGoalsApi {
    public GoogleFitGoalsApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitGoalsApi");
    }
}
