/*
 * Data for a reward. Nine fields are mapped to JSON names through Gson's SerializedName. A second
 * group of string fields for a points history row is filled by the constructor. equals, hashCode
 * and toString use only the nine serialized fields. Two items that differ only in their history
 * strings therefore compare equal, hash alike and print the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RewardItem {
    @SerializedName("display_img_url")
    public String displayImageUrl;
    @SerializedName("is_featured")
    public java.lang.Boolean isFeatured;
    @SerializedName("name")
    public java.lang.String name;
    @SerializedName("pk")
    public int pk;
    /**
     * Boxed, so an absent JSON value stays null. equals and hashCode treat null as a value of its
     * own.
     */
    @SerializedName("points")
    public java.lang.Integer points;
    @SerializedName("quantity")
    public java.lang.Integer quantity;
    /**
     * Primitive, so an absent value reads as false.
     */
    @SerializedName("redeemable")
    public boolean redeemable;
    @SerializedName("display_description")
    public java.lang.String rewardDescription;
    @SerializedName("thumbnail_img_url")
    public java.lang.String thumbnailImgUrl;

    /**
     * A row of the points history's week and month tabs: what the points were for, its category,
     * the points, when, its icon, the detail (place, event or reward), a redemption's voucher code,
     * barcode, card number and type, and the redeemed reward's name and picture.
     */
    public String activity, category, pointsText, created, icon, detail, voucherCode, barcode, cardNumber,
            redemptionType, rewardName, rewardImageUrl;

    /**
     * Sets only the history strings. The serialized fields keep their defaults (null, 0 or false)
     * unless they are assigned later.
     */
    public RewardItem(String activity, String category, String pointsText, String created, String icon,
                      String detail, String voucherCode, String barcode, String cardNumber,
                      String redemptionType, String rewardName, String rewardImageUrl) {
        this.activity = activity;
        this.category = category;
        this.pointsText = pointsText;
        this.created = created;
        this.icon = icon;
        this.detail = detail;
        this.voucherCode = voucherCode;
        this.barcode = barcode;
        this.cardNumber = cardNumber;
        this.redemptionType = redemptionType;
        this.rewardName = rewardName;
        this.rewardImageUrl = rewardImageUrl;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // The same reference is equal at once. Otherwise the other object must be a RewardItem
        // whose nine serialized fields all match, and Intrinsics.areEqual counts two nulls as
        // equal.
        if (this != o) {
            if (o instanceof RewardItem) {
                RewardItem other = (RewardItem) o;
                if (Intrinsics.areEqual(this.name, other.name) && this.pk == other.pk
                        && Intrinsics.areEqual(this.points, other.points)
                        && Intrinsics.areEqual(this.quantity, other.quantity)
                        && this.redeemable == other.redeemable
                        && Intrinsics.areEqual(this.rewardDescription, other.rewardDescription)
                        && Intrinsics.areEqual(this.thumbnailImgUrl, other.thumbnailImgUrl)
                        && Intrinsics.areEqual(this.displayImageUrl, other.displayImageUrl)
                        && Intrinsics.areEqual(this.isFeatured, other.isFeatured)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        java.lang.String str = this.name;
        int i = 0;
        // Each field is folded in as h = h*31 + fieldHash, with null counting as 0 and redeemable
        // as 1 or 0. For example, a null name and pk 5 give (0*31+5)*31 = 155 before points is
        // added. int overflow simply wraps.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.pk) * 31;
        java.lang.Integer num = this.points;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        java.lang.Integer num2 = this.quantity;
        hashCode2 = (((hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31) + (this.redeemable ? 1 : 0)) * 31;
        java.lang.String str2 = this.rewardDescription;
        hashCode2 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        java.lang.String str3 = this.thumbnailImgUrl;
        hashCode2 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        java.lang.String str4 = this.displayImageUrl;
        hashCode2 = (hashCode2 + (str4 != null ? str4.hashCode() : 0)) * 31;
        // The fields are folded in the same order equals compares them, and the last one is added
        // without a further multiply by 31.
        Boolean bool = this.isFeatured;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The text starts with "Result(" rather than the class name, as in Result(name=null, pk=0,
        // ...), and lists only the serialized fields.
        stringBuilder.append("Result(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", pk=");
        stringBuilder.append(this.pk);
        stringBuilder.append(", points=");
        stringBuilder.append(this.points);
        stringBuilder.append(", quantity=");
        stringBuilder.append(this.quantity);
        stringBuilder.append(", redeemable=");
        stringBuilder.append(this.redeemable);
        stringBuilder.append(", rewardDescription=");
        stringBuilder.append(this.rewardDescription);
        stringBuilder.append(", thumbnailImgUrl=");
        stringBuilder.append(this.thumbnailImgUrl);
        stringBuilder.append(", displayImageUrl=");
        stringBuilder.append(this.displayImageUrl);
        stringBuilder.append(", isFeatured=");
        stringBuilder.append(this.isFeatured);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
