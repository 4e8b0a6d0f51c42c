/*
 * Gson-mapped page of receipt records and its nested types. The outer object carries the total
 * count, the next and previous page values and a list of LedReceipt rows. Each row may carry
 * ReceiptAttachment entries, which are Parcelable so they can travel in a Parcel. All three types
 * define value equality field by field with null-safe comparison, and a matching hashCode built
 * with the 31 multiplier, so equal objects always hash alike. toString output uses its own labels
 * rather than the class names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class LedReceiptDetailsResponse {

    @SerializedName("count")
    public int count;

    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives, such as a string or
     * null, and equality and hashing treat it generically.
     */
    @SerializedName("next")
    public Object next;

    @SerializedName("previous")
    public Object previous;

    /**
     * Rows of this page; the field stays null when the key is absent, and equals, hashCode and
     * toString all tolerate that.
     */
    @SerializedName("results")
    public List<LedReceipt> results;

    /**
     * The same instance is equal at once. Otherwise the other object must be this type, count must
     * match by value, and next, previous and results must match through Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise calls equals, so the results lists compare through
     * List.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LedReceiptDetailsResponse) {
                LedReceiptDetailsResponse ledReceiptDetailsResponse = (LedReceiptDetailsResponse) obj;
                if (this.count != ledReceiptDetailsResponse.count || !Intrinsics.areEqual(this.next, ledReceiptDetailsResponse.next) || !Intrinsics.areEqual(this.previous, ledReceiptDetailsResponse.previous) || !Intrinsics.areEqual(this.results, ledReceiptDetailsResponse.results)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h*31 + fieldHash, with null counting as 0.
        // For count 2 with every other field null the result is ((2*31+0)*31+0)*31+0 = 59582; int
        // overflow simply wraps.
        int countHash = this.count * 31;
        Object next = this.next;
        int resultsHash = 0;
        int hash1 = (countHash + (next != null ? next.hashCode() : 0)) * 31;
        Object previous = this.previous;
        int hash2 = (hash1 + (previous != null ? previous.hashCode() : 0)) * 31;
        List<LedReceipt> results = this.results;
        if (results != null) {
            resultsHash = results.hashCode();
        }
        return hash2 + resultsHash;
    }

    @Override
    public String toString() {
        // Builds LedReceiptDetailsResponseModel(count=..., next=..., previous=..., results=...) in
        // field order, handing the last value and the closing parenthesis to
        // StringUtils2.appendTail, whose result is returned.
        StringBuilder builder = StringUtils2.newBuilder("LedReceiptDetailsResponseModel(count=");
        builder.append(this.count);
        builder.append(", next=");
        builder.append(this.next);
        builder.append(", previous=");
        builder.append(this.previous);
        builder.append(", results=");
        return StringUtils2.appendTail(builder, this.results, ")");
    }

    /**
     * One receipt row as Gson maps it. Its fields are public and mutable, so equals and hashCode
     * follow their current values, and changing a field while the row sits in a hash-based
     * collection leaves it filed under its old hash.
     */
    public static final class LedReceipt {

        @SerializedName("amount")
        public double amount;

        @SerializedName("brand")
        public String brand;

        @SerializedName("brand_category")
        public int brandCategory;

        @SerializedName("brand_category_name")
        public String brandCategoryName;

        @SerializedName("brand_model")
        public String brandModel;

        @SerializedName("date_of_receipt")
        public String dateOfReceipt;

        @SerializedName("display")
        public String display;

        /**
         * The elements are untyped Objects, so Gson builds them from raw JSON values such as maps,
         * lists, strings or numbers.
         */
        @SerializedName("duplicates")
        public List<Object> duplicates;

        @SerializedName("img")
        public String img;

        @SerializedName("parent")
        public Object parent;

        @SerializedName("pk")
        public int pk;

        @SerializedName("receipt_number")
        public String receiptNumber;

        /**
         * The JSON key uploader_remarks lands in remarks, while the key remarks lands in
         * approverRemarks. Renaming either field must keep these annotations, or the two texts
         * swap.
         */
        @SerializedName("uploader_remarks")
        public String remarks;

        @SerializedName("remarks")
        public String approverRemarks;

        @SerializedName("status")
        public int status;

        @SerializedName("thumbnail")
        public String thumbnail;

        @SerializedName("total_units")
        public int totalUnits;

        @SerializedName("units")
        public int units;

        @SerializedName("updated")
        public String updated;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("attachments")
        public List<ReceiptAttachment> attachments;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LedReceipt) {
                    LedReceipt result = (LedReceipt) obj;
                    // All 21 fields must match, and the check stops at the first difference.
                    // Primitives compare with != and references go through the null-safe
                    // Intrinsics.areEqual. amount uses Double.compare, so NaN equals NaN and 0.0
                    // differs from -0.0, which keeps equals consistent with the bit-based hash.
                    if (Double.compare(this.amount, result.amount) != 0 || !Intrinsics.areEqual(this.brand, result.brand) || this.brandCategory != result.brandCategory || !Intrinsics.areEqual(this.brandCategoryName, result.brandCategoryName) || !Intrinsics.areEqual(this.brandModel, result.brandModel) || !Intrinsics.areEqual(this.dateOfReceipt, result.dateOfReceipt) || !Intrinsics.areEqual(this.display, result.display) || !Intrinsics.areEqual(this.duplicates, result.duplicates) || !Intrinsics.areEqual(this.img, result.img) || !Intrinsics.areEqual(this.parent, result.parent) || this.pk != result.pk || !Intrinsics.areEqual(this.receiptNumber, result.receiptNumber) || !Intrinsics.areEqual(this.remarks, result.remarks) || !Intrinsics.areEqual(this.approverRemarks, result.approverRemarks) || this.status != result.status || !Intrinsics.areEqual(this.thumbnail, result.thumbnail) || this.totalUnits != result.totalUnits || this.units != result.units || !Intrinsics.areEqual(this.updated, result.updated) || !Intrinsics.areEqual(this.userName, result.userName) || !Intrinsics.areEqual(this.attachments, result.attachments)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes amount the way Double.hashCode does, by XOR of the high and low halves of its
            // bits. 0.0 gives 0, so with every other field null or zero the whole result is 0.
            long doubleToLongBits = Double.doubleToLongBits(this.amount);
            String brand = this.brand;
            int attachmentsHash = 0;
            // From here each field is folded as h = h*31 + fieldHash, with null as 0, in the same
            // order equals checks them. A new field has to be added here, in equals and in
            // toString alike.
            int hash1 = ((((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + (brand != null ? brand.hashCode() : 0)) * 31) + this.brandCategory) * 31;
            String brandCategoryName = this.brandCategoryName;
            int hash2 = (hash1 + (brandCategoryName != null ? brandCategoryName.hashCode() : 0)) * 31;
            String brandModel = this.brandModel;
            int hash3 = (hash2 + (brandModel != null ? brandModel.hashCode() : 0)) * 31;
            String dateOfReceipt = this.dateOfReceipt;
            int hash4 = (hash3 + (dateOfReceipt != null ? dateOfReceipt.hashCode() : 0)) * 31;
            String display = this.display;
            int hash5 = (hash4 + (display != null ? display.hashCode() : 0)) * 31;
            List<Object> duplicates = this.duplicates;
            int hash6 = (hash5 + (duplicates != null ? duplicates.hashCode() : 0)) * 31;
            String img = this.img;
            int hash7 = (hash6 + (img != null ? img.hashCode() : 0)) * 31;
            Object parent = this.parent;
            int hash8 = (((hash7 + (parent != null ? parent.hashCode() : 0)) * 31) + this.pk) * 31;
            String receiptNumber = this.receiptNumber;
            int hash9 = (hash8 + (receiptNumber != null ? receiptNumber.hashCode() : 0)) * 31;
            String remarks = this.remarks;
            int hash10 = (hash9 + (remarks != null ? remarks.hashCode() : 0)) * 31;
            String approverRemarks = this.approverRemarks;
            int hash11 = (((hash10 + (approverRemarks != null ? approverRemarks.hashCode() : 0)) * 31) + this.status) * 31;
            String thumbnail = this.thumbnail;
            int hash12 = (((((hash11 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31) + this.totalUnits) * 31) + this.units) * 31;
            String updated = this.updated;
            int hash13 = (hash12 + (updated != null ? updated.hashCode() : 0)) * 31;
            String userName = this.userName;
            int hash14 = (hash13 + (userName != null ? userName.hashCode() : 0)) * 31;
            List<ReceiptAttachment> attachments = this.attachments;
            if (attachments != null) {
                attachmentsHash = attachments.hashCode();
            }
            return hash14 + attachmentsHash;
        }

        @Override
        public String toString() {
            // Labels the row Result(...) and lists all fields in declaration order; the
            // attachments list and the closing parenthesis go through StringUtils2.appendTail.
            StringBuilder builder = StringUtils2.newBuilder("Result(amount=");
            builder.append(this.amount);
            builder.append(", brand=");
            builder.append(this.brand);
            builder.append(", brandCategory=");
            builder.append(this.brandCategory);
            builder.append(", brandCategoryName=");
            builder.append(this.brandCategoryName);
            builder.append(", brandModel=");
            builder.append(this.brandModel);
            builder.append(", dateOfReceipt=");
            builder.append(this.dateOfReceipt);
            builder.append(", display=");
            builder.append(this.display);
            builder.append(", duplicates=");
            builder.append(this.duplicates);
            builder.append(", img=");
            builder.append(this.img);
            builder.append(", parent=");
            builder.append(this.parent);
            builder.append(", pk=");
            builder.append(this.pk);
            builder.append(", receiptNumber=");
            builder.append(this.receiptNumber);
            builder.append(", remarks=");
            builder.append(this.remarks);
            builder.append(", approverRemarks=");
            builder.append(this.approverRemarks);
            builder.append(", status=");
            builder.append(this.status);
            builder.append(", thumbnail=");
            builder.append(this.thumbnail);
            builder.append(", totalUnits=");
            builder.append(this.totalUnits);
            builder.append(", units=");
            builder.append(this.units);
            builder.append(", updated=");
            builder.append(this.updated);
            builder.append(", userName=");
            builder.append(this.userName);
            builder.append(", attachments=");
            return StringUtils2.appendTail(builder, this.attachments, ")");
        }
    }

    /**
     * Immutable attachment reference with an id; its constructor rejects a null attachment string.
     */
    public static final class ReceiptAttachment implements Parcelable {
        @SerializedName("attachment")
        public final String attachment;

        @SerializedName("id")
        public final int id;
        /**
         * The Android Parcel machinery looks up this public static field by the name CREATOR to
         * rebuild instances.
         */
        public static final Parcelable.Creator CREATOR = new ReceiptAttachmentCreator();

        public static final class ReceiptAttachmentCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel != null) {
                    // Reads the string and then the int, the same order writeToParcel writes them.
                    // A null string from the parcel makes the constructor throw.
                    return new ReceiptAttachment(parcel.readString(), parcel.readInt());
                }
                // A null parcel fails with an exception naming in.
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }

            @Override
            public final Object[] newArray(int size) {
                // Supplies a typed array of the requested size for the framework to fill; its
                // elements start null.
                return new ReceiptAttachment[size];
            }
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are among the parceled contents.
            return 0;
        }

        /**
         * attachment is required: a null fails, naming the parameter, before any field is set. id
         * accepts any int.
         */
        public ReceiptAttachment(String attachment, int id) {
            if (attachment != null) {
                this.attachment = attachment;
                this.id = id;
                return;
            }
            Intrinsics.checkNotNullParameter(null, "attachment");
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ReceiptAttachment) {
                    ReceiptAttachment attachment2 = (ReceiptAttachment) obj;
                    // Equal when the attachment strings match null-safely and the ids are equal.
                    if (!Intrinsics.areEqual(this.attachment, attachment2.attachment) || this.id != attachment2.id) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String attachment = this.attachment;
            // The attachment hash times 31 plus id; for attachment "a" (hash 97) and id 5 this
            // gives 97*31+5 = 3012.
            return ((attachment != null ? attachment.hashCode() : 0) * 31) + this.id;
        }

        @Override
        public String toString() {
            // Produces Attachment(attachment=..., id=...), with id and the closing parenthesis
            // handed to StringUtils2.appendTail.
            StringBuilder builder = StringUtils2.newBuilder("Attachment(attachment=");
            builder.append(this.attachment);
            builder.append(", id=");
            return StringUtils2.appendTail(builder, this.id, ")");
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order, string then int, must mirror createFromParcel, or the id would be read
            // from the string's slot. A null parcel fails with an exception naming parcel.
            if (parcel != null) {
                parcel.writeString(this.attachment);
                parcel.writeInt(this.id);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
    }
}
