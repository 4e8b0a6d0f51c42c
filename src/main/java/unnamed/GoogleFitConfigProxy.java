/*
 * A client proxy that ties a remote binder to the fitness config interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class GoogleFitConfigProxy extends BaseProxy implements GoogleFitConfigApi {
    public GoogleFitConfigProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }
}
