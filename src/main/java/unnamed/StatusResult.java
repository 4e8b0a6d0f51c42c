/*
 * Result that wraps one Status and parcels it as field 1 inside an object header written through
 * ParcelUtils. The static block builds an instance from Status.j without keeping it, then sets
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.j);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader, so every
        // field write belongs between those two calls.
        int beginObjectHeader = ParcelUtils.beginObjectHeader(parcel);
        ParcelUtils.writeParcelable(parcel, 1, getStatus(), i, false);
        ParcelUtils.finishObjectHeader(parcel, beginObjectHeader);
    }
}
