/*
 * Gson model of a selected reward location: address, contact details, coordinates, distance, name,
 * pk and reward. toString, equals and hashCode are value-based over all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final  class SelectedRewardLocation {
    @SerializedName("address")
    public String address;
    @SerializedName("contact_details")
    public ContactDetails contact_details;
    @SerializedName("coordinates")
    public List<Double> coordinates;
    /**
     * distance is typed Object, so Gson stores whatever JSON value arrives, such as a number or
     * null. equals and hashCode then rely on that value's own methods.
     */
    @SerializedName("distance")
    public Object distance;
    @SerializedName("name")
    public String name;
    /**
     * pk and reward are primitives, so a missing key leaves them at 0. They are compared with ==
     * rather than the null-safe check.
     */
    @SerializedName("pk")
    public int pk;
    @SerializedName("reward")
    public int reward;

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("SelectedRewardLocation(address=");
        sb.append(this.address);
        sb.append(", contact_details=");
        sb.append(this.contact_details);
        sb.append(", coordinates=");
        sb.append(this.coordinates);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", pk=");
        sb.append(this.pk);
        sb.append(", reward=");
        return StringUtils2.appendTail(sb, this.reward, ")");
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once, and an object of another type is not equal.
        // Otherwise the five reference fields must be null-safe equal and both ints identical.
        if (this != obj) {
            if (obj instanceof SelectedRewardLocation) {
                SelectedRewardLocation selectedRewardLocation = (SelectedRewardLocation) obj;
                if (Intrinsics.areEqual(this.address, selectedRewardLocation.address) && Intrinsics.areEqual(this.contact_details, selectedRewardLocation.contact_details) && Intrinsics.areEqual(this.coordinates, selectedRewardLocation.coordinates) && Intrinsics.areEqual(this.distance, selectedRewardLocation.distance) && Intrinsics.areEqual(this.name, selectedRewardLocation.name) && this.pk == selectedRewardLocation.pk && this.reward == selectedRewardLocation.reward) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting nulls as 0. With
        // every reference null, pk=3 and reward=5, the result is (0*31+3)*31+5 = 98.
        String str = this.address;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ContactDetails contactDetails = this.contact_details;
        int hashCode2 = (hashCode + (contactDetails != null ? contactDetails.hashCode() : 0)) * 31;
        List<Double> list = this.coordinates;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        Object obj = this.distance;
        int hashCode4 = (hashCode3 + (obj != null ? obj.hashCode() : 0)) * 31;
        String str2 = this.name;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((((hashCode4 + i) * 31) + this.pk) * 31) + this.reward;
    }

}
