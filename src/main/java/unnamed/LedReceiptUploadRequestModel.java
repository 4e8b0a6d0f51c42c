/*
 * Carries the fields of a receipt upload request and makes them Parcelable: a receipt date string,
 * an image string, item and document lists, a receipt number, remarks, and two integer lists of
 * attachments and items to delete. writeToParcel flattens the fields in a fixed order, writing
 * each list as a count followed by its elements. The nested creator reads them back in the same
 * order, so the two methods must change together. Equality, hashing and toString work field by
 * field over all eight fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LedReceiptUploadRequestModel implements Parcelable {

    public final String dateOfReceipt;

    public final String img;

    public final List<ReceiptItem> items;

    public final List<UploadDocumentModel> documentItems;

    public final String receiptNumber;

    public final String remarks;

    public final List<Integer> attachmentsToDelete;

    public final List<Integer> itemsToDelete;

    /**
     * Throws on a null argument for every parameter except items, which is stored as given;
     * writeToParcel writes a null items list as an empty one.
     */
    public LedReceiptUploadRequestModel(String dateOfReceipt, String img, List<ReceiptItem> items,
                                        List<UploadDocumentModel> documentItems, String receiptNumber, String remarks,
                                        List<Integer> attachmentsToDelete, List<Integer> itemsToDelete) {
        // Every null check runs before any field is assigned, so a failing call leaves no
        // half-built object. Kotlin's checkNotNullParameter throws a NullPointerException naming
        // the parameter, so the throw null that follows is not reached.
        if (dateOfReceipt == null) {
            Intrinsics.checkNotNullParameter(null, "dateOfReceipt");
            throw null;
        }
        if (img == null) {
            Intrinsics.checkNotNullParameter(null, "img");
            throw null;
        }
        if (documentItems == null) {
            Intrinsics.checkNotNullParameter(null, "documentItems");
            throw null;
        }
        if (receiptNumber == null) {
            Intrinsics.checkNotNullParameter(null, "receiptNumber");
            throw null;
        }
        if (remarks == null) {
            Intrinsics.checkNotNullParameter(null, "remarks");
            throw null;
        }
        if (attachmentsToDelete == null) {
            Intrinsics.checkNotNullParameter(null, "attachmentsToDelete");
            throw null;
        }
        if (itemsToDelete == null) {
            Intrinsics.checkNotNullParameter(null, "itemsToDelete");
            throw null;
        }
        this.dateOfReceipt = dateOfReceipt;
        this.img = img;
        this.items = items;
        this.documentItems = documentItems;
        this.receiptNumber = receiptNumber;
        this.remarks = remarks;
        this.attachmentsToDelete = attachmentsToDelete;
        this.itemsToDelete = itemsToDelete;
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field in order to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new LedReceiptUploadRequestModelCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        parcel.writeString(this.dateOfReceipt);
        parcel.writeString(this.img);
        // Because a null items list is written with count 0, it comes back from the parcel as an
        // empty ArrayList, not as null.
        Collection<ReceiptItem> collection = this.items != null ? this.items : new ArrayList<ReceiptItem>();
        // Each list is prefixed with its size so the creator knows how many elements to read;
        // there is no terminator after the elements.
        parcel.writeInt(collection.size());
        for (ReceiptItem entity : collection) {
            // Each ReceiptItem writes its own fields with flags 0, and ReceiptItem.CREATOR on the
            // read side must consume exactly what this writes.
            entity.writeToParcel(parcel, 0);
        }
        // documentItems needs no null fallback because the constructor rejects null for it.
        Collection<UploadDocumentModel> collection2 = this.documentItems;
        parcel.writeInt(collection2.size());
        for (UploadDocumentModel entity2 : collection2) {
            entity2.writeToParcel(parcel, 0);
        }
        parcel.writeString(this.receiptNumber);
        parcel.writeString(this.remarks);
        Collection<Integer> collection3 = this.attachmentsToDelete;
        parcel.writeInt(collection3.size());
        for (Integer num : collection3) {
            // Elements are unboxed, so a null Integer in attachmentsToDelete or itemsToDelete
            // throws a NullPointerException while writing.
            parcel.writeInt(num.intValue());
        }
        Collection<Integer> collection4 = this.itemsToDelete;
        parcel.writeInt(collection4.size());
        for (Integer num2 : collection4) {
            parcel.writeInt(num2.intValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class LedReceiptUploadRequestModelCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // Reads in exactly the order writeToParcel wrote: two strings, then items, then
            // documentItems, then two more strings, then the two integer lists.
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            int readInt = parcel.readInt();
            // A negative count from a mismatched parcel makes new ArrayList throw an
            // IllegalArgumentException before any element is read.
            ArrayList arrayList = new ArrayList(readInt);
            // The loop tests the old count before decrementing it. A count of 3 adds an element at
            // 3, 2 and 1 and stops when it sees 0, so it reads exactly three elements.
            while (true) {
                int readInt2 = readInt;
                readInt--;
                if (readInt2 == 0) {
                    break;
                }
                arrayList.add((ReceiptItem) ReceiptItem.CREATOR.createFromParcel(parcel));
            }
            int readInt3 = parcel.readInt();
            ArrayList arrayList2 = new ArrayList(readInt3);
            while (true) {
                int readInt4 = readInt3;
                readInt3--;
                if (readInt4 == 0) {
                    break;
                }
                // Each UploadDocumentModel is rebuilt by its own creator. That creator must
                // consume exactly the data its writeToParcel wrote, or every later field is
                // misread.
                arrayList2.add((UploadDocumentModel) UploadDocumentModel.CREATOR.createFromParcel(parcel));
            }
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            int readInt5 = parcel.readInt();
            ArrayList arrayList3 = new ArrayList(readInt5);
            while (true) {
                int readInt6 = readInt5;
                readInt5--;
                if (readInt6 == 0) {
                    break;
                }
                // The int is autoboxed to Integer here, which gives the same result as the
                // explicit Integer.valueOf used for itemsToDelete.
                arrayList3.add(parcel.readInt());
            }
            int readInt7 = parcel.readInt();
            ArrayList arrayList4 = new ArrayList(readInt7);
            while (true) {
                int readInt8 = readInt7;
                readInt7--;
                if (readInt8 == 0) {
                    break;
                }
                arrayList4.add(Integer.valueOf(parcel.readInt()));
            }
            return new LedReceiptUploadRequestModel(readString, readString2, arrayList, arrayList2, readString3, readString4, arrayList3, arrayList4);
        }

        @Override
        public Object[] newArray(int i) {
            // Parcel uses this to size typed arrays, and the elements start as null.
            return new LedReceiptUploadRequestModel[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LedReceiptUploadRequestModel) {
                LedReceiptUploadRequestModel ledReceiptUploadRequestModel = (LedReceiptUploadRequestModel) obj;
                // Intrinsics.areEqual is a null-safe equals, so two null items lists compare
                // equal. Lists compare element by element through their own equals.
                return Intrinsics.areEqual(this.dateOfReceipt, ledReceiptUploadRequestModel.dateOfReceipt) && Intrinsics.areEqual(this.img, ledReceiptUploadRequestModel.img) && Intrinsics.areEqual(this.items, ledReceiptUploadRequestModel.items) && Intrinsics.areEqual(this.documentItems, ledReceiptUploadRequestModel.documentItems) && Intrinsics.areEqual(this.receiptNumber, ledReceiptUploadRequestModel.receiptNumber) && Intrinsics.areEqual(this.remarks, ledReceiptUploadRequestModel.remarks) && Intrinsics.areEqual(this.attachmentsToDelete, ledReceiptUploadRequestModel.attachmentsToDelete) && Intrinsics.areEqual(this.itemsToDelete, ledReceiptUploadRequestModel.itemsToDelete);
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with a multiplier of 31: each field's hash is added and the running total
     * is multiplied by 31, and the last field is added without a multiply. Null fields count as 0.
     * With only two fields a and b the result would be hash(a) * 31 + hash(b).
     */
    public int hashCode() {
        String str = this.dateOfReceipt;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.img;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        List<ReceiptItem> list = this.items;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        List<UploadDocumentModel> list2 = this.documentItems;
        int hashCode4 = (hashCode3 + (list2 != null ? list2.hashCode() : 0)) * 31;
        String str3 = this.receiptNumber;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.remarks;
        int hashCode6 = (hashCode5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        List<Integer> list3 = this.attachmentsToDelete;
        int hashCode7 = (hashCode6 + (list3 != null ? list3.hashCode() : 0)) * 31;
        List<Integer> list4 = this.itemsToDelete;
        if (list4 != null) {
            i = list4.hashCode();
        }
        return hashCode7 + i;
    }

    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("LedReceiptUploadRequestModel(dateOfReceipt=");
        sb.append(this.dateOfReceipt);
        sb.append(", img=");
        sb.append(this.img);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", documentItems=");
        sb.append(this.documentItems);
        sb.append(", receiptNumber=");
        sb.append(this.receiptNumber);
        sb.append(", remarks=");
        sb.append(this.remarks);
        sb.append(", attachmentsToDelete=");
        sb.append(this.attachmentsToDelete);
        sb.append(", itemsToDelete=");
        return StringUtils2.appendTail(sb, this.itemsToDelete, ")");
    }
}
