/*
 * Parcelable record that adds a name and a tag array to the state of its superclass; writeToParcel
 * writes the filter, then the name, then the tags, and the reading constructor expects superclass
 * data first.
 */
package unnamed;

import android.os.Parcel;

public class ParcelableDetails extends Filter2 {
    public String name;
    public String[] tags;

    public ParcelableDetails(Parcel parcel) {
        super.readFromParcel(parcel);
        this.name = parcel.readString();
        this.tags = parcel.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.filter, 0);
        parcel.writeString(this.name);
        parcel.writeStringArray(this.tags);
    }
}
