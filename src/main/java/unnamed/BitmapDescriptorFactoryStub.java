package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base for the local side of the IBitmapDescriptorFactoryDelegate binder interface.
 */
public abstract class BitmapDescriptorFactoryStub extends RemoteServiceStub implements BitmapDescriptorFactoryDelegate {
	/**
	 * Returns the local implementation for the binder if there is one, otherwise a proxy to it.
	 */
	public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// A binder in the same process yields its own delegate; otherwise calls go through a
		// proxy. A null binder returns null.
		IInterface iface = binder.queryLocalInterface(
				"com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		if (iface instanceof BitmapDescriptorFactoryDelegate) {
			return (BitmapDescriptorFactoryDelegate) iface;
		} else {
			return new BitmapDescriptorFactoryProxy(binder);
		}
	}

	protected BitmapDescriptorFactoryStub() {
		super(null);
	}
}
