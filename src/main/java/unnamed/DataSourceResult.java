/*
 * A Parcelable result that pairs a list of DataSourceInfo with a Status, and getStatus exposes the
 * status. Equality, hashing and the debug string all use these same two fields, so results with
 * equal status and equal lists compare and hash alike. writeToParcel stores the list under field
 * id 1 and the status under id 2 inside one object header. CREATOR supplies
 * DataSourceResultCreator for reading parcels back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataSourceResult extends SafeParcelableBase implements StatusResult {
    public static final Parcelable.Creator<DataSourceResult> CREATOR = new DataSourceResultCreator();

    public final List<DataSourceInfo> dataSources;
    public final Status status;

    public DataSourceResult(List<DataSourceInfo> dataSources, Status status) {
        // Stores a read-only view, not a copy. Callers cannot modify the list through dataSources,
        // but later changes to the passed list still show through. A null list throws
        // NullPointerException here.
        this.dataSources = Collections.unmodifiableList(dataSources);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataSourceResult) {
                DataSourceResult result = (DataSourceResult) obj;
                if (status.equals(result.status) && CommonUtils.equal(this.dataSources, result.dataSources)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.status, this.dataSources});
    }

    @Override
    public String toString() {
        StringHelper helper = CommonUtils.toStringHelper(this);
        helper.add("status", this.status);
        helper.add("dataSources", this.dataSources);
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The start offset returned here is handed to finishObjectHeader, so both field writes
        // must sit between these two calls.
        int start = CommonUtils.beginObjectHeader(parcel);
        CommonUtils.writeTypedList(parcel, 1, this.dataSources, false);
        CommonUtils.writeParcelable(parcel, 2, this.status, flag, false);
        CommonUtils.finishObjectHeader(parcel, start);
    }
}
