/*
 * Receipt record that Gson fills from JSON by the SerializedName keys and that can be written to
 * and read from an Android Parcel. writeToParcel and ReceiptCreator.createFromParcel must keep the
 * same field order. Strings are written directly, while each boxed number is preceded by an int
 * flag: 1 followed by the value, or just 0 for null, so nulls survive the round trip. equals,
 * hashCode and toString cover all sixteen fields and give the class value semantics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class Receipt implements Parcelable {
    /**
     * Parcelable needs this public static CREATOR field; Android looks it up by name to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ReceiptCreator();

    /**
     * Fields are public and mutable. Gson builds the object through the no-argument constructor
     * when one exists, so a JSON key that is missing leaves that field at its default below.
     */
    @SerializedName("pk")
    public Integer pk;
    @SerializedName("img")
    public String img;
    @SerializedName("display")
    public String display;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("status")
    public Integer status;
    @SerializedName("updated")
    public String updated;
    @SerializedName("receipt_number")
    public String receiptNumber;
    @SerializedName("brand")
    public String brand;
    @SerializedName("brand_model")
    public String brandModel;
    @SerializedName("brand_category")
    public Integer brandCategory;
    @SerializedName("brand_category_name")
    public String brandCategoryName;
    /**
     * Boxed Float so a missing amount can be null. Float.equals compares bit patterns, so in
     * equals below NaN matches NaN and 0.0 does not match -0.0.
     */
    @SerializedName("amount")
    public Float amount;
    @SerializedName("units")
    public Integer units;
    @SerializedName("date_of_receipt")
    public String dateOfReceipt;
    @SerializedName("remarks")
    public String remarks;

    /**
     * Takes every field in declaration order; no argument is checked, so any of them may be null.
     */
    public Receipt(Integer pk, String img, String display, String thumbnail, String userName, Integer status, String updated, String receiptNumber, String brand, String brandModel, Integer brandCategory, String brandCategoryName, Float amount, Integer units, String dateOfReceipt, String remarks) {
        this.pk = pk;
        this.img = img;
        this.display = display;
        this.thumbnail = thumbnail;
        this.userName = userName;
        this.status = status;
        this.updated = updated;
        this.receiptNumber = receiptNumber;
        this.brand = brand;
        this.brandModel = brandModel;
        this.brandCategory = brandCategory;
        this.brandCategoryName = brandCategoryName;
        this.amount = amount;
        this.units = units;
        this.dateOfReceipt = dateOfReceipt;
        this.remarks = remarks;
    }

    /**
     * Defaults for an empty receipt: 0 for pk, units and amount, -1 for status and brandCategory,
     * and empty strings elsewhere, so no field starts null.
     */
    public Receipt() {
        this(Integer.valueOf(0), "", "", "", "", Integer.valueOf(-1), "", "", "", "", Integer.valueOf(-1), "", Float.valueOf(0.0F), Integer.valueOf(0), "", "");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel is rejected through Intrinsics.checkNotNullParameter before anything is
        // written.
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        Integer boxed = this.pk;
        int value;
        // Example: pk 42 writes 1 then 42, while a null pk writes only 0. createFromParcel reads
        // the flag first to learn whether a value follows.
        if (boxed != null) {
            value = boxed;
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null and readString returns it, so the string fields need no flag.
        parcel.writeString(this.img);
        parcel.writeString(this.display);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.userName);
        boxed = this.status;
        if (boxed != null) {
            value = boxed;
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.updated);
        parcel.writeString(this.receiptNumber);
        parcel.writeString(this.brand);
        parcel.writeString(this.brandModel);
        boxed = this.brandCategory;
        if (boxed != null) {
            value = boxed;
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.brandCategoryName);
        // The amount uses the same flag scheme but writes its value with writeFloat, which
        // createFromParcel must match with readFloat.
        Float boxedAmount = this.amount;
        if (boxedAmount != null) {
            float amountValue = boxedAmount;
            parcel.writeInt(1);
            parcel.writeFloat(amountValue);
        } else {
            parcel.writeInt(0);
        }

        boxed = this.units;
        if (boxed != null) {
            value = boxed;
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.dateOfReceipt);
        parcel.writeString(this.remarks);
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Receipt(pk=").append(this.pk).append(", img=").append(this.img).append(", display=");
        builder = builder.append(this.display).append(", thumbnail=").append(this.thumbnail).append(", userName=").append(this.userName).append(", status=").append(this.status).append(", updated=");
        builder = builder.append(this.updated).append(", receiptNumber=").append(this.receiptNumber).append(", brand=").append(this.brand).append(", brandModel=").append(this.brandModel).append(", brandCategory=");
        builder = builder.append(this.brandCategory).append(", brandCategoryName=").append(this.brandCategoryName).append(", amount=").append(this.amount).append(", units=");
        builder = builder.append(this.units).append(", dateOfReceipt=").append(this.dateOfReceipt).append(", remarks=").append(this.remarks).append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Receipt) {
                Receipt other = (Receipt) o;
                // Intrinsics.areEqual is null-safe: two nulls match, and a null against a value
                // does not.
                if (Intrinsics.areEqual(this.pk, other.pk) && Intrinsics.areEqual(this.img, other.img) && Intrinsics.areEqual(this.display, other.display) && Intrinsics.areEqual(this.thumbnail, other.thumbnail) && Intrinsics.areEqual(this.userName, other.userName) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.updated, other.updated) && Intrinsics.areEqual(this.receiptNumber, other.receiptNumber) && Intrinsics.areEqual(this.brand, other.brand) && Intrinsics.areEqual(this.brandModel, other.brandModel) && Intrinsics.areEqual(this.brandCategory, other.brandCategory) && Intrinsics.areEqual(this.brandCategoryName, other.brandCategoryName) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.units, other.units) && Intrinsics.areEqual(this.dateOfReceipt, other.dateOfReceipt) && Intrinsics.areEqual(this.remarks, other.remarks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = (result + fieldHash) * 31, with null
        // adding 0 and no multiply after the last field. Example: with every field null except
        // units = 2, the result is 2 * 31 * 31 = 1922. Larger values wrap in int arithmetic.
        int result = (pk != null ? pk.hashCode() : 0) * 31;
        result = (result + (img != null ? img.hashCode() : 0)) * 31;
        result = (result + (display != null ? display.hashCode() : 0)) * 31;
        result = (result + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        result = (result + (userName != null ? userName.hashCode() : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (updated != null ? updated.hashCode() : 0)) * 31;
        result = (result + (receiptNumber != null ? receiptNumber.hashCode() : 0)) * 31;
        result = (result + (brand != null ? brand.hashCode() : 0)) * 31;
        result = (result + (brandModel != null ? brandModel.hashCode() : 0)) * 31;
        result = (result + (brandCategory != null ? brandCategory.hashCode() : 0)) * 31;
        result = (result + (brandCategoryName != null ? brandCategoryName.hashCode() : 0)) * 31;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        result = (result + (units != null ? units.hashCode() : 0)) * 31;
        result = (result + (dateOfReceipt != null ? dateOfReceipt.hashCode() : 0)) * 31;
        return result + (remarks != null ? remarks.hashCode() : 0);
    }

    public static final class ReceiptCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            Integer pk = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String img = in.readString();
            String display = in.readString();
            String thumbnail = in.readString();
            String userName = in.readString();
            Integer status = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String updated = in.readString();
            String receiptNumber = in.readString();
            String brand = in.readString();
            String brandModel = in.readString();
            Integer brandCategory = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String brandCategoryName = in.readString();
            Float amount = in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null;
            Integer units = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String dateOfReceipt = in.readString();
            String remarks = in.readString();
            // The sixteen values go to the full constructor in its parameter order, so null flags
            // come back as null fields, not as the no-argument defaults.
            return new Receipt(pk, img, display, thumbnail, userName, status, updated, receiptNumber, brand, brandModel, brandCategory, brandCategoryName, amount, units, dateOfReceipt, remarks);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Receipt[size];
        }
    }
}
