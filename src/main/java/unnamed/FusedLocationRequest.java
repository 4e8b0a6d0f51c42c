/*
 * Safe-parcelable request that bundles a location request, listener binders and a pending intent
 * for the fused location provider. The constructor turns raw binders into callback interfaces, and
 * writeToParcel turns them back into binders under numbered field ids inside an object header.
 * create builds a version-2 request that carries only a result callback and an optional provider
 * callback.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class FusedLocationRequest extends AbstractSafeParcelable {
    /**
     * Creator used to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new FusedLocationRequestCreator();
    /**
     * Written as field 1; create always sets it to 2.
     */
    public int versionCode;
    public InternalLocationRequest locationRequest;
    public ILocationCallback resultCallback;
    public ILocationListener callback;
    public PendingIntent pendingIntent;
    public IFusedLocationProviderCallback listener;


    public static FusedLocationRequest create(ILocationCallback locationCallback, IFusedLocationProviderCallback providerCallback) {
        // locationCallback must be non-null because asBinder is called on it directly; a null
        // providerCallback becomes a null binder.
        return new FusedLocationRequest(2, null, null, null, locationCallback.asBinder(), (providerCallback != null) ? providerCallback.asBinder() : null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header's start offset is kept in d so that finishObjectHeader can record the total
        // length once all fields are written.
        int d = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeInt(parcel, 1, this.versionCode);
        ParcelUtils.writeParcelable(parcel, 2, locationRequest, flags, false);
        // Interface fields are sent as their binders, or as null when unset.
        ParcelUtils.writeIBinder(parcel, 3, (this.callback == null) ? null : this.callback.asBinder(), false);
        ParcelUtils.writeParcelable(parcel, 4, pendingIntent, flags, false);
        ParcelUtils.writeIBinder(parcel, 5, (resultCallback == null) ? null : this.resultCallback.asBinder(), false);
        ParcelUtils.writeIBinder(parcel, 6, (listener == null) ? null : this.listener.asBinder(), false);
        ParcelUtils.finishObjectHeader(parcel, d);
    }

    /**
     * Binder order matters: iBinder becomes the location listener, iBinder2 the result callback
     * and iBinder3 the provider callback.
     */
    public FusedLocationRequest(int versionCode, InternalLocationRequest locationRequest, IBinder iBinder, PendingIntent pendingIntent, IBinder iBinder2, IBinder iBinder3) {
        this.versionCode = versionCode;
        this.locationRequest = locationRequest;
        IFusedLocationProviderCallback providerCallback = null;
        this.callback = iBinder == null ? null : LocationListenerStub.asInterface(iBinder);
        this.pendingIntent = pendingIntent;
        this.resultCallback = iBinder2 == null ? null : LocationCallbackStub.asInterface(iBinder2);
        if (iBinder3 != null) {
            // A same-process binder yields its local object directly. Otherwise the query gives
            // null or another type, and a proxy wraps the binder.
            IInterface localInterface = iBinder3.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            providerCallback = localInterface instanceof IFusedLocationProviderCallback ?
                    (IFusedLocationProviderCallback) localInterface :
                    new FusedLocationProviderCallbackProxy(iBinder3);
        }
        this.listener = providerCallback;
    }
}
