/*
 * Contact record mapped from JSON by Gson, using the keys given in each SerializedName annotation.
 * equals, hashCode and toString each use all five fields, so two records with the same values
 * compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ContactDetails2 {
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pk")
    public int pk;
    @SerializedName("sms_number")
    public Object sms_number;

    @Override
    public boolean equals(Object obj) {
        // An identical reference returns true at once, before any field is compared.
        if (this != obj) {
            if (obj instanceof ContactDetails2) {
                ContactDetails2 other = (ContactDetails2)obj;
                // Intrinsics.areEqual is null-safe and treats two nulls as equal, so records whose
                // string fields are all null can still match. sms_number is declared as Object, so
                // its comparison relies on whatever equals its runtime type provides.
                if (Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.phone, other.phone) && this.pk == other.pk && Intrinsics.areEqual(this.sms_number, other.sms_number)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in declared order with multiplier 31, and a null field adds 0. For
        // example, with every field null and pk 5, the result is ((0*31+0)*31+5)*31 = 155.
        String text = this.email;
        int phoneHash = 0;
        int result;
        if (text != null) {
            result = text.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        text = this.name;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        text = this.phone;
        if (text != null) {
            phoneHash = text.hashCode();
        }

        result = (((result + hash) * 31 + phoneHash) * 31 + this.pk) * 31;
        hash = this.sms_number != null ? this.sms_number.hashCode() : 0;
        return result + hash;
    }

    @Override
    public String toString() {
        // The output begins with the label ContactDetailsCommon rather than this class's name,
        // which is the text to search for in logs.
        return "ContactDetailsCommon(email=" + this.email + ", name=" + this.name + ", phone=" + this.phone + ", pk=" + this.pk + ", sms_number=" + this.sms_number + ")";
    }


}
