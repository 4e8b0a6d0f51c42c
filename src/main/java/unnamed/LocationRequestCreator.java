/*
 * Rebuilds an InternalLocationRequest from a parcel written as a run of tagged fields. Each field
 * starts with an int header whose low 16 bits give the field id. The loop reads fields until it
 * reaches the end position taken from the object header, dispatches on the id, and skips ids it
 * does not know. At the end it checks that reading stopped exactly at that position. Any field
 * missing from the parcel keeps its default value: null, false, or the class's default client
 * list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        // Starts as the shared default list, so a parcel without field 5 yields that same list
        // reference rather than an empty list.
        List<ResultItem> clients = InternalLocationRequest.defaultClients;
        LocationRequest locationRequest = null;
        String firstText = null;
        String secondText = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        // dataPosition advances with every read or skip, which is what ends the loop. A field that
        // consumed the wrong number of bytes would be caught by ensureAtEnd.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    locationRequest = ParcelUtils.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    clients = ParcelUtils.createTypedList(parcel, header, ResultItem.CREATOR);
                    break;
                case 6:
                    firstText = ParcelUtils.createString(parcel, header);
                    break;
                case 7:
                    firstFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 8:
                    secondFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 9:
                    thirdFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 10:
                    secondText = ParcelUtils.createString(parcel, header);
                    break;
                default:
                    // The header also carries the field's size, so an unknown field can be skipped
                    // without misaligning the fields that follow.
                    ParcelUtils.skipUnknownField(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        // Argument order differs from id order: the string from field 10 comes last, after the
        // three flags from fields 7 to 9.
        return new InternalLocationRequest(locationRequest, clients, firstText, firstFlag, secondFlag, thirdFlag, secondText);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array that Parcelable array reading fills in; every slot starts as null.
        return new InternalLocationRequest[size];
    }
}
