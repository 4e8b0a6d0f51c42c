/*
 * Rebuilds a ParcelHolder from a tagged parcel. It reads a header giving the end position, walks
 * the tagged fields up to it, keeps field id 1 as a ParcelItem and skips every other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelItem parcelItem = null;
        int end = ParcelUtils.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the tag hold the field id. If id 1 appears twice the later
            // value wins, and if it is missing the holder wraps null.
            if ((65535 & readInt) != 1) {
                ParcelUtils.skipUnknownField(parcel, readInt);
            } else {
                parcelItem = ParcelUtils.createParcelable(parcel, readInt, ParcelItem.CREATOR);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ParcelHolder(parcelItem);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelHolder[i];
    }
}
