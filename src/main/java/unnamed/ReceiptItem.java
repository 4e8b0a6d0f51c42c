/*
 * Carries one receipt line item between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the same six fields in the same order, and that shared order is
 * the whole format, because a Parcel keeps no field names and each side reads purely by position.
 * amount is boxed and goes through writeValue and readValue, so a missing amount survives the trip
 * as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a multi-item receipt as its item list shows it: the brand category and brand, the
 * amount and units; pk is the item's id on the server, -1 for an item not yet uploaded. Parcelled
 * inside the upload request handed to the upload service.
 */
public class ReceiptItem implements Parcelable {
    public static final Parcelable.Creator<ReceiptItem> CREATOR = new Parcelable.Creator<ReceiptItem>() {
        @Override
        public ReceiptItem createFromParcel(Parcel in) {
            ReceiptItem item = new ReceiptItem();
            item.brand = in.readString();
            item.brandCategory = in.readInt();
            item.brandCategoryName = in.readString();
            // readValue reads the type tag that writeValue wrote, so a null amount comes back as
            // null rather than 0.
            item.amount = (Double) in.readValue(Double.class.getClassLoader());
            item.units = in.readInt();
            item.pk = in.readInt();
            return item;
        }

        @Override
        public ReceiptItem[] newArray(int size) {
            return new ReceiptItem[size];
        }
    };

    public String brand;
    public int brandCategory;
    public String brandCategoryName;
    public Double amount;
    public int units;
    public int pk = -1;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(brand);
        out.writeInt(brandCategory);
        out.writeString(brandCategoryName);
        out.writeValue(amount);
        out.writeInt(units);
        out.writeInt(pk);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
