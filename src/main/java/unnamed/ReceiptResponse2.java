/*
 * Gson model for a receipts response: a count, next and previous values, and a list of results,
 * where each result carries a nested benefit type that may in turn carry a benefit to select. Gson
 * fills fields by their SerializedName keys, so a missing key leaves primitives at 0 or false and
 * object fields null. Each class hand-writes equals, hashCode and toString over its fields, and
 * nested objects and the results list are compared through their own equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ReceiptResponse2 {

    /**
     * A JSON null for a primitive field such as this one leaves it at 0, because Gson does not
     * assign null to primitives.
     */
    @SerializedName("count")
    public int count;

    /**
     * Typed as Object, so Gson stores a JSON string as String, a number as Double and an object as
     * a map; equals and hashCode then rely on that value's own methods.
     */
    @SerializedName("next")
    public Object next;

    @SerializedName("previous")
    public Object previous;

    /**
     * Null when the key is absent or null, which equals and hashCode treat as different from an
     * empty list.
     */
    @SerializedName("results")
    public ArrayList<ReceiptResult> results;

    /**
     * One receipt entry; equality depends on every one of its sixteen fields, including the nested
     * benefitType.
     */
    public static final class ReceiptResult {

        @SerializedName("pk")
        public int pk;

        @SerializedName("img")
        public String img;

        @SerializedName("display")
        public String display;

        @SerializedName("thumbnail")
        public String thumbnail;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("status")
        public int status;

        @SerializedName("updated")
        public String updated;

        @SerializedName("created")
        public String created;

        @SerializedName("receipt_number")
        public String receiptNumber;

        /**
         * Kept as the raw JSON string; no date parsing happens in this model.
         */
        @SerializedName("date_of_receipt")
        public String dateOfReceipt;

        /**
         * Compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
         */
        @SerializedName("amount")
        public double amount;

        @SerializedName("units")
        public int units;

        @SerializedName("remarks")
        public String remarks;

        /**
         * Parsed from a nested JSON object; null when the key is absent or null.
         */
        @SerializedName("benefit_type")
        public BenefitType benefitType;

        @SerializedName("benefit_category")
        public String benefitCategory;

        @SerializedName("benefit_description")
        public String benefitDescription;

        /**
         * Declared inside ReceiptResult but used as a field of BenefitType; compared by id, name
         * and displayName.
         */
        public static final class BenefitToSelect {

            public boolean equals(Object obj) {

                if (this == obj)
                    return true;
                // instanceof rejects null and other classes; Intrinsics.areEqual treats two nulls
                // as equal and otherwise calls equals.
                if ((obj instanceof BenefitToSelect)) {
                    BenefitToSelect other = (BenefitToSelect) obj;
                    return this.id == other.id
                            && Intrinsics.areEqual(this.name, other.name)
                            && Intrinsics.areEqual(this.displayName, other.displayName);
                }
                return false;
            }

            public int hashCode() {
                // Each step multiplies by 31 and adds the next field's hash, with null counting as
                // 0; id 2 with both strings null gives (2 * 31 + 0) * 31 + 0 = 1922.
                return (this.id * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31
                        + (this.displayName != null ? this.displayName.hashCode() : 0);
            }

            public String toString() {
                // Starts the text with the class name, id and name, then passes displayName and
                // the closing parenthesis to appendTail.
                return StringUtils2.appendTail(StringUtils2.newBuilder("BenefitToSelect(id=").append(this.id).append(", name=").append(this.name).append(", displayName="),
                        this.displayName, ")");
            }

            @SerializedName("id")
            public int id;

            @SerializedName("name")
            public String name;

            @SerializedName("display_name")
            public String displayName;
        }

        public static final class BenefitType {

            @SerializedName("id")
            public int id;

            @SerializedName("points_needed")
            public int pointsNeeded;

            @SerializedName("plan_name")
            public String planName;

            @SerializedName("plan_amount")
            public double planAmount;

            /**
             * A boxed Integer, so an absent key gives null rather than 0; the same holds for
             * initialValue and benefitGrade.
             */
            @SerializedName("sequence")
            public Integer sequence;

            @SerializedName("initial_value")
            public Integer initialValue;

            @SerializedName("benefit_grade")
            public Integer benefitGrade;

            /**
             * Nested object from benefit_to_select; null when absent.
             */
            @SerializedName("benefit_to_select")
            public BenefitToSelect benefitToSelect;

            @SerializedName("benefit_category")
            public String benefitCategory;

            /**
             * Stays false when the key is absent.
             */
            @SerializedName("is_points_deductable")
            public boolean isPointsDeductable;

            @SerializedName("points_deduction_frequency")
            public int pointsDeductionFrequency;

            /**
             * The Java name differs from its JSON key approver_remarks; only the key matters to
             * Gson.
             */
            @SerializedName("approver_remarks")
            public String approveComments;

            public boolean equals(Object obj) {

                if (this == obj)
                    return true;
                if ((obj instanceof BenefitType)) {
                    BenefitType other = (BenefitType) obj;
                    // Covers all twelve fields; benefitToSelect is compared through
                    // BenefitToSelect.equals.
                    return this.id == other.id
                            && this.pointsNeeded == other.pointsNeeded
                            && Intrinsics.areEqual(this.planName, other.planName)
                            && Double.compare(this.planAmount, other.planAmount) == 0
                            && Intrinsics.areEqual(this.sequence, other.sequence)
                            && Intrinsics.areEqual(this.initialValue, other.initialValue)
                            && Intrinsics.areEqual(this.benefitGrade, other.benefitGrade)
                            && Intrinsics.areEqual(this.benefitToSelect, other.benefitToSelect)
                            && Intrinsics.areEqual(this.benefitCategory, other.benefitCategory)
                            && this.isPointsDeductable == other.isPointsDeductable
                            && this.pointsDeductionFrequency == other.pointsDeductionFrequency
                            && Intrinsics.areEqual(this.approveComments, other.approveComments);
                }
                return false;
            }

            public int hashCode() {
                // Folds the double's 64 bits into 32 by XOR of its two halves and counts the
                // boolean as 1 or 0; this stays consistent with equals because Double.compare and
                // doubleToLongBits both treat every NaN alike and tell 0.0 from -0.0.
                return ((((((((((id * 31 + pointsNeeded) * 31
                        + (planName != null ? planName.hashCode() : 0)) * 31
                        + (int) (Double.doubleToLongBits(planAmount) ^ (Double.doubleToLongBits(planAmount) >>> 32))) * 31
                        + (sequence != null ? sequence.hashCode() : 0)) * 31
                        + (initialValue != null ? initialValue.hashCode() : 0)) * 31
                        + (benefitGrade != null ? benefitGrade.hashCode() : 0)) * 31
                        + (benefitToSelect != null ? benefitToSelect.hashCode() : 0)) * 31
                        + (benefitCategory != null ? benefitCategory.hashCode() : 0)) * 31
                        + (isPointsDeductable ? 1 : 0)) * 31
                        + pointsDeductionFrequency) * 31
                        + (approveComments != null ? approveComments.hashCode() : 0);
            }

            public String toString() {
                // Lists the fields in declaration order and passes approveComments with the
                // closing parenthesis to appendTail.
                return StringUtils2.appendTail(StringUtils2.newBuilder("BenefitType(id=").append(id).append(", pointsNeeded=").append(pointsNeeded)
                                .append(", planName=")
                                .append(planName)
                                .append(", planAmount=")
                                .append(planAmount)
                                .append(", sequence=")
                                .append(sequence)
                                .append(", initialValue=")
                                .append(initialValue)
                                .append(", benefitGrade=")
                                .append(benefitGrade)
                                .append(", benefitToSelect=")
                                .append(benefitToSelect)
                                .append(", benefitCategory=")
                                .append(benefitCategory)
                                .append(", isPointsDeductable=")
                                .append(isPointsDeductable)
                                .append(", pointsDeductionFrequency=")
                                .append(pointsDeductionFrequency)
                                .append(", approveComments="),
                        approveComments, ")");
            }

        }

        public boolean equals(Object obj) {

            if (this == obj)
                return true;
            if ((obj instanceof ReceiptResult)) {
                ReceiptResult other = (ReceiptResult) obj;
                // Each string or nested field is compared null-safely, in the same order that
                // hashCode combines them.
                return this.pk == other.pk
                        && Intrinsics.areEqual(this.img, other.img)
                        && Intrinsics.areEqual(this.display, other.display)
                        && Intrinsics.areEqual(this.thumbnail, other.thumbnail)
                        && Intrinsics.areEqual(this.userName, other.userName)
                        && this.status == other.status
                        && Intrinsics.areEqual(this.updated, other.updated)
                        && Intrinsics.areEqual(this.created, other.created)
                        && Intrinsics.areEqual(this.receiptNumber, other.receiptNumber)
                        && Intrinsics.areEqual(this.dateOfReceipt, other.dateOfReceipt)
                        && Double.compare(this.amount, other.amount) == 0
                        && this.units == other.units
                        && Intrinsics.areEqual(this.remarks, other.remarks)
                        && Intrinsics.areEqual(this.benefitType, other.benefitType)
                        && Intrinsics.areEqual(this.benefitCategory, other.benefitCategory)
                        && Intrinsics.areEqual(this.benefitDescription, other.benefitDescription);
            }
            return false;
        }

        public int hashCode() {
            // Hashes the same sixteen fields in the same order as equals checks them, so equal
            // results share a hash.
            return ((((((((((((((pk * 31 + (img != null ? img.hashCode() : 0)) * 31
                    + (display != null ? display.hashCode() : 0)) * 31
                    + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31
                    + (userName != null ? userName.hashCode() : 0)) * 31
                    + status) * 31
                    + (updated != null ? updated.hashCode() : 0)) * 31
                    + (created != null ? created.hashCode() : 0)) * 31
                    + (receiptNumber != null ? receiptNumber.hashCode() : 0)) * 31
                    + (dateOfReceipt != null ? dateOfReceipt.hashCode() : 0)) * 31
                    + (int) (Double.doubleToLongBits(amount) ^ (Double.doubleToLongBits(amount) >>> 32))) * 31
                    + units) * 31
                    + (remarks != null ? remarks.hashCode() : 0)) * 31
                    + (benefitType != null ? benefitType.hashCode() : 0)) * 31
                    + (benefitCategory != null ? benefitCategory.hashCode() : 0)) * 31
                    + (benefitDescription != null ? benefitDescription.hashCode() : 0);
        }

        public String toString() {
            // Labels the output Result( rather than with the class name.
            return StringUtils2.appendTail(StringUtils2.newBuilder("Result(pk=")
                            .append(pk)
                            .append(", img=")
                            .append(img)
                            .append(", display=")
                            .append(display)
                            .append(", thumbnail=")
                            .append(thumbnail)
                            .append(", userName=")
                            .append(userName)
                            .append(", status=")
                            .append(status)
                            .append(", updated=")
                            .append(updated)
                            .append(", created=")
                            .append(created)
                            .append(", receiptNumber=")
                            .append(receiptNumber)
                            .append(", dateOfReceipt=")
                            .append(dateOfReceipt)
                            .append(", amount=")
                            .append(amount)
                            .append(", units=")
                            .append(units)
                            .append(", remarks=")
                            .append(remarks)
                            .append(", benefitType=")
                            .append(benefitType)
                            .append(", benefitCategory=")
                            .append(benefitCategory)
                            .append(", benefitDescription="),
                    benefitDescription, ")");
        }

    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj instanceof ReceiptResponse2)) {
            ReceiptResponse2 other = (ReceiptResponse2) obj;
            // results is compared with List.equals, so the same receipts in a different order make
            // two responses unequal.
            return this.count == other.count
                    && Intrinsics.areEqual(this.next, other.next)
                    && Intrinsics.areEqual(this.previous, other.previous)
                    && Intrinsics.areEqual(this.results, other.results);
        }
        return false;
    }

    public int hashCode() {
        // With count 1 and the other three fields null this gives ((1 * 31 + 0) * 31 + 0) * 31 + 0
        // = 29791; results contributes ArrayList's order-dependent hash of its elements.
        return ((count * 31 + (next != null ? next.hashCode() : 0)) * 31
                + (previous != null ? previous.hashCode() : 0)) * 31 + (results != null ? results
                .hashCode() : 0);
    }

    public String toString() {
        // Concatenation calls each result's toString through the list, so the text grows with the
        // number of receipts.
        return "FBAllReceiptResponseModel(count=" + count + ", next=" + next + ", previous=" + previous + ", results=" + results + ")";
    }

}
