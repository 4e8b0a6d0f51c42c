/*
 * Parcelable request that bundles a version, a request object and two binder-backed remote
 * interfaces. The constructor turns the raw binders into interfaces. writeToParcel turns them back
 * into binders and writes them as numbered fields inside a header.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
    public int versionCode;
    public RedemptionResult2 locationRequest;
    public RemoteLocationService fusedLocationProvider;
    public IFusedLocationProviderCallback locationCallback;

    public LocationUpdateRequest(int version, RedemptionResult2 locationRequest, IBinder fusedLocationProvierBinder, IBinder locationCallbackBinder) {
        this.versionCode = version;
        this.locationRequest = locationRequest;
        IFusedLocationProviderCallback callback = null;
        // A null binder leaves the provider null.
        this.fusedLocationProvider = fusedLocationProvierBinder == null ? null : RemoteLocationServiceStub.asInterface(fusedLocationProvierBinder);
        if (locationCallbackBinder != null) {
            // A binder in the same process returns its own local object for this descriptor.
            // Otherwise the binder is wrapped in a proxy that forwards calls to it.
            IInterface queryLocalInterface = locationCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (queryLocalInterface instanceof IFusedLocationProviderCallback) {
                callback = (IFusedLocationProviderCallback) queryLocalInterface;
            } else {
                callback = new FusedLocationProviderCallbackProxy(locationCallbackBinder);
            }
        }
        this.locationCallback = callback;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.versionCode);
        ParcelWriter.writeParcelable(dest, 2, this.locationRequest, flags, false);
        IInterface provider = this.fusedLocationProvider;
        // Null interfaces are written as null binders. Field numbers 1 to 4 identify each value in
        // the parcel.
        ParcelWriter.writeBinder(dest, 3, provider == null ? null : provider.asBinder(), false);
        IInterface callback = this.locationCallback;
        ParcelWriter.writeBinder(dest, 4, callback != null ? callback.asBinder() : null, false);
        // Must pair with the beginHeader call above, which opened the header these fields were
        // written into.
        ParcelWriter.finishHeader(dest, header);
    }
}
