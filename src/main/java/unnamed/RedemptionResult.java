/*
 * Holds one redemption record as Gson maps it from the JSON keys in the SerializedName
 * annotations. It covers reward identifiers, name, category, image string, location, points,
 * quantity, type, validity, voucher status and user points. It declares no constructor, so Gson
 * starts from Java defaults: 0 for the int fields and null for the rest. equals, hashCode and
 * toString all cover the thirteen fields in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RedemptionResult {
    @SerializedName("created")
    public String created;
    /**
     * The int fields cannot hold null; a missing key or a JSON null leaves them at 0, unlike the
     * boxed Integer fields.
     */
    @SerializedName("pk")
    public int pk;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("redemption_type")
    public String redemption_type;
    @SerializedName("reward")
    public int reward;
    @SerializedName("reward_category")
    public String reward_category;
    @SerializedName("reward_display_img_url")
    public String reward_display_img_url;
    @SerializedName("reward_location")
    public int reward_location;
    @SerializedName("reward_name")
    public String reward_name;
    @SerializedName("reward_points")
    public Integer reward_points;
    @SerializedName("reward_validity")
    public String reward_validity;
    @SerializedName("user_points")
    public Integer user_points;
    @SerializedName("voucher_status")
    public int voucher_status;


    /**
     * Compares the int fields with == and the nullable ones with Kotlin's null-safe areEqual, so
     * two null values count as equal. The checks run in a different order from the declarations
     * but cover every field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RedemptionResult) {
                RedemptionResult redemptionResult = (RedemptionResult) obj;
                if (Intrinsics.areEqual(this.created, redemptionResult.created) && this.pk == redemptionResult.pk && Intrinsics.areEqual(this.quantity, redemptionResult.quantity) && this.reward == redemptionResult.reward && Intrinsics.areEqual(this.reward_name, redemptionResult.reward_name) && Intrinsics.areEqual(this.reward_category, redemptionResult.reward_category) && Intrinsics.areEqual(this.reward_display_img_url, redemptionResult.reward_display_img_url) && this.reward_location == redemptionResult.reward_location && Intrinsics.areEqual(this.reward_points, redemptionResult.reward_points) && Intrinsics.areEqual(this.redemption_type, redemptionResult.redemption_type) && Intrinsics.areEqual(this.reward_validity, redemptionResult.reward_validity) && this.voucher_status == redemptionResult.voucher_status && Intrinsics.areEqual(this.user_points, redemptionResult.user_points)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order equals checks them, as h = h * 31 + part. Int fields are
     * added as their own value and null fields add 0. For example, voucher_status = 2 and
     * user_points = 5, with every other field null or 0, give 2 * 31 + 5 = 67.
     */
    @Override
    public int hashCode() {
        String str = this.created;
        // Starts at 0, so a null user_points adds nothing to the final sum.
        int i11 = 0;
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.pk) * 31;
        Integer num = this.quantity;
        int hashCode2 = (((hashCode + (num != null ? num.hashCode() : 0)) * 31) + this.reward) * 31;
        String str2 = this.reward_name;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.reward_category;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.reward_display_img_url;
        int hashCode5 = (((hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.reward_location) * 31;
        Integer num2 = this.reward_points;
        int hashCode6 = (hashCode5 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str5 = this.redemption_type;
        int hashCode7 = (hashCode6 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.reward_validity;
        int hashCode8 = (((hashCode7 + (str6 != null ? str6.hashCode() : 0)) * 31) + this.voucher_status) * 31;
        Integer num3 = this.user_points;
        if (num3 != null) {
            i11 = num3.hashCode();
        }
        return hashCode8 + i11;
    }

    /**
     * Appends each field as name=value in the equals order; a null field is printed as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("RedemptionResults(created=");
        sb.append(this.created);
        sb.append(", pk=");
        sb.append(this.pk);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", reward=");
        sb.append(this.reward);
        sb.append(", reward_name=");
        sb.append(this.reward_name);
        sb.append(", reward_category=");
        sb.append(this.reward_category);
        sb.append(", reward_display_img_url=");
        sb.append(this.reward_display_img_url);
        sb.append(", reward_location=");
        sb.append(this.reward_location);
        sb.append(", reward_points=");
        sb.append(this.reward_points);
        sb.append(", redemption_type=");
        sb.append(this.redemption_type);
        sb.append(", reward_validity=");
        sb.append(this.reward_validity);
        sb.append(", voucher_status=");
        sb.append(this.voucher_status);
        sb.append(", user_points=");
        sb.append(this.user_points);
        sb.append(")");
        return sb.toString();
    }
}
