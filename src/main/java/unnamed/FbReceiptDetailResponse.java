/*
 * Data holder for one receipt detail record, filled from JSON by Gson through the SerializedName
 * annotations. toString, hashCode and equals all cover the same sixteen fields. hashCode and
 * equals treat each field alike: object fields with null allowed, ints by value, and the double by
 * its bit pattern. As a result, two objects that compare equal hash the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FbReceiptDetailResponse {
    /**
     * The JSON key and the field name differ here: approver_remarks fills approveComments, and
     * toString prints it under the field name.
     */
    @SerializedName("approver_remarks")
    public String approveComments;
    @SerializedName("benefit_description")
    public String benefitDescription;
    @SerializedName("benefit_type")
    public BenefitType benefitType;
    @SerializedName("created")
    public String created;
    @SerializedName("date_of_receipt")
    public String dateOfReceipt;
    @SerializedName("display")
    public String display;
    @SerializedName("img")
    public String img;
    /**
     * pk, status and units are primitives, so a key missing from the JSON leaves them at 0 rather
     * than null; amount likewise stays 0.0.
     */
    @SerializedName("pk")
    public int pk;
    @SerializedName("receipt_number")
    public String receiptNumber;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("status")
    public int status;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("units")
    public int units;
    @SerializedName("updated")
    public String updated;
    @SerializedName("amount")
    public double amount;
    @SerializedName("user_name")
    public String userName;

    /**
     * Gson can create instances through this no-argument constructor before setting the fields.
     */
    public FbReceiptDetailResponse() {
    }

    @Override
    public String toString() {
        // The label in the output differs from the class name. The last field and the closing
        // parenthesis are passed to StringUtils2.appendTail instead of being chained.
        return StringUtils2.appendTail(StringUtils2.newBuilder("FBReceiptDetailsResponseModel(pk=").append(this.pk).append(", img=").append(this.img).append(", display=").append(this.display).append(", thumbnail=").append(this.thumbnail).append(", userName=").append(this.userName).append(", status=").append(this.status).append(", updated=").append(this.updated).append(", created=").append(this.created).append(", receiptNumber=").append(this.receiptNumber).append(", dateOfReceipt=").append(this.dateOfReceipt).append(", amount=").append(this.amount).append(", units=").append(this.units).append(", remarks=").append(this.remarks).append(", benefitType=").append(this.benefitType).append(", benefitDescription=").append(this.benefitDescription).append(", approveComments="), this.approveComments, ")");
    }

    @Override
    public int hashCode() {
        // The double is hashed by folding its 64-bit pattern into an int. For amount 1.0 the bits
        // are 0x3FF0000000000000, and XOR with the upper half shifted down leaves 0x3FF00000 in
        // the low 32 bits.
        long amountBits = Double.doubleToLongBits(this.amount);
        // Each step multiplies the running value by 31 and adds the next field, with null counting
        // as 0, and int overflow simply wraps. pk is multiplied fifteen times, so two records
        // differing only by pk 1 versus 2 hash 31 to the 15th power apart, mod 2^32.
        return ((((((((((((((this.pk * 31 + (this.img != null ? this.img.hashCode() : 0)) * 31 + (this.display != null ? this.display.hashCode() : 0)) * 31 + (this.thumbnail != null ? this.thumbnail.hashCode() : 0)) * 31 + (this.userName != null ? this.userName.hashCode() : 0)) * 31 + this.status) * 31 + (this.updated != null ? this.updated.hashCode() : 0)) * 31 + (this.created != null ? this.created.hashCode() : 0)) * 31 + (this.receiptNumber != null ? this.receiptNumber.hashCode() : 0)) * 31 + (this.dateOfReceipt != null ? this.dateOfReceipt.hashCode() : 0)) * 31 + (int) (amountBits ^ amountBits >>> 32)) * 31 + this.units) * 31 + (this.remarks != null ? this.remarks.hashCode() : 0)) * 31 + (this.benefitType != null ? this.benefitType.hashCode() : 0)) * 31 + (this.benefitDescription != null ? this.benefitDescription.hashCode() : 0)) * 31 + (this.approveComments != null ? this.approveComments.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean same = true;
        // Identity short-circuits to true; a null or any other type falls through to false.
        if (this != other) {
            if (other instanceof FbReceiptDetailResponse) {
                FbReceiptDetailResponse response = (FbReceiptDetailResponse) other;
                // Intrinsics.areEqual gives null-safe equality. Double.compare treats NaN as equal
                // to itself and 0.0 as different from -0.0, which agrees with doubleToLongBits in
                // hashCode.
                if (this.pk == response.pk && Intrinsics.areEqual(this.img, response.img) && Intrinsics.areEqual(this.display, response.display) && Intrinsics.areEqual(this.thumbnail, response.thumbnail) && Intrinsics.areEqual(this.userName, response.userName) && this.status == response.status && Intrinsics.areEqual(this.updated, response.updated) && Intrinsics.areEqual(this.created, response.created) && Intrinsics.areEqual(this.receiptNumber, response.receiptNumber) && Intrinsics.areEqual(this.dateOfReceipt, response.dateOfReceipt) && Double.compare(this.amount, response.amount) == 0 && this.units == response.units && Intrinsics.areEqual(this.remarks, response.remarks) && Intrinsics.areEqual(this.benefitType, response.benefitType) && Intrinsics.areEqual(this.benefitDescription, response.benefitDescription) && Intrinsics.areEqual(this.approveComments, response.approveComments)) {
                    return same;
                }
            }

            return false;
        }
        return same;
    }
}
