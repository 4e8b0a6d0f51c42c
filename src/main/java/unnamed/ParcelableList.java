/*
 * Adds to Filter2 a typed list of Filter2 entries read after the base fields; writing emits
 * currentAPF as a parcelable, then the list.
 */
package unnamed;

import android.os.Parcel;

public class ParcelableList extends Filter2 {
   public ParcelableList(Parcel parcel) {
      super.readFromParcel(parcel);
      this.myParcelReadCallback = parcel.createTypedArrayList(Filter2.CREATOR);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.currentAPF, 0);
      parcel.writeTypedList(this.myParcelReadCallback);
   }
}
