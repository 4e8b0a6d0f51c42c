/*
 * Gson model of one page of benefit types, with a count, next and previous links and a list of
 * Result entries, each of which may nest a BenefitToSelect. All three classes give value equality,
 * hashing and readable strings over every serialized field. Each hashCode folds the same fields as
 * its equals, so equal objects always hash equally, and null fields count as 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BenefitTypeResponse {
    /**
     * Stays 0 when the JSON omits the key, because Gson leaves primitive fields at their default.
     */
    @SerializedName("count")
    public int count;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives here, such as null or a string,
     * without conversion.
     */
    @SerializedName("next")
    public Object next;
    @SerializedName("previous")
    public Object previous;
    /**
     * May be null when the key is absent; equals and hashCode both tolerate that.
     */
    @SerializedName("results")
    public List<Result> results;

    /**
     * Intrinsics.areEqual compares two nulls as equal and otherwise defers to equals, so a null
     * link matches only a null link.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BenefitTypeResponse)) {
            return false;
        }
        BenefitTypeResponse benefitTypeResponse = (BenefitTypeResponse) obj;
        return this.count == benefitTypeResponse.count && Intrinsics.areEqual(this.next, benefitTypeResponse.next) && Intrinsics.areEqual(this.previous, benefitTypeResponse.previous) && Intrinsics.areEqual(this.results, benefitTypeResponse.results);
    }

    /**
     * Standard 31-multiplier chain in the order count, next, previous, results; for example, count
     * 2 with every other field null gives ((2*31+0)*31+0)*31+0 = 59582.
     */
    @Override
    public int hashCode() {
        int i = this.count * 31;
        Object obj = this.next;
        int i2 = 0;
        int hashCode = (i + (obj != null ? obj.hashCode() : 0)) * 31;
        Object obj2 = this.previous;
        int hashCode2 = (hashCode + (obj2 != null ? obj2.hashCode() : 0)) * 31;
        List<Result> list = this.results;
        if (list != null) {
            i2 = list.hashCode();
        }
        return hashCode2 + i2;
    }

    /**
     * The label printed is BenefitTypeModel rather than the class name, so log searches should
     * look for that text.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("BenefitTypeModel(count=");
        sb.append(this.count);
        sb.append(", next=");
        sb.append(this.next);
        sb.append(", previous=");
        sb.append(this.previous);
        sb.append(", results=");
        return StringUtils2.appendTail(sb, this.results, ")");
    }

    /**
     * One benefit plan entry; its equals compares every serialized field, in an order that
     * hashCode follows exactly.
     */
    public static final class Result {
        /**
         * The JSON key approver_remarks lands in approveComments, which is a different name from
         * the key.
         */
        @SerializedName("approver_remarks")
        public String approveComments;
        @SerializedName("benefit_category")
        public String benefitCategory;
        @SerializedName("benefit_grade")
        public int benefitGrade;
        @SerializedName("benefit_to_select")
        public BenefitToSelect benefitToSelect;
        @SerializedName("id")
        public int id;
        @SerializedName("initial_value")
        public int initialValue;
        @SerializedName("is_points_deductable")
        public boolean isPointsDeductable;
        @SerializedName("plan_amount")
        public double planAmount;
        @SerializedName("plan_name")
        public String planName;
        @SerializedName("points_deduction_frequency")
        public int pointsDeductionFrequency;
        @SerializedName("points_needed")
        public int pointsNeeded;
        @SerializedName("sequence")
        public int sequence;

        /**
         * Double.compare is used for planAmount, so two NaN values count as equal while 0.0 and
         * -0.0 do not, which matches the bit-based hashing below.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            return this.id == result.id && this.pointsNeeded == result.pointsNeeded && Intrinsics.areEqual(this.planName, result.planName) && Double.compare(this.planAmount, result.planAmount) == 0 && this.sequence == result.sequence && this.initialValue == result.initialValue && this.benefitGrade == result.benefitGrade && Intrinsics.areEqual(this.benefitToSelect, result.benefitToSelect) && Intrinsics.areEqual(this.benefitCategory, result.benefitCategory) && this.isPointsDeductable == result.isPointsDeductable && Intrinsics.areEqual(this.approveComments, result.approveComments) && this.pointsDeductionFrequency == result.pointsDeductionFrequency;
        }

        /**
         * planAmount is hashed by XOR-ing the high and low halves of its IEEE bits; for example,
         * 1.0 has the bits 0x3FF0000000000000 and folds to 0x3FF00000.
         */
        @Override
        public int hashCode() {
            int i = ((this.id * 31) + this.pointsNeeded) * 31;
            String str = this.planName;
            int hashCode = str != null ? str.hashCode() : 0;
            long doubleToLongBits = Double.doubleToLongBits(this.planAmount);
            int i2 = (((((((((i + hashCode) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.sequence) * 31) + this.initialValue) * 31) + this.benefitGrade) * 31;
            BenefitToSelect benefitToSelect = this.benefitToSelect;
            int hashCode2 = (i2 + (benefitToSelect != null ? benefitToSelect.hashCode() : 0)) * 31;
            String str2 = this.benefitCategory;
            int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
            // The boolean adds 1 when true and 0 when false, so flipping it changes the hash.
            boolean z = this.isPointsDeductable;
            int i3 = z ? 1 : 0;
            int i5 = (hashCode3 + i3) * 31;
            String str3 = this.approveComments;
            return ((i5 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.pointsDeductionFrequency;
        }

        /**
         * Lists the fields in the same order that equals checks them.
         */
        @Override
        public String toString() {
            StringBuilder sb = StringUtils2.newBuilder("Result(id=");
            sb.append(this.id);
            sb.append(", pointsNeeded=");
            sb.append(this.pointsNeeded);
            sb.append(", planName=");
            sb.append(this.planName);
            sb.append(", planAmount=");
            sb.append(this.planAmount);
            sb.append(", sequence=");
            sb.append(this.sequence);
            sb.append(", initialValue=");
            sb.append(this.initialValue);
            sb.append(", benefitGrade=");
            sb.append(this.benefitGrade);
            sb.append(", benefitToSelect=");
            sb.append(this.benefitToSelect);
            sb.append(", benefitCategory=");
            sb.append(this.benefitCategory);
            sb.append(", isPointsDeductable=");
            sb.append(this.isPointsDeductable);
            sb.append(", approveComments=");
            sb.append(this.approveComments);
            sb.append(", pointsDeductionFrequency=");
            return StringUtils2.appendTail(sb, this.pointsDeductionFrequency, ")");
        }

        /**
         * Nested option that a plan points to, made equal by id, name and display name.
         */
        public static final class BenefitToSelect {
            @SerializedName("display_name")
            public String displayName;
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof BenefitToSelect)) {
                    return false;
                }
                BenefitToSelect benefitToSelect = (BenefitToSelect) obj;
                return this.id == benefitToSelect.id && Intrinsics.areEqual(this.name, benefitToSelect.name) && Intrinsics.areEqual(this.displayName, benefitToSelect.displayName);
            }

            /**
             * Folds the fields in the order id, name, displayName; a null name or displayName adds
             * 0, so a bare id of 5 hashes to 5*31*31 = 4805.
             */
            @Override
            public int hashCode() {
                int i = this.id * 31;
                String str = this.name;
                int i2 = 0;
                int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
                String str2 = this.displayName;
                if (str2 != null) {
                    i2 = str2.hashCode();
                }
                return hashCode + i2;
            }

            @Override
            public String toString() {
                StringBuilder sb = StringUtils2.newBuilder("BenefitToSelect(id=");
                sb.append(this.id);
                sb.append(", name=");
                sb.append(this.name);
                sb.append(", displayName=");
                return StringUtils2.appendTail(sb, this.displayName, ")");
            }
        }
    }
}
