/*
 * Parcelable request that carries a list of data types and writes it as a single typed list under
 * field id 1, inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

public final class DataTypesRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataTypesRequest> CREATOR = new DataTypeListCreator();
    public final List<DataType> dataTypes;

    public DataTypesRequest(List<DataType> dataTypes) {
        this.dataTypes = dataTypes;
    }

    @Override
    public final String toString() {
        ToStringHelper helper = ParcelUtils.toStringHelper(this);
        helper.add("dataTypes", this.dataTypes);
        return helper.toString();
    }

    @Override
    public final void writeToParcel(final Parcel destination, final int flags) {
        // The returned marker must be passed to finishObjectHeader once all fields are written.
        final int paramsMarker = ParcelUtils.beginObjectHeader(destination);
        // dataTypes must be non-null, because Collections.unmodifiableList throws on null. The
        // wrapper leaves the stored list itself unchanged.
        ParcelUtils.writeTypedList(destination, 1, Collections.unmodifiableList(this.dataTypes), false);
        ParcelUtils.finishObjectHeader(destination, paramsMarker);
    }
}
