/*
 * Models one page of receipts as Gson maps it from JSON: a count, next and previous strings, and a
 * list of Receipt entries. Each entry carries image, display and thumbnail strings, brand data,
 * amount, units and status. Both classes implement Parcelable by hand. The outer writeToParcel
 * delegates each list element to Receipt.writeToParcel, and the outer creator reads elements back
 * through Receipt.CREATOR, so the two layouts must stay in step. Each nullable number is written
 * as a 1/0 presence flag followed by its value. equals, hashCode and toString cover every field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ReceiptResponse implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling; it rebuilds instances
     * through ReceiptResponseCreator.
     */
    public static final Parcelable.Creator CREATOR = new ReceiptResponseCreator();
    /**
     * Gson fills each field from the JSON key in its SerializedName annotation and starts from the
     * no-arg constructor, so keys absent from the JSON keep that constructor's defaults.
     */
    @SerializedName("count")
    public Integer count;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;
    /**
     * Null when the JSON has no results value or when the parcel carried a 0 list flag. An empty
     * list differs from null both in equals and in the parcel format.
     */
    @SerializedName("results")
    public ArrayList<Receipt> receipts;

    /**
     * One receipt entry. Its parcel layout is written field by field in declaration order and must
     * mirror ReceiptCreator.createFromParcel exactly.
     */
    public static final class Receipt implements Parcelable {
        /**
         * Used by ReceiptResponseCreator to read each list element, and by Android for a Receipt
         * parcelled on its own.
         */
        public static final Parcelable.Creator CREATOR = new ReceiptCreator();
        /**
         * The boxed numeric fields (pk, status, brandCategory, amount, units, itemsCount) can be
         * null, which is why each gets a presence flag in the parcel.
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
         * Float.equals compares bit patterns, so equals treats NaN as equal to itself and 0.0f as
         * different from -0.0f.
         */
        @SerializedName("amount")
        public Float amount;
        @SerializedName("units")
        public Integer units;
        @SerializedName("date_of_receipt")
        public String dateOfReceipt;
        @SerializedName("remarks")
        public String remarks;
        @SerializedName("items_count")
        public Integer itemsCount;

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * img, display and thumbnail are the only parameters checked; a null in any of them makes
         * Kotlin's checkNotNullParameter throw and name the parameter. Every other field may be
         * null.
         */
        public Receipt(Integer pk, String img, String display, String thumbnail, String userName, Integer status, String updated, String receiptNumber, String brand, String brandModel, Integer brandCategory, String brandCategoryName, Float amount, Integer units, String dateOfReceipt, String remarks, Integer itemsCount) {
            if (img == null) {
                Intrinsics.checkNotNullParameter(null, "img");
                throw null;
            }
            if (display == null) {
                Intrinsics.checkNotNullParameter(null, "display");
                throw null;
            }
            if (thumbnail == null) {
                Intrinsics.checkNotNullParameter(null, "thumbnail");
                throw null;
            }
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
            this.itemsCount = itemsCount;
        }

        /**
         * Writes 17 values in declaration order. Each boxed number becomes a presence flag and
         * then its value: pk = 42 writes 1 then 42, and pk = null writes only 0. Strings go
         * straight through writeString, which records null itself. A null parcel fails Kotlin's
         * parameter check.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (parcel != null) {
                Integer num = this.pk;
                if (num != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(num.intValue());
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.img);
                parcel.writeString(this.display);
                parcel.writeString(this.thumbnail);
                parcel.writeString(this.userName);
                Integer num2 = this.status;
                if (num2 != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(num2.intValue());
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.updated);
                parcel.writeString(this.receiptNumber);
                parcel.writeString(this.brand);
                parcel.writeString(this.brandModel);
                Integer num3 = this.brandCategory;
                if (num3 != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(num3.intValue());
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.brandCategoryName);
                // amount uses the same 1/0 flag but writes a float, so the reader must call
                // readFloat at this exact position.
                Float f = this.amount;
                if (f != null) {
                    parcel.writeInt(1);
                    parcel.writeFloat(f.floatValue());
                } else {
                    parcel.writeInt(0);
                }
                Integer num4 = this.units;
                if (num4 != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(num4.intValue());
                } else {
                    parcel.writeInt(0);
                }
                parcel.writeString(this.dateOfReceipt);
                parcel.writeString(this.remarks);
                Integer num5 = this.itemsCount;
                if (num5 != null) {
                    parcel.writeInt(1);
                    parcel.writeInt(num5.intValue());
                } else {
                    parcel.writeInt(0);
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "parcel");
                throw null;
            }
        }

        /**
         * Defaults Gson starts from: zero for pk, amount, units and itemsCount, -1 for status and
         * brandCategory, and empty strings for every string field. Fields absent from the JSON
         * therefore hold these values instead of null.
         */
        public Receipt() {
            this(0, "", "", "", "", -1, "", "", "", "", -1, "", Float.valueOf(0.0f), 0, "", "", 0);
        }

        /**
         * Folds all 17 fields in declaration order as h = h * 31 + fieldHash, using 0 for a null
         * field, and matches the fields equals compares. For example, units = 2 and itemsCount = 3
         * with every other field null give 2 * 31^3 + 3 = 59585.
         */
        @Override
        public int hashCode() {
            Integer pk = this.pk;
            int hashCode = (pk != null ? pk.hashCode() : 0) * 31;
            String img = this.img;
            int hashCode2 = (hashCode + (img != null ? img.hashCode() : 0)) * 31;
            String display = this.display;
            int hashCode3 = (hashCode2 + (display != null ? display.hashCode() : 0)) * 31;
            String thumbnail = this.thumbnail;
            int hashCode4 = (hashCode3 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
            String userName = this.userName;
            int hashCode5 = (hashCode4 + (userName != null ? userName.hashCode() : 0)) * 31;
            Integer status = this.status;
            int hashCode6 = (hashCode5 + (status != null ? status.hashCode() : 0)) * 31;
            String updated = this.updated;
            int hashCode7 = (hashCode6 + (updated != null ? updated.hashCode() : 0)) * 31;
            String receiptNumber = this.receiptNumber;
            int hashCode8 = (hashCode7 + (receiptNumber != null ? receiptNumber.hashCode() : 0)) * 31;
            String brand = this.brand;
            int hashCode9 = (hashCode8 + (brand != null ? brand.hashCode() : 0)) * 31;
            String brandModel = this.brandModel;
            int hashCode10 = (hashCode9 + (brandModel != null ? brandModel.hashCode() : 0)) * 31;
            Integer brandCategory = this.brandCategory;
            int hashCode11 = (hashCode10 + (brandCategory != null ? brandCategory.hashCode() : 0)) * 31;
            String brandCategoryName = this.brandCategoryName;
            int hashCode12 = (hashCode11 + (brandCategoryName != null ? brandCategoryName.hashCode() : 0)) * 31;
            Float amount = this.amount;
            int hashCode13 = (hashCode12 + (amount != null ? amount.hashCode() : 0)) * 31;
            Integer units = this.units;
            int hashCode14 = (hashCode13 + (units != null ? units.hashCode() : 0)) * 31;
            String dateOfReceipt = this.dateOfReceipt;
            int hashCode15 = (hashCode14 + (dateOfReceipt != null ? dateOfReceipt.hashCode() : 0)) * 31;
            String remarks = this.remarks;
            int hashCode16 = (hashCode15 + (remarks != null ? remarks.hashCode() : 0)) * 31;
            Integer itemsCount = this.itemsCount;
            return hashCode16 + (itemsCount != null ? itemsCount.hashCode() : 0);
        }

        /**
         * True for the same reference. Otherwise it is true only for another Receipt whose 17
         * fields all match under Kotlin's null-safe areEqual, where two nulls count as equal. Any
         * change to the field list must update equals and hashCode together.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Receipt) {
                    Receipt receipt = (Receipt) obj;
                    if (Intrinsics.areEqual(this.pk, receipt.pk) && Intrinsics.areEqual(this.img, receipt.img) && Intrinsics.areEqual(this.display, receipt.display) && Intrinsics.areEqual(this.thumbnail, receipt.thumbnail) && Intrinsics.areEqual(this.userName, receipt.userName) && Intrinsics.areEqual(this.status, receipt.status) && Intrinsics.areEqual(this.updated, receipt.updated) && Intrinsics.areEqual(this.receiptNumber, receipt.receiptNumber) && Intrinsics.areEqual(this.brand, receipt.brand) && Intrinsics.areEqual(this.brandModel, receipt.brandModel) && Intrinsics.areEqual(this.brandCategory, receipt.brandCategory) && Intrinsics.areEqual(this.brandCategoryName, receipt.brandCategoryName) && Intrinsics.areEqual(this.amount, receipt.amount) && Intrinsics.areEqual(this.units, receipt.units) && Intrinsics.areEqual(this.dateOfReceipt, receipt.dateOfReceipt) && Intrinsics.areEqual(this.remarks, receipt.remarks) && Intrinsics.areEqual(this.itemsCount, receipt.itemsCount)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Appends every field as name=value in declaration order after the builder's prefix; a
         * null field is printed as null.
         */
        @Override
        public String toString() {
            StringBuilder sb = StringUtils2.newBuilder("Receipt(pk=");
            sb.append(this.pk);
            sb.append(", img=");
            sb.append(this.img);
            sb.append(", display=");
            sb.append(this.display);
            sb.append(", thumbnail=");
            sb.append(this.thumbnail);
            sb.append(", userName=");
            sb.append(this.userName);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", updated=");
            sb.append(this.updated);
            sb.append(", receiptNumber=");
            sb.append(this.receiptNumber);
            sb.append(", brand=");
            sb.append(this.brand);
            sb.append(", brandModel=");
            sb.append(this.brandModel);
            sb.append(", brandCategory=");
            sb.append(this.brandCategory);
            sb.append(", brandCategoryName=");
            sb.append(this.brandCategoryName);
            sb.append(", amount=");
            sb.append(this.amount);
            sb.append(", units=");
            sb.append(this.units);
            sb.append(", dateOfReceipt=");
            sb.append(this.dateOfReceipt);
            sb.append(", remarks=");
            sb.append(this.remarks);
            sb.append(", itemsCount=");
            sb.append(this.itemsCount);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Rebuilds receipts by reading values in exactly the order Receipt.writeToParcel wrote
         * them.
         */
        public static final class ReceiptCreator implements Parcelable.Creator {
            @Override
            public final Object[] newArray(int i) {
                return new Receipt[i];
            }

            /**
             * Reads one receipt from the parcel's current position; a null parcel fails Kotlin's
             * check naming the parameter in.
             */
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel != null) {
                    // Java evaluates arguments left to right, so each flag read is followed at
                    // once by its value read, matching writeToParcel. A 0 flag yields null without
                    // consuming a value. A null img, display or thumbnail string read here makes
                    // the constructor throw.
                    return new Receipt(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
                }
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * next and previous must be non-null, or Kotlin's parameter check throws; count and receipts
     * may be null.
     */
    public ReceiptResponse(Integer count, String next, String previous, ArrayList<Receipt> receipts) {
        if (next == null) {
            Intrinsics.checkNotNullParameter(null, "next");
            throw null;
        }
        if (previous == null) {
            Intrinsics.checkNotNullParameter(null, "previous");
            throw null;
        }
        this.count = count;
        this.next = next;
        this.previous = previous;
        this.receipts = receipts;
    }

    /**
     * Writes count as a flag and value, then next and previous, then the list as a 1 flag, its
     * size and each receipt's own layout, or a single 0 for a null list. For example, count = 2
     * with two receipts writes 1, 2, next, previous, 1, 2, then receipt one and receipt two.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            Integer num = this.count;
            if (num != null) {
                parcel.writeInt(1);
                parcel.writeInt(num.intValue());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.next);
            parcel.writeString(this.previous);
            ArrayList<Receipt> arrayList = this.receipts;
            if (arrayList != null) {
                parcel.writeInt(1);
                parcel.writeInt(arrayList.size());
                // Elements must be non-null, because each one writes itself at this call.
                for (Receipt receipt : arrayList) {
                    receipt.writeToParcel(parcel, 0);
                }
                return;
            }
            parcel.writeInt(0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }

    /**
     * Gson starts from count 0, empty next and previous strings and a null receipts list, so a
     * response with no results key keeps receipts null.
     */
    public ReceiptResponse() {
        this((Integer) 0, "", "", (ArrayList<Receipt>) null);
    }

    /**
     * Combines count, next, previous and receipts as h * 31 + fieldHash, using 0 for null; the
     * list's hash depends on each Receipt.hashCode. For example, count = 2 with the other three
     * fields null gives 2 * 31^3 = 59582.
     */
    @Override
    public int hashCode() {
        Integer num = this.count;
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.next;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.previous;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        ArrayList<Receipt> arrayList = this.receipts;
        return hashCode3 + (arrayList != null ? arrayList.hashCode() : 0);
    }

    /**
     * Compares all four fields null-safely. Two receipts lists are equal only if they hold equal
     * Receipt objects in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReceiptResponse) {
                ReceiptResponse receiptResponse = (ReceiptResponse) obj;
                if (Intrinsics.areEqual(this.count, receiptResponse.count) && Intrinsics.areEqual(this.next, receiptResponse.next) && Intrinsics.areEqual(this.previous, receiptResponse.previous) && Intrinsics.areEqual(this.receipts, receiptResponse.receipts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Prints the four fields; the list is rendered through each Receipt's own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("LedAllReceiptResponseModel(count=");
        sb.append(this.count);
        sb.append(", next=");
        sb.append(this.next);
        sb.append(", previous=");
        sb.append(this.previous);
        sb.append(", receipts=");
        sb.append(this.receipts);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Reads the layout that ReceiptResponse.writeToParcel produces: an optional count, the two
     * strings, then an optional counted list of receipts.
     */
    public static final class ReceiptResponseCreator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int i) {
            return new ReceiptResponse[i];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            ArrayList<Receipt> arrayList;
            if (parcel != null) {
                Integer valueOf = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // A nonzero flag is followed by the element count, which the loop counts down: 3
                // reads three receipts, while 0 leaves an empty but non-null list.
                if (parcel.readInt() != 0) {
                    int readInt = parcel.readInt();
                    arrayList = new ArrayList<>(readInt);
                    while (readInt != 0) {
                        arrayList.add((Receipt) Receipt.CREATOR.createFromParcel(parcel));
                        readInt--;
                    }
                } else {
                    arrayList = null;
                }
                // The constructor is given empty strings to pass its non-null checks, and next and
                // previous are then set from the values read. A null string read from the parcel
                // therefore survives instead of making the constructor throw.
                ReceiptResponse response = new ReceiptResponse(valueOf, "", "", arrayList);
                response.next = readString;
                response.previous = readString2;
                return response;
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }
    }
}
