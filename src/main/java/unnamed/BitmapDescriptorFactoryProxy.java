/*
 * A binder proxy for the Google Maps bitmap descriptor factory delegate; it passes the binder and
 * that interface's descriptor name to the base proxy.
 */
package unnamed;

import android.os.IBinder;

public final class BitmapDescriptorFactoryProxy extends BaseBinderProxy implements BitmapDescriptorFactoryDelegate {

    public BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
