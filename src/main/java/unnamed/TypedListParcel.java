/*
 * Rebuilds itself from a Parcel by running the base class's readFromParcel and then reading a
 * typed child list through CREATOR. writeToParcel writes data and then the children, so both sides
 * must keep their order aligned.
 */
package unnamed;

import android.os.Parcel;

public class TypedListParcel extends Filter2 {

    public TypedListParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        children = parcel.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, 0);
        parcel.writeTypedList(children);

    }
}
