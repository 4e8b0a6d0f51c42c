/*
 * Gson model of the organisation list that also passes between activities as a Parcelable. The
 * outer object writes its results as a typed list whose elements each write themselves through
 * OrgItem.writeToParcel. Reading mirrors this through the CREATORs, and the read order must match
 * the write order exactly or every later field is misread.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Organisations the appreciation feed can be filtered by. It travels between the filter screens
 * as a Parcelable, ticks included.
 */
public class OrgListResponse implements Parcelable {

    @SerializedName("results")
    public List<OrgItem> results;

    public OrgListResponse(Parcel in) {
        // A null list written by writeTypedList comes back as null.
        results = in.createTypedArrayList(OrgItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this through the static CREATOR name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<OrgListResponse> CREATOR = new Creator<OrgListResponse>() {
        @Override
        public OrgListResponse createFromParcel(Parcel in) {
            return new OrgListResponse(in);
        }

        @Override
        public OrgListResponse[] newArray(int size) {
            return new OrgListResponse[size];
        }
    };

    public static class OrgItem implements Parcelable {

        @SerializedName("pk")
        public Integer pk;

        @SerializedName("name")
        public String name;

        /**
         * Ticked in the filter. Gson skips transient fields, so it never comes from the server,
         * but it still crosses a Parcel.
         */
        transient public boolean selected;

        /**
         * Reads in the order writeToParcel writes: a presence byte for pk (0 means null), pk,
         * name, then selected.
         */
        public OrgItem(Parcel in) {
            if (in.readByte() == 0) {
                pk = null;
            } else {
                pk = in.readInt();
            }
            name = in.readString();
            // Any stored value other than 1 reads back as unticked.
            selected = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (pk == null) {
                // A null pk writes only the 0 byte and no int, which is why the reader skips
                // readInt in that case.
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(pk);
            }
            dest.writeString(name);
            dest.writeInt(selected ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrgItem> CREATOR = new Creator<OrgItem>() {
            @Override
            public OrgItem createFromParcel(Parcel in) {
                return new OrgItem(in);
            }

            @Override
            public OrgItem[] newArray(int size) {
                return new OrgItem[size];
            }
        };
    }
}
