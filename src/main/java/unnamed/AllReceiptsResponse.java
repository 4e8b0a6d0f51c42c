/*
 * Holds one page of receipts parsed from JSON by Gson, using the names in the @SerializedName
 * annotations: a total count, next and previous page references typed as plain Object, and a list
 * of Result entries. Each Result nests a Dependent, a BenefitType (which in turn nests a
 * BenefitCategoryNew and a BenefitToSelect) and a list of Attachment items. Every data class
 * compares and hashes by value over all of its fields, treats null as equal to null, and hashes
 * null as 0, so two responses compare equal only when their nested lists match element by element
 * and in order. Attachment is also Parcelable and can be written to and rebuilt from an Android
 * Parcel through its CREATOR.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Top level of the parsed page; Gson fills the public fields directly.
 */
public final class AllReceiptsResponse {
    /**
     * Total number of receipts as reported in the payload, independent of how many entries this
     * page's results list holds.
     */
    @SerializedName("count")
    public int count;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives here (null, a string, a number
     * or a map); equality and hashing then depend on that value's own equals and hashCode.
     */
    @SerializedName("next")
    public Object next;
    /**
     * Same untyped handling as next.
     */
    @SerializedName("previous")
    public Object previous;
    /**
     * Null when the key is absent; equals and hashCode both accept that case.
     */
    @SerializedName("results")
    public ArrayList<Result> results;

    /**
     * Checks identity first, then type, then each field; results is compared with
     * ArrayList.equals, so the same receipts in a different order are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AllReceiptsResponse) {
                AllReceiptsResponse responseModel = (AllReceiptsResponse) obj;
                if (!(this.count == responseModel.count) || !Intrinsics.areEqual(this.next, responseModel.next) || !Intrinsics.areEqual(this.previous, responseModel.previous) || !Intrinsics.areEqual(this.results, responseModel.results)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order count, next, previous, results, multiplying by 31 between
        // steps and wrapping on overflow; for example count=2 with every other field null gives
        // ((2·31)·31)·31 = 59582.
        int i = this.count * 31;
        Object next = this.next;
        int i2 = 0;
        int hashCode = (i + (next != null ? next.hashCode() : 0)) * 31;
        Object previous = this.previous;
        int hashCode2 = (hashCode + (previous != null ? previous.hashCode() : 0)) * 31;
        ArrayList<Result> results = this.results;
        if (results != null) {
            i2 = results.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public final String toString() {
        // The printed label is the literal given here, not the class name, so log output for this
        // type starts with that label.
        StringBuilder sb = StringUtils2.newBuilder("PruAllReceiptResponseModel(count=");
        sb.append(this.count);
        sb.append(", next=");
        sb.append(this.next);
        sb.append(", previous=");
        sb.append(this.previous);
        sb.append(", results=");
        sb.append(this.results);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One receipt entry in the page.
     */
    public static final class Result {
        @SerializedName("amount")
        public double amount;
        @SerializedName("approver_remarks")
        public String approverRemarks;
        @SerializedName("attachments")
        public ArrayList<Attachment> attachments;
        @SerializedName("benefit_category")
        public String benefitCategory;
        /**
         * Here the key benefit_category_new is read as an int, while BenefitType maps the same key
         * to a BenefitCategoryNew object, so the two payload shapes differ at this key.
         */
        @SerializedName("benefit_category_new")
        public int benefitCategoryNew;
        @SerializedName("benefit_description")
        public String benefitDescription;
        @SerializedName("benefit_type")
        public BenefitType benefitType;
        @SerializedName("created")
        public String created;
        @SerializedName("date_of_receipt")
        public String dateOfReceipt;
        @SerializedName("dependent")
        public Dependent dependent;
        @SerializedName("display")
        public String display;
        @SerializedName("img")
        public String img;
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
        @SerializedName("user_full_name")
        public String userFullName;
        @SerializedName("user_name")
        public String userName;

        /**
         * Compares amount with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * matching the bit-based hashing of amount below; attachments is compared last and element
         * by element.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Result) {
                    Result result = (Result) obj;
                    if (!(Double.compare(this.amount, result.amount) == 0) || !Intrinsics.areEqual(this.approverRemarks, result.approverRemarks) || !Intrinsics.areEqual(this.benefitCategory, result.benefitCategory) || !(this.benefitCategoryNew == result.benefitCategoryNew) || !Intrinsics.areEqual(this.benefitDescription, result.benefitDescription) || !Intrinsics.areEqual(this.benefitType, result.benefitType) || !Intrinsics.areEqual(this.created, result.created) || !Intrinsics.areEqual(this.dateOfReceipt, result.dateOfReceipt) || !Intrinsics.areEqual(this.dependent, result.dependent) || !Intrinsics.areEqual(this.display, result.display) || !Intrinsics.areEqual(this.img, result.img) || !(this.pk == result.pk) || !Intrinsics.areEqual(this.receiptNumber, result.receiptNumber) || !Intrinsics.areEqual(this.remarks, result.remarks) || !(this.status == result.status) || !Intrinsics.areEqual(this.thumbnail, result.thumbnail) || !(this.units == result.units) || !Intrinsics.areEqual(this.updated, result.updated) || !Intrinsics.areEqual(this.userFullName, result.userFullName) || !Intrinsics.areEqual(this.userName, result.userName) || !Intrinsics.areEqual(this.attachments, result.attachments)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Hashes the same set of fields that equals checks, so equal Results always share a hash;
         * int fields are added directly and nullable references add 0 when null.
         */
        @Override
        public final int hashCode() {
            // Folds the 64 bits of amount into 32 by XOR-ing the high and low halves; for amount =
            // 1.0 the bits are 0x3FF0000000000000, giving 0x3FF00000 = 1072693248 before the
            // multiply by 31.
            long doubleToLongBits = Double.doubleToLongBits(this.amount);
            int i = ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31;
            String approverRemarks = this.approverRemarks;
            int i2 = 0;
            int hashCode = (i + (approverRemarks != null ? approverRemarks.hashCode() : 0)) * 31;
            String benefitCategory = this.benefitCategory;
            int hashCode2 = (((hashCode + (benefitCategory != null ? benefitCategory.hashCode() : 0)) * 31) + this.benefitCategoryNew) * 31;
            String benefitDescription = this.benefitDescription;
            int hashCode3 = (hashCode2 + (benefitDescription != null ? benefitDescription.hashCode() : 0)) * 31;
            BenefitType benefitType = this.benefitType;
            int hashCode4 = (hashCode3 + (benefitType != null ? benefitType.hashCode() : 0)) * 31;
            String created = this.created;
            int hashCode5 = (hashCode4 + (created != null ? created.hashCode() : 0)) * 31;
            String dateOfReceipt = this.dateOfReceipt;
            int hashCode6 = (hashCode5 + (dateOfReceipt != null ? dateOfReceipt.hashCode() : 0)) * 31;
            Dependent dependent = this.dependent;
            int hashCode7 = (hashCode6 + (dependent != null ? dependent.hashCode() : 0)) * 31;
            String display = this.display;
            int hashCode8 = (hashCode7 + (display != null ? display.hashCode() : 0)) * 31;
            String img = this.img;
            int hashCode9 = (((hashCode8 + (img != null ? img.hashCode() : 0)) * 31) + this.pk) * 31;
            String receiptNumber = this.receiptNumber;
            int hashCode10 = (hashCode9 + (receiptNumber != null ? receiptNumber.hashCode() : 0)) * 31;
            String remarks = this.remarks;
            int hashCode11 = (((hashCode10 + (remarks != null ? remarks.hashCode() : 0)) * 31) + this.status) * 31;
            String thumbnail = this.thumbnail;
            int hashCode12 = (((hashCode11 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31) + this.units) * 31;
            String updated = this.updated;
            int hashCode13 = (hashCode12 + (updated != null ? updated.hashCode() : 0)) * 31;
            String userFullName = this.userFullName;
            int hashCode14 = (hashCode13 + (userFullName != null ? userFullName.hashCode() : 0)) * 31;
            String userName = this.userName;
            int hashCode15 = (hashCode14 + (userName != null ? userName.hashCode() : 0)) * 31;
            ArrayList<Attachment> attachments = this.attachments;
            if (attachments != null) {
                i2 = attachments.hashCode();
            }
            return hashCode15 + i2;
        }

        @Override
        public final String toString() {
            // Lists the fields in the same order that equals checks them, with attachments last.
            StringBuilder sb = StringUtils2.newBuilder("Result(amount=");
            sb.append(this.amount);
            sb.append(", approverRemarks=");
            sb.append(this.approverRemarks);
            sb.append(", benefitCategory=");
            sb.append(this.benefitCategory);
            sb.append(", benefitCategoryNew=");
            sb.append(this.benefitCategoryNew);
            sb.append(", benefitDescription=");
            sb.append(this.benefitDescription);
            sb.append(", benefitType=");
            sb.append(this.benefitType);
            sb.append(", created=");
            sb.append(this.created);
            sb.append(", dateOfReceipt=");
            sb.append(this.dateOfReceipt);
            sb.append(", dependent=");
            sb.append(this.dependent);
            sb.append(", display=");
            sb.append(this.display);
            sb.append(", img=");
            sb.append(this.img);
            sb.append(", pk=");
            sb.append(this.pk);
            sb.append(", receiptNumber=");
            sb.append(this.receiptNumber);
            sb.append(", remarks=");
            sb.append(this.remarks);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", thumbnail=");
            sb.append(this.thumbnail);
            sb.append(", units=");
            sb.append(this.units);
            sb.append(", updated=");
            sb.append(this.updated);
            sb.append(", userFullName=");
            sb.append(this.userFullName);
            sb.append(", userName=");
            sb.append(this.userName);
            sb.append(", attachments=");
            sb.append(this.attachments);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Person linked to a receipt; all fields stay as the raw strings from the payload.
         */
        public static final class Dependent {
            @SerializedName("date_of_birth")
            public String dateOfBirth;
            @SerializedName("first_name")
            public String firstName;
            @SerializedName("gender")
            public String gender;
            @SerializedName("id")
            public String id;
            @SerializedName("id_number")
            public String idNumber;
            @SerializedName("id_type")
            public String idType;
            @SerializedName("last_name")
            public String lastName;
            @SerializedName("nationality")
            public String nationality;
            @SerializedName("relationship")
            public String relationship;

            /**
             * Equal only when all nine string fields match, nulls included.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Dependent) {
                        Dependent dependent = (Dependent) obj;
                        if (!Intrinsics.areEqual(this.id, dependent.id) || !Intrinsics.areEqual(this.firstName, dependent.firstName) || !Intrinsics.areEqual(this.lastName, dependent.lastName) || !Intrinsics.areEqual(this.dateOfBirth, dependent.dateOfBirth) || !Intrinsics.areEqual(this.relationship, dependent.relationship) || !Intrinsics.areEqual(this.gender, dependent.gender) || !Intrinsics.areEqual(this.nationality, dependent.nationality) || !Intrinsics.areEqual(this.idType, dependent.idType) || !Intrinsics.areEqual(this.idNumber, dependent.idNumber)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }

            /**
             * Starts from id with no seed, so if only id is set its hash is multiplied by 31 eight
             * times, once for each later field; idNumber is added last without a multiply.
             */
            @Override
            public final int hashCode() {
                String id = this.id;
                int i = 0;
                int hashCode = (id != null ? id.hashCode() : 0) * 31;
                String firstName = this.firstName;
                int hashCode2 = (hashCode + (firstName != null ? firstName.hashCode() : 0)) * 31;
                String lastName = this.lastName;
                int hashCode3 = (hashCode2 + (lastName != null ? lastName.hashCode() : 0)) * 31;
                String dateOfBirth = this.dateOfBirth;
                int hashCode4 = (hashCode3 + (dateOfBirth != null ? dateOfBirth.hashCode() : 0)) * 31;
                String relationship = this.relationship;
                int hashCode5 = (hashCode4 + (relationship != null ? relationship.hashCode() : 0)) * 31;
                String gender = this.gender;
                int hashCode6 = (hashCode5 + (gender != null ? gender.hashCode() : 0)) * 31;
                String nationality = this.nationality;
                int hashCode7 = (hashCode6 + (nationality != null ? nationality.hashCode() : 0)) * 31;
                String idType = this.idType;
                int hashCode8 = (hashCode7 + (idType != null ? idType.hashCode() : 0)) * 31;
                String idNumber = this.idNumber;
                if (idNumber != null) {
                    i = idNumber.hashCode();
                }
                return hashCode8 + i;
            }

            @Override
            public final String toString() {
                // The last field and the closing bracket are handed to StringUtils2.appendTail,
                // which produces the returned string.
                StringBuilder sb = StringUtils2.newBuilder("Dependent(id=");
                sb.append(this.id);
                sb.append(", firstName=");
                sb.append(this.firstName);
                sb.append(", lastName=");
                sb.append(this.lastName);
                sb.append(", dateOfBirth=");
                sb.append(this.dateOfBirth);
                sb.append(", relationship=");
                sb.append(this.relationship);
                sb.append(", gender=");
                sb.append(this.gender);
                sb.append(", nationality=");
                sb.append(this.nationality);
                sb.append(", idType=");
                sb.append(this.idType);
                sb.append(", idNumber=");
                return StringUtils2.appendTail(sb, this.idNumber, ")");
            }
        }

        /**
         * Benefit plan attached to a receipt, with two nested objects and numeric and boolean
         * settings.
         */
        public static final class BenefitType {
            @SerializedName("benefit_category")
            public String benefitCategory;
            @SerializedName("benefit_category_new")
            public BenefitCategoryNew benefitCategoryNew;
            @SerializedName("benefit_grade")
            public int benefitGrade;
            @SerializedName("benefit_to_select")
            public BenefitToSelect benefitToSelect;
            @SerializedName("id")
            public int id;
            @SerializedName("initial_value")
            public int initialValue;
            @SerializedName("is_base_plan")
            public boolean isBasePlan;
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
             * Compares all thirteen fields; planAmount uses Double.compare so it stays consistent
             * with the bit-based hash.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof BenefitType) {
                        BenefitType benefitType = (BenefitType) obj;
                        if (!Intrinsics.areEqual(this.benefitCategory, benefitType.benefitCategory) || !Intrinsics.areEqual(this.benefitCategoryNew, benefitType.benefitCategoryNew) || !(this.benefitGrade == benefitType.benefitGrade) || !Intrinsics.areEqual(this.benefitToSelect, benefitType.benefitToSelect) || !(this.id == benefitType.id) || !(this.initialValue == benefitType.initialValue) || !(this.isBasePlan == benefitType.isBasePlan) || !(this.isPointsDeductable == benefitType.isPointsDeductable) || !(Double.compare(this.planAmount, benefitType.planAmount) == 0) || !Intrinsics.areEqual(this.planName, benefitType.planName) || !(this.pointsDeductionFrequency == benefitType.pointsDeductionFrequency) || !(this.pointsNeeded == benefitType.pointsNeeded) || !(this.sequence == benefitType.sequence)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }

            /**
             * Booleans add 1 for true and 0 for false, planAmount is folded from its 64-bit
             * pattern, and a null reference adds 0, keeping the hash in step with equals.
             */
            @Override
            public final int hashCode() {
                String benefitCategory = this.benefitCategory;
                int i = 0;
                int hashCode = (benefitCategory != null ? benefitCategory.hashCode() : 0) * 31;
                BenefitCategoryNew benefitCategoryNew = this.benefitCategoryNew;
                int hashCode2 = (((hashCode + (benefitCategoryNew != null ? benefitCategoryNew.hashCode() : 0)) * 31) + this.benefitGrade) * 31;
                BenefitToSelect benefitToSelect = this.benefitToSelect;
                int hashCode3 = (((((hashCode2 + (benefitToSelect != null ? benefitToSelect.hashCode() : 0)) * 31) + this.id) * 31) + this.initialValue) * 31;
                int isBasePlan = this.isBasePlan ? 1 : 0;
                int i4 = (hashCode3 + isBasePlan) * 31;
                int isPointsDeductable = this.isPointsDeductable ? 1 : 0;
                int i7 = (i4 + isPointsDeductable) * 31;
                long doubleToLongBits = Double.doubleToLongBits(this.planAmount);
                int i8 = (i7 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
                String planName = this.planName;
                if (planName != null) {
                    i = planName.hashCode();
                }
                // The three trailing ints are folded in after planName, and sequence is added
                // without a final multiply.
                return ((((((i8 + i) * 31) + this.pointsDeductionFrequency) * 31) + this.pointsNeeded) * 31) + this.sequence;
            }

            @Override
            public final String toString() {
                StringBuilder sb = StringUtils2.newBuilder("BenefitType(benefitCategory=");
                sb.append(this.benefitCategory);
                sb.append(", benefitCategoryNew=");
                sb.append(this.benefitCategoryNew);
                sb.append(", benefitGrade=");
                sb.append(this.benefitGrade);
                sb.append(", benefitToSelect=");
                sb.append(this.benefitToSelect);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", initialValue=");
                sb.append(this.initialValue);
                sb.append(", isBasePlan=");
                sb.append(this.isBasePlan);
                sb.append(", isPointsDeductable=");
                sb.append(this.isPointsDeductable);
                sb.append(", planAmount=");
                sb.append(this.planAmount);
                sb.append(", planName=");
                sb.append(this.planName);
                sb.append(", pointsDeductionFrequency=");
                sb.append(this.pointsDeductionFrequency);
                sb.append(", pointsNeeded=");
                sb.append(this.pointsNeeded);
                sb.append(", sequence=");
                return StringUtils2.appendTail(sb, this.sequence, ")");
            }

            /**
             * Category reference nested in BenefitType.
             */
            public static final class BenefitCategoryNew {
                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;

                @Override
                public final boolean equals(Object obj) {
                    if (this != obj) {
                        if (obj instanceof BenefitCategoryNew) {
                            BenefitCategoryNew benefitCategoryNew = (BenefitCategoryNew) obj;
                            if (!(this.id == benefitCategoryNew.id) || !Intrinsics.areEqual(this.name, benefitCategoryNew.name)) {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                    return true;
                }

                /**
                 * For example, id = 3 with a null name hashes to 3·31 + 0 = 93.
                 */
                @Override
                public final int hashCode() {
                    int i = this.id * 31;
                    String name = this.name;
                    return i + (name != null ? name.hashCode() : 0);
                }

                @Override
                public final String toString() {
                    StringBuilder sb = StringUtils2.newBuilder("BenefitCategoryNew(id=");
                    sb.append(this.id);
                    sb.append(", name=");
                    return StringUtils2.appendTail(sb, this.name, ")");
                }
            }

            /**
             * Choice reference nested in BenefitType.
             */
            public static final class BenefitToSelect {
                @SerializedName("display_name")
                public String displayName;
                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;

                @Override
                public final boolean equals(Object obj) {
                    if (this != obj) {
                        if (obj instanceof BenefitToSelect) {
                            BenefitToSelect benefitToSelect = (BenefitToSelect) obj;
                            if (!Intrinsics.areEqual(this.displayName, benefitToSelect.displayName) || !(this.id == benefitToSelect.id) || !Intrinsics.areEqual(this.name, benefitToSelect.name)) {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                    return true;
                }

                /**
                 * The added 0 leaves the running value unchanged, so only displayName, id and name
                 * feed the hash; for example a null displayName, id = 2 and a null name give (0·31
                 * + 2)·31 + 0 = 62.
                 */
                @Override
                public final int hashCode() {
                    String displayName = this.displayName;
                    int i = 0;
                    int hashCode = ((((displayName != null ? displayName.hashCode() : 0) * 31) + this.id) * 31) + 0;
                    String name = this.name;
                    if (name != null) {
                        i = name.hashCode();
                    }
                    return hashCode + i;
                }

                @Override
                public final String toString() {
                    StringBuilder sb = StringUtils2.newBuilder("BenefitToSelect(displayName=");
                    sb.append(this.displayName);
                    sb.append(", id=");
                    sb.append(this.id);
                    sb.append(", name=");
                    return StringUtils2.appendTail(sb, this.name, ")");
                }
            }
        }

        /**
         * Attachment wrapper that also crosses process or component boundaries as a Parcel holding
         * a single string.
         */
        public static final class Attachment implements Parcelable {
            /**
             * Android looks up this public static field by name to rebuild Attachments from a
             * Parcel.
             */
            public static final Parcelable.Creator CREATOR = new AttachmentCreator();
            @SerializedName("attachment")
            public final String attachment;

            /**
             * A null argument makes Intrinsics.checkNotNullParameter throw, so any instance built
             * through this constructor holds a non-null string.
             */
            public Attachment(String attachment) {
                if (attachment != null) {
                    this.attachment = attachment;
                } else {
                    Intrinsics.checkNotNullParameter(null, "attachment");
                    throw null;
                }
            }

            /**
             * No file descriptors are written, so the flag mask is 0.
             */
            @Override
            public final int describeContents() {
                return 0;
            }

            /**
             * Writes only the attachment string; createFromParcel must read exactly one string to
             * stay aligned with this layout. The flags argument is not used.
             */
            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                if (parcel != null) {
                    parcel.writeString(this.attachment);
                } else {
                    Intrinsics.checkNotNullParameter(null, "parcel");
                    throw null;
                }
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Attachment) {
                        if (Intrinsics.areEqual(this.attachment, ((Attachment) obj).attachment)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            /**
             * Guards null even though the constructor rejects it, since the field is also set by
             * Gson.
             */
            @Override
            public final int hashCode() {
                String attachment = this.attachment;
                if (attachment != null) {
                    return attachment.hashCode();
                }
                return 0;
            }

            @Override
            public final String toString() {
                return StringUtils2.appendTail(StringUtils2.newBuilder("Attachment(attachment="), this.attachment, ")");
            }

            /**
             * Rebuilds an Attachment from a Parcel by reading back the single string that
             * writeToParcel wrote.
             */
            public static final class AttachmentCreator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    if (parcel != null) {
                        return new Attachment(parcel.readString());
                    }
                    Intrinsics.checkNotNullParameter(null, "in");
                    throw null;
                }

                /**
                 * Returns an array of the requested size with every slot null, as Parcel expects
                 * when it reads arrays of this type.
                 */
                @Override
                public final Object[] newArray(int i) {
                    return new Attachment[i];
                }
            }
        }
    }
}
