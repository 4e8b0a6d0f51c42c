/*
 * An immutable receipt upload record of nine non-null strings and an int brand category that can
 * be written to a Parcel. The constructor rejects any null string. writeToParcel writes the ten
 * fields in a fixed order, and Creator reads them back in that same order into the constructor, so
 * the two sequences must change together. equals, hashCode and toString cover every field. The
 * no-argument constructor gives empty strings and a category of -1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReceiptUploadRequest3 implements Parcelable {

    /**
     * Android finds the creator through this static CREATOR field when reading the object from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public final String brandModel;

    public final String imagePath;

    public final String frameCategory;

    public final String amount;

    public final String dateOfReceipt;

    public final String imageURI;

    public final String receiptNumber;

    public final String brand;

    public final String unitSold;

    public final int brandCategory;

    /**
     * The parameter order differs from the field declaration order; writeToParcel, Creator, equals
     * and hashCode all follow this parameter order.
     */
    public ReceiptUploadRequest3(String receiptNumber, String brand, String brandModel, String frameCategory, String dateOfReceipt, String amount, String unitSold, String imagePath, String imageURI, int brandCategory) {

        // Each string is checked before any field is set, so a null anywhere throws with that
        // parameter's name and no object is built.
        if (receiptNumber == null) {
            Intrinsics.checkNotNullParameter(null, "receiptNumber");
            throw null;
        }

        if (brand == null) {
            Intrinsics.checkNotNullParameter(null, "brand");
            throw null;
        }

        if (brandModel == null) {
            Intrinsics.checkNotNullParameter(null, "brandModel");
            throw null;
        }

        if (frameCategory == null) {
            Intrinsics.checkNotNullParameter(null, "frameCategory");
            throw null;
        }

        if (dateOfReceipt == null) {
            Intrinsics.checkNotNullParameter(null, "dateOfReceipt");
            throw null;
        }

        if (amount == null) {
            Intrinsics.checkNotNullParameter(null, "amount");
            throw null;
        }

        if (unitSold == null) {
            Intrinsics.checkNotNullParameter(null, "unitSold");
            throw null;
        }

        if (imagePath == null) {
            Intrinsics.checkNotNullParameter(null, "imagePath");
            throw null;
        }

        if (imageURI == null) {
            Intrinsics.checkNotNullParameter(null, "imageURI");
            throw null;
        }

        this.receiptNumber = receiptNumber;
        this.brand = brand;
        this.brandModel = brandModel;
        this.frameCategory = frameCategory;
        this.dateOfReceipt = dateOfReceipt;
        this.amount = amount;
        this.unitSold = unitSold;
        this.imagePath = imagePath;
        this.imageURI = imageURI;
        // brandCategory is a primitive, so it needs no null check and may hold any int, including
        // the -1 default.
        this.brandCategory = brandCategory;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }

        // Write order: receiptNumber, brand, brandModel, frameCategory, dateOfReceipt, amount,
        // unitSold, imagePath, imageURI, then brandCategory; Creator must read in exactly this
        // order or values land in the wrong fields.
        parcel.writeString(receiptNumber);
        parcel.writeString(brand);
        parcel.writeString(brandModel);
        parcel.writeString(this.frameCategory);
        parcel.writeString(dateOfReceipt);
        parcel.writeString(amount);
        parcel.writeString(unitSold);
        parcel.writeString(imagePath);
        parcel.writeString(imageURI);
        parcel.writeInt(brandCategory);
    }

    /**
     * Delegates to the full constructor, so the default object passes the same null checks as any
     * other.
     */
    public ReceiptUploadRequest3() {
        this("", "", "", "", "", "", "", "", "", -1);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReceiptUploadRequest3) {
                ReceiptUploadRequest3 that = (ReceiptUploadRequest3) other;
                // Compares every field in constructor order; Intrinsics.areEqual lets two nulls
                // match, although the constructor keeps the strings non-null.
                if (Intrinsics.areEqual(receiptNumber, that.receiptNumber) && Intrinsics.areEqual(brand, that.brand) && Intrinsics.areEqual(brandModel, that.brandModel) && Intrinsics.areEqual(frameCategory, that.frameCategory) && Intrinsics.areEqual(dateOfReceipt, that.dateOfReceipt) && Intrinsics.areEqual(amount, that.amount) && Intrinsics.areEqual(unitSold, that.unitSold) && Intrinsics.areEqual(imagePath, that.imagePath) && Intrinsics.areEqual(imageURI, that.imageURI) && brandCategory == that.brandCategory)
                    return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String value = receiptNumber;
        // A 31-based fold over the ten fields in constructor order: each string hash is added and
        // the sum multiplied by 31, then brandCategory is added last with no further multiply, so
        // two records differing only by 1 in brandCategory have hashes differing by exactly 1.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = brand;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = brandModel;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = frameCategory;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = dateOfReceipt;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = amount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = unitSold;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = imagePath;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = imageURI;
        return ((result + (value != null ? value.hashCode() : 0)) * 31 + brandCategory);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReceiptUploadRequestModel(receiptNumber=");
        builder.append(receiptNumber);
        builder.append(", brand=");
        builder.append(brand);
        builder.append(", brandModel=");
        builder.append(brandModel);
        builder.append(", frameCategory=");
        builder.append(frameCategory);
        builder.append(", dateOfReceipt=");
        builder.append(dateOfReceipt);
        builder.append(", amount=");
        builder.append(amount);
        builder.append(", unitSold=");
        builder.append(unitSold);
        builder.append(", imagePath=");
        builder.append(imagePath);
        builder.append(", imageURI=");
        builder.append(imageURI);
        builder.append(", brandCategory=");
        builder.append(brandCategory);
        builder.append(")");
        return builder.toString();
    }

    public static final class Creator implements Parcelable.Creator {

        /**
         * Nine string reads then one int read, matching the write order; if a string read yields
         * null, the constructor's null checks reject it.
         */
        public Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            return new ReceiptUploadRequest3(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        public Object[] newArray(int size) {
            // Used for Parcelable array reads; the new array's entries start as null.
            return new ReceiptUploadRequest3[size];
        }
    }
}
