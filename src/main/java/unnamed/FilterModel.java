/*
 * Parcelable value holding a nullable checked flag, a strength slug and a required orgPk.
 * writeToParcel and FilterModelCreator must read and write fields in the same order. Equality and
 * hashing cover all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class FilterModel implements Parcelable {

    public Boolean isChecked;
    public String strengthSlug;
    public String orgPk;

    public FilterModel(Boolean isChecked, String strengthSlug, String orgPk) {
        // A null orgPk makes checkNotNullParameter throw a NullPointerException naming the
        // parameter, so the throw line below is not reached.
        if (orgPk == null) {
            Intrinsics.checkNotNullParameter(null, "orgPk");
            throw null;
        }
        this.isChecked = isChecked;
        this.strengthSlug = strengthSlug;
        this.orgPk = orgPk;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }

        // A presence int keeps null distinct from false: true writes 1,1; false writes 1,0; null
        // writes a single 0. The creator reads one or two ints to match.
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

    /**
     * Intrinsics.areEqual is null-safe, so two models with null isChecked or strengthSlug compare
     * equal on those fields.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FilterModel) {
                FilterModel filterModel = (FilterModel) o;
                if (Intrinsics.areEqual(this.isChecked, filterModel.isChecked) && Intrinsics.areEqual(this.strengthSlug, filterModel.strengthSlug) && Intrinsics.areEqual(this.orgPk, filterModel.orgPk)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Boolean bool = this.isChecked;
        // Each field is folded in with weight 31, and null fields contribute 0, matching equals.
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
        // Builds a string of the form "FilterModel(isChecked=..., strengthSlug=..., orgPk=...)".
        StringBuilder builder = StringUtils2.newBuilder("FilterModel(isChecked=");
        builder.append(this.isChecked);
        builder.append(", strengthSlug=");
        builder.append(this.strengthSlug);
        builder.append(", orgPk=");
        return StringUtils2.appendTail(builder, this.orgPk, ")");
    }

    public static final class FilterModelCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reads in write order: the presence int, the flag only if present, then slug and
                // orgPk. A null orgPk read back makes the constructor throw.
                return new FilterModel(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString());
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        public final Object[] newArray(int i) {
            return new FilterModel[i];
        }
    }

    /**
     * Android finds this creator through the public static CREATOR field when rebuilding instances
     * from a Parcel.
     */
    public static final Creator CREATOR = new FilterModelCreator();

}
