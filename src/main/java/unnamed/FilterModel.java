package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FilterModel implements Parcelable {

    public Boolean isChecked;
    public String strengthSlug;
    public String orgPk;

    public FilterModel(Boolean isChecked, String strengthSlug, String orgPk) {
        // A null orgPk is rejected before any field is set; the call ends by throwing.
        if (orgPk == null) {
            vr3.g("orgPk");
            throw null;
        }
        this.isChecked = isChecked;
        this.strengthSlug = strengthSlug;
        this.orgPk = orgPk;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            vr3.g("parcel");
            throw null;
        }

        // The nullable Boolean is written as a presence flag plus a value: null writes 0, true
        // writes 1,1, and false writes 1,0.
        Boolean bool = this.isChecked;
        int value;
        if (bool != null) {
            parcel.writeInt(1);
            value = bool ? 1 : 0;
        } else {
            value = 0;
        }
        parcel.writeInt(value);
        parcel.writeString(this.strengthSlug);
        parcel.writeString(this.orgPk);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterModel) {
                FilterModel filterModel = (FilterModel) o;
                if (vr3.a(this.isChecked, filterModel.isChecked) && vr3.a(this.strengthSlug, filterModel.strengthSlug) && vr3.a(this.orgPk, filterModel.orgPk)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Boolean bool = this.isChecked;
        // Nulls count as 0 and fields combine with factor 31. For example, with all three fields
        // null the hash is 0.
        int hashCode = (bool != null ? bool.hashCode() : 0) * 31;
        String str = this.strengthSlug;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.orgPk;
        int i = 0;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("FilterModel(isChecked=");
        builder.append(this.isChecked);
        builder.append(", strengthSlug=");
        builder.append(this.strengthSlug);
        builder.append(", orgPk=");
        return StringHelper.finish(builder, this.orgPk, ")");
    }

    public static final class FilterModelCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reads must follow the write order exactly. The second int is read only when the
                // presence flag is non-zero.
                return new FilterModel(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString());
            }
            vr3.g("in");
            throw null;
        }

        public final Object[] newArray(int i) {
            return new FilterModel[i];
        }
    }

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances.
     */
    public static final Creator CREATOR = new FilterModelCreator();

}
