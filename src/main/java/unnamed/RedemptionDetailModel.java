/*
 * Holds the details of one redeemed reward as Gson fills it from JSON, with each field bound to
 * its JSON key by @SerializedName rather than by its Java name. equals, hashCode and toString all
 * walk the same 22 fields in the same order, so two instances are equal exactly when every field
 * matches by null-safe equality, and equal instances hash alike. The fields are public and
 * mutable, so changing one after an instance is stored in a hash-based collection changes its
 * hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Final, so the instanceof test in equals cannot admit a subclass that would compare
 * asymmetrically.
 */
public final class RedemptionDetailModel {
    @SerializedName("barcode")
    public String barcode;
    @SerializedName("barcode_url")
    public String barcode_url;
    /**
     * Filled from the JSON key contact_details because the annotation, not the Java name, decides
     * the key; renaming the field is harmless, but changing the annotation changes which key fills
     * it.
     */
    @SerializedName("contact_details")
    public ContactDetails commonContactDetails;
    @SerializedName("display_img_url")
    public String display_img_url;
    @SerializedName("merchant_description")
    public String merchant_description;
    /**
     * pk, reward and voucher_status are primitives, so when their key is absent or null Gson
     * leaves them at 0, whereas Integer fields such as quantity stay null; a 0 here cannot be told
     * apart from a missing value.
     */
    @SerializedName("pk")
    public int pk;
    @SerializedName("qrcode_url")
    public String qrcode_url;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("redemption_help_text")
    public String redemption_help_text;
    @SerializedName("redemption_type")
    public String redemption_type;
    @SerializedName("reward")
    public int reward;
    @SerializedName("reward_category")
    public String reward_category;
    @SerializedName("reward_location")
    public Integer reward_location;
    /**
     * Elements are typed as Object, so Gson builds them from their JSON shape (maps, lists,
     * strings, doubles) rather than as a model class.
     */
    @SerializedName("reward_location_detail")
    public List<Object> reward_location_detail;
    @SerializedName("reward_name")
    public String reward_name;
    @SerializedName("reward_points")
    public Integer reward_points;
    @SerializedName("reward_validity")
    public String reward_validity;
    /**
     * Unlike reward_location_detail this list is typed, so Gson builds SelectedRewardLocation
     * elements from it.
     */
    @SerializedName("selected_reward_location")
    public List<SelectedRewardLocation> selected_reward_location;
    @SerializedName("thumbnail_img_url")
    public String thumbnail_img_url;
    @SerializedName("user_data")
    public UserData user_data;
    @SerializedName("voucher_status")
    public int voucher_status;
    @SerializedName("website")
    public String website;

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is read; null or any other type fails
        // the instanceof test and returns false.
        if (this != obj) {
            if (obj instanceof RedemptionDetailModel) {
                RedemptionDetailModel redemptionDetailModel = (RedemptionDetailModel) obj;
                // Intrinsics.areEqual is null-safe: two nulls match, a single null fails, and
                // otherwise equals decides, so lists match only with equal elements in the same
                // order. The && chain stops at the first differing field, and primitives use ==. A
                // field added to the class must be added here and in hashCode to keep the two
                // consistent.
                if (Intrinsics.areEqual(this.barcode, redemptionDetailModel.barcode)
                        && Intrinsics.areEqual(this.barcode_url, redemptionDetailModel.barcode_url)
                        && Intrinsics.areEqual(this.qrcode_url, redemptionDetailModel.qrcode_url)
                        && Intrinsics.areEqual(this.display_img_url, redemptionDetailModel.display_img_url)
                        && this.pk == redemptionDetailModel.pk && Intrinsics.areEqual(this.quantity, redemptionDetailModel.quantity) && Intrinsics.areEqual(this.redemption_help_text, redemptionDetailModel.redemption_help_text) && this.reward == redemptionDetailModel.reward && Intrinsics.areEqual(this.reward_category, redemptionDetailModel.reward_category) && Intrinsics.areEqual(this.merchant_description, redemptionDetailModel.merchant_description) && Intrinsics.areEqual(this.reward_location, redemptionDetailModel.reward_location) && Intrinsics.areEqual(this.reward_location_detail, redemptionDetailModel.reward_location_detail) && Intrinsics.areEqual(this.reward_name, redemptionDetailModel.reward_name) && Intrinsics.areEqual(this.website, redemptionDetailModel.website) && Intrinsics.areEqual(this.reward_points, redemptionDetailModel.reward_points) && Intrinsics.areEqual(this.reward_validity, redemptionDetailModel.reward_validity) && Intrinsics.areEqual(this.selected_reward_location, redemptionDetailModel.selected_reward_location) && Intrinsics.areEqual(this.thumbnail_img_url, redemptionDetailModel.thumbnail_img_url) && Intrinsics.areEqual(this.user_data, redemptionDetailModel.user_data) && Intrinsics.areEqual(this.commonContactDetails, redemptionDetailModel.commonContactDetails) && this.voucher_status == redemptionDetailModel.voucher_status && Intrinsics.areEqual(this.redemption_type, redemptionDetailModel.redemption_type)) {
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
        // A 31-multiplier fold over the fields in the same order as equals: each step adds a
        // field's hash, or 0 for null, then multiplies by 31, and int overflow simply wraps. If
        // every field is null or 0 the result is 0; i starts at 0, so a null redemption_type adds
        // nothing at the end.
        String str = this.barcode;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.barcode_url;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.qrcode_url;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.display_img_url;
        // Primitive ints are added as their own value, so pk = 7 contributes 7 before the next
        // multiply by 31.
        int hashCode4 = ((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31 + this.pk) * 31;
        Integer num = this.quantity;
        int hashCode5 = (hashCode4 + (num != null ? num.hashCode() : 0)) * 31;
        String str5 = this.redemption_help_text;
        int hashCode6 = ((hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31 + this.reward) * 31;
        String str6 = this.reward_category;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.merchant_description;
        int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
        Integer num2 = this.reward_location;
        int hashCode9 = (hashCode8 + (num2 != null ? num2.hashCode() : 0)) * 31;
        List<Object> list = this.reward_location_detail;
        int hashCode10 = (hashCode9 + (list != null ? list.hashCode() : 0)) * 31;
        String str8 = this.reward_name;
        int hashCode11 = (hashCode10 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.website;
        int hashCode12 = (hashCode11 + (str9 != null ? str9.hashCode() : 0)) * 31;
        Integer num3 = this.reward_points;
        int hashCode13 = (hashCode12 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str10 = this.reward_validity;
        int hashCode14 = (hashCode13 + (str10 != null ? str10.hashCode() : 0)) * 31;
        List<SelectedRewardLocation> list2 = this.selected_reward_location;
        int hashCode15 = (hashCode14 + (list2 != null ? list2.hashCode() : 0)) * 31;
        String str11 = this.thumbnail_img_url;
        int hashCode16 = (hashCode15 + (str11 != null ? str11.hashCode() : 0)) * 31;
        UserData userData = this.user_data;
        int hashCode17 = (hashCode16 + (userData != null ? userData.hashCode() : 0)) * 31;
        ContactDetails commonContactDetails = this.commonContactDetails;
        int hashCode18 = ((hashCode17 + (commonContactDetails != null ? commonContactDetails.hashCode() : 0)) * 31
                + this.voucher_status) * 31;
        String str12 = this.redemption_type;
        if (str12 != null) {
            i = str12.hashCode();
        }
        return hashCode18 + i;
    }

    @Override
    public String toString() {
        // Lists the fields as name=value pairs in the same order as equals; StringBuilder prints a
        // null field as the text null, and lists and nested objects appear through their own
        // toString.
        StringBuilder sb = StringUtils2.newBuilder("RedemptionDetailModel(barcode=");
        sb.append(this.barcode);
        sb.append(", barcode_url=");
        sb.append(this.barcode_url);
        sb.append(", qrcode_url=");
        sb.append(this.qrcode_url);
        sb.append(", display_img_url=");
        sb.append(this.display_img_url);
        sb.append(", pk=");
        sb.append(this.pk);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", redemption_help_text=");
        sb.append(this.redemption_help_text);
        sb.append(", reward=");
        sb.append(this.reward);
        sb.append(", reward_category=");
        sb.append(this.reward_category);
        sb.append(", merchant_description=");
        sb.append(this.merchant_description);
        sb.append(", reward_location=");
        sb.append(this.reward_location);
        sb.append(", reward_location_detail=");
        sb.append(this.reward_location_detail);
        sb.append(", reward_name=");
        sb.append(this.reward_name);
        sb.append(", website=");
        sb.append(this.website);
        sb.append(", reward_points=");
        sb.append(this.reward_points);
        sb.append(", reward_validity=");
        sb.append(this.reward_validity);
        sb.append(", selected_reward_location=");
        sb.append(this.selected_reward_location);
        sb.append(", thumbnail_img_url=");
        sb.append(this.thumbnail_img_url);
        sb.append(", user_data=");
        sb.append(this.user_data);
        sb.append(", commonContactDetails=");
        sb.append(this.commonContactDetails);
        sb.append(", voucher_status=");
        sb.append(this.voucher_status);
        sb.append(", redemption_type=");
        // The last value and the closing parenthesis are passed to StringUtils2.appendTail, whose
        // return value is the finished string.
        return StringUtils2.appendTail(sb, this.redemption_type, ")");
    }
}
