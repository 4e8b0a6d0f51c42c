/*
 * Rebuilds a DataTypesRequest from a parcel. The header gives the end position, then each field up
 * to that point is read or skipped. The end check confirms the read stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

public final class DataTypeListCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelUtils.readHeader(parcel);
    // Stays null if field 1 never appears; if field 1 is repeated, the later list replaces the
    // earlier one.
    ArrayList list = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // Field id 1 holds the data types; every other field is skipped.
      if ((65535 & readInt) != 1) {
        ParcelUtils.skipField(parcel, readInt);
      } else {
        ArrayList arrayList = ParcelUtils.readTypedList(parcel, readInt, DataType.CREATOR);
        list = arrayList;
      }
    }
    ParcelUtils.checkAtEnd(parcel, end);
    return new DataTypesRequest(list);
  }

  @Override
  public final Object[] newArray(int i) {
    return new DataTypesRequest[i];
  }
}
