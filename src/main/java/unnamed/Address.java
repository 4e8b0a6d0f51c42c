/*
 * Holds one user address as mapped from JSON field names through Gson and carries it between
 * Android components as a Parcelable. The constructor rejects null for eight of its nine String
 * fields, and province alone may be null. writeToParcel and the nested creator must keep the same
 * field order, because a Parcel is read back by position. equals and hashCode both cover all
 * thirteen fields, so two addresses match only when every value matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class Address implements Parcelable {

    /**
     * Android locates this static field by the name CREATOR when unparcelling, and it rebuilds
     * instances in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new UserAddressCreator();

    @SerializedName("address_line_1")
    public final String address_line_1;

    @SerializedName("address_line_2")
    public final String address_line_2;

    @SerializedName("contact_number")
    public final String contact_number;

    @SerializedName("country")
    public final String country;

    @SerializedName("email")
    public final String email;

    @SerializedName("first_name")
    public final String first_name;

    @SerializedName("is_active")
    public final boolean is_active;

    /**
     * is_default is the only non-final field. equals and hashCode read it, so changing it while
     * the object sits in a hash-based collection changes its hash there.
     */
    @SerializedName("is_default")
    public boolean is_default;

    @SerializedName("last_name")
    public final String last_name;

    @SerializedName("pincode")
    public final String pincode;

    /**
     * province has no null check in the constructor, so it is the one String that may hold null;
     * toString then prints "null" for it.
     */
    @SerializedName("province")
    public final String province;

    @SerializedName("pk")
    public final int pk;

    @SerializedName("user")
    public final int user;

    /**
     * Each guard passes null to checkNotNullParameter, which throws with that parameter's name, so
     * the throw null after it is not reached. Values that pass the guards are stored as given.
     */
    public Address(String address_line_1, String address_line_2, String contact_number, String country, String email,
                   String first_name, boolean is_active, boolean is_default, String last_name, String pincode,
                   String province, int pk, int user) {
        if (address_line_1 == null) {
            Intrinsics.checkNotNullParameter(null, "address_line_1");
            throw null;
        }
        if (address_line_2 == null) {
            Intrinsics.checkNotNullParameter(null, "address_line_2");
            throw null;
        }
        if (contact_number == null) {
            Intrinsics.checkNotNullParameter(null, "contact_number");
            throw null;
        }
        if (country == null) {
            Intrinsics.checkNotNullParameter(null, "country");
            throw null;
        }
        if (email == null) {
            Intrinsics.checkNotNullParameter(null, "email");
            throw null;
        }
        if (first_name == null) {
            Intrinsics.checkNotNullParameter(null, "first_name");
            throw null;
        }
        if (last_name == null) {
            Intrinsics.checkNotNullParameter(null, "last_name");
            throw null;
        }
        if (pincode == null) {
            Intrinsics.checkNotNullParameter(null, "pincode");
            throw null;
        }
        this.address_line_1 = address_line_1;
        this.address_line_2 = address_line_2;
        this.contact_number = contact_number;
        this.country = country;
        this.email = email;
        this.first_name = first_name;
        this.is_active = is_active;
        this.is_default = is_default;
        this.last_name = last_name;
        this.pincode = pincode;
        this.province = province;
        this.pk = pk;
        this.user = user;
    }

    /**
     * Writes nine strings and four ints in a fixed order, and the creator must read them in the
     * same order. The flags argument is ignored, and a null parcel throws through
     * checkNotNullParameter naming "parcel".
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.address_line_1);
            parcel.writeString(this.address_line_2);
            parcel.writeString(this.contact_number);
            parcel.writeString(this.country);
            parcel.writeString(this.email);
            parcel.writeString(this.first_name);
            // Booleans travel as 1 or 0 and are read back as readInt() != 0, so any nonzero value
            // reads as true.
            parcel.writeInt(this.is_active ? 1 : 0);
            parcel.writeInt(this.is_default ? 1 : 0);
            parcel.writeString(this.last_name);
            parcel.writeString(this.pincode);
            parcel.writeString(this.province);
            parcel.writeInt(this.pk);
            parcel.writeInt(this.user);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    /**
     * Returns 0, which under the Parcelable contract means the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same instance returns true at once, and null or another class returns false because
     * instanceof fails. Strings are compared with areEqual, which treats two nulls as equal, and
     * primitives are compared with ==.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Address) {
                Address address = (Address) obj;
                if (Intrinsics.areEqual(this.address_line_1, address.address_line_1) && Intrinsics.areEqual(this.address_line_2, address.address_line_2) && Intrinsics.areEqual(this.contact_number, address.contact_number) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.email, address.email) && Intrinsics.areEqual(this.first_name, address.first_name) && this.is_active == address.is_active && this.is_default == address.is_default && Intrinsics.areEqual(this.last_name, address.last_name) && Intrinsics.areEqual(this.pincode, address.pincode) && Intrinsics.areEqual(this.province, address.province) && this.pk == address.pk && this.user == address.user) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order equals checks them: add a field's hash, then multiply by
     * 31, with a null string counting as 0 and a boolean as 1 or 0. The int arithmetic wraps
     * silently on overflow.
     */
    @Override
    public int hashCode() {
        String str = this.address_line_1;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.address_line_2;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.contact_number;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.country;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.email;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.first_name;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        boolean active = this.is_active;
        // defaultFlag starts as true and takes is_default only when is_default is false, so it
        // always ends equal to is_default.
        boolean defaultFlag = true;
        int activeHash = active ? 1 : 0;
        int i4 = (hashCode6 + activeHash) * 31;
        boolean isDefault = this.is_default;
        if (!isDefault) {
            defaultFlag = isDefault;
        }
        int i5 = (i4 + (defaultFlag ? 1 : 0)) * 31;
        String str7 = this.last_name;
        int hashCode7 = (i5 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.pincode;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.province;
        if (str9 != null) {
            i = str9.hashCode();
        }
        // pk and user come last, with no multiply after user. If h is the running value before
        // them, pk=1 and user=2 give (h*31+1)*31+2 = 961h+33.
        return ((((hashCode8 + i) * 31) + this.pk) * 31) + this.user;
    }

    /**
     * Reads values in the order writeToParcel wrote them, relying on Java evaluating arguments
     * left to right. A null string for any checked field makes the constructor throw, and a null
     * parcel throws naming "in".
     */
    public static final class UserAddressCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        @Override
        public final Object[] newArray(int i) {
            return new Address[i];
        }
    }

    /**
     * Labels the output "UserAddress(" rather than with the class name. The last field and the
     * closing ")" go to StringUtils2.appendTail, and its result is returned.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("UserAddress(address_line_1=");
        sb.append(this.address_line_1);
        sb.append(", address_line_2=");
        sb.append(this.address_line_2);
        sb.append(", contact_number=");
        sb.append(this.contact_number);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", first_name=");
        sb.append(this.first_name);
        sb.append(", is_active=");
        sb.append(this.is_active);
        sb.append(", is_default=");
        sb.append(this.is_default);
        sb.append(", last_name=");
        sb.append(this.last_name);
        sb.append(", pincode=");
        sb.append(this.pincode);
        sb.append(", province=");
        sb.append(this.province);
        sb.append(", pk=");
        sb.append(this.pk);
        sb.append(", user=");
        return StringUtils2.appendTail(sb, this.user, ")");
    }
}
