/*
 * A contact record that Gson fills from the JSON keys named in the annotations, with toString,
 * hashCode and equals based on the values of all five fields. Any string field may be null:
 * hashCode counts a null as 0 and equals compares with a null-aware check, so two records with the
 * same nulls in the same places are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ContactDetails {
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pk")
    public int pk;
    @SerializedName("sms_number")
    public String sms_number;

    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("ContactDetails(email=");
        sb.append(this.email);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", pk=");
        sb.append(this.pk);
        sb.append(", sms_number=");
        return StringUtils2.appendTail(sb, this.sms_number, ")");
    }

    public int hashCode() {
        String str = this.email;
        int i = 0;
        // The hash folds the fields with the multiplier 31 in the order email, name, phone, pk,
        // sms_number; with every string null and pk 7 it gives ((0*31+0)*31+7)*31+0 = 217.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.phone;
        int hashCode3 = (((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.pk) * 31;
        String str4 = this.sms_number;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once, while null or another type falls through to
        // false.
        if (this != obj) {
            if (obj instanceof ContactDetails) {
                ContactDetails contactDetails = (ContactDetails) obj;
                if (Intrinsics.areEqual(this.email, contactDetails.email) && Intrinsics.areEqual(this.name, contactDetails.name) && Intrinsics.areEqual(this.phone, contactDetails.phone)) {
                    // This is reached only when email, name and phone all match, and pk and
                    // sms_number must then match as well.
                    if (!(this.pk == contactDetails.pk) || !Intrinsics.areEqual(this.sms_number, contactDetails.sms_number)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
