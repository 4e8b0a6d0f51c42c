/*
 * Immutable, parcelable value holding nine strings for a receipt upload. The constructor rejects
 * any null argument, so every field is non-null. writeToParcel writes the nine strings in a fixed
 * order, and FBReceiptCreator reads them back in that same order into the constructor. equals,
 * hashCode and toString cover all nine fields in constructor order. The no-argument constructor
 * fills every field with an empty string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReceiptUploadRequest2 implements Parcelable {
    public final String amount;
    public final String benefitCategory;
    public final String benefitType;
    public final String dateOfReceipt;
    public final String description;
    public final String imagePath;
    public final String imageURI;
    public final String receiptNumber;
    public final String remark;
    /**
     * Android rebuilds instances through this creator, which must read the fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator CREATOR = new FBReceiptCreator();

    @Override
    public String toString() {
        // Prints under the label FBReceiptUploadRequestModel rather than the class name, listing
        // the fields in constructor order.
        return "FBReceiptUploadRequestModel(benefitCategory=" + this.benefitCategory + ", benefitType=" + this.benefitType + ", description=" + this.description + ", receiptNumber=" + this.receiptNumber + ", dateOfReceipt=" + this.dateOfReceipt + ", amount=" + this.amount + ", imagePath=" + this.imagePath + ", imageURI=" + this.imageURI + ", remark=" + this.remark + ")";
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with the usual multiplier of 31, in constructor order, wrapping
        // on int overflow. For example, benefitCategory "a" (hash 97) with all other fields empty
        // (hash 0) gives 97 × 31^8.
        String value = this.benefitCategory;
        int remarkHash = 0;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        value = this.benefitType;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.description;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.receiptNumber;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.dateOfReceipt;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.amount;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.imagePath;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.imageURI;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.remark;
        if (value != null) {
            remarkHash = value.hashCode();
        }

        // remarkHash is added without a final multiply, which ends the fold.
        return result + remarkHash;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references return true at once. Otherwise the other object must be a
        // ReceiptUploadRequest2 whose nine fields all match under Intrinsics.areEqual, which also
        // treats two nulls as equal.
        if (this != o) {
            if (o instanceof ReceiptUploadRequest2) {
                ReceiptUploadRequest2 other = (ReceiptUploadRequest2) o;
                if (Intrinsics.areEqual(this.benefitCategory, other.benefitCategory) && Intrinsics.areEqual(this.benefitType, other.benefitType) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.receiptNumber, other.receiptNumber) && Intrinsics.areEqual(this.dateOfReceipt, other.dateOfReceipt) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.imagePath, other.imagePath) && Intrinsics.areEqual(this.imageURI, other.imageURI) && Intrinsics.areEqual(this.remark, other.remark)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    public ReceiptUploadRequest2(String benefitCategory, String benefitType, String description, String receiptNumber, String dateOfReceipt, String amount, String imagePath, String imageURI, String remark) {
        super();
        if (benefitCategory == null) {
            // checkNotNullParameter throws for the null value and names the parameter, so the
            // throw null after it is not reached. The checks run in parameter order, so when
            // several arguments are null the first one is reported.
            Intrinsics.checkNotNullParameter(null, "benefitCategory");
            throw null;
        }
        if (benefitType == null) {
            Intrinsics.checkNotNullParameter(null, "benefitType");
            throw null;
        }
        if (description == null) {
            Intrinsics.checkNotNullParameter(null, "description");
            throw null;
        }
        if (receiptNumber == null) {
            Intrinsics.checkNotNullParameter(null, "receiptNumber");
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
        if (imagePath == null) {
            Intrinsics.checkNotNullParameter(null, "imagePath");
            throw null;
        }
        if (imageURI == null) {
            Intrinsics.checkNotNullParameter(null, "imageURI");
            throw null;
        }
        if (remark == null) {
            Intrinsics.checkNotNullParameter(null, "remark");
            throw null;
        }
        this.benefitCategory = benefitCategory;
        this.benefitType = benefitType;
        this.description = description;
        this.receiptNumber = receiptNumber;
        this.dateOfReceipt = dateOfReceipt;
        this.amount = amount;
        this.imagePath = imagePath;
        this.imageURI = imageURI;
        this.remark = remark;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        // This order is the parcel layout: benefitCategory first, remark last. Adding or moving a
        // field means changing both this method and FBReceiptCreator.
        parcel.writeString(this.benefitCategory);
        parcel.writeString(this.benefitType);
        parcel.writeString(this.description);
        parcel.writeString(this.receiptNumber);
        parcel.writeString(this.dateOfReceipt);
        parcel.writeString(this.amount);
        parcel.writeString(this.imagePath);
        parcel.writeString(this.imageURI);
        parcel.writeString(this.remark);
    }

    public ReceiptUploadRequest2() {
        // Every field becomes "", which passes the constructor's non-null checks.
        this("", "", "", "", "", "", "", "", "");
    }

    public static final class FBReceiptCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // The nine readString results go straight to the constructor in argument order. A null
            // string read from the parcel makes the constructor throw, but writeToParcel never
            // writes one.
            return new ReceiptUploadRequest2(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the given size with every slot null, as a Parcelable creator
            // does for typed arrays.
            return new ReceiptUploadRequest2[size];
        }
    }
}
