/*
 * GSON model of a user's contact and card details, mapped from lowercase JSON keys, with equals
 * and hashCode based on all six fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UserData {
    @SerializedName("cardnumber")
    public String cardNumber;
    @SerializedName("email")
    public String email;
    @SerializedName("evoucher")
    public String evoucher;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pin")
    public String pin;

    public String toString() {
        // The label printed is User_Data, and the fields appear in a different order from their
        // declarations, with cardNumber last.
        return "User_Data(email=" + this.email + ", evoucher=" + this.evoucher + ", mobile=" + this.mobile + ", phone=" + this.phone + ", pin=" + this.pin + ", cardNumber=" + this.cardNumber + ")";
    }

    public int hashCode() {
        String str = this.email;
        int i = 0;
        // Fields are folded in the same order toString prints them, multiplying by 31 at each
        // step, so reordering them changes the hash; a null field adds 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.evoucher;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.mobile;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.phone;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.pin;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.cardNumber;
        if (str6 != null) {
            i = str6.hashCode();
        }
        // The last field is added without a final multiply; for example, all fields null gives 0.
        return hashCode5 + i;
    }

    public boolean equals(Object obj) {
        boolean z;
        // The same object is equal at once; otherwise the other must be a UserData whose six
        // fields all match, with nulls matching nulls.
        if (this != obj) {
            if (obj instanceof UserData) {
                UserData userData = (UserData) obj;
                if (Intrinsics.areEqual(this.email, userData.email) && Intrinsics.areEqual(this.evoucher, userData.evoucher) && Intrinsics.areEqual(this.mobile, userData.mobile) && Intrinsics.areEqual(this.phone, userData.phone) && Intrinsics.areEqual(this.pin, userData.pin) && Intrinsics.areEqual(this.cardNumber, userData.cardNumber)) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
