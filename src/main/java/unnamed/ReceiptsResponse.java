/*
 * Model for one page of receipts: count, next, previous and a results list, filled by Gson from
 * the annotated keys and also parcelable. Fields are mutable and may be null. writeToParcel
 * therefore puts a 1 or 0 presence flag before the count and before the list, and
 * ReceiptResponseCreator reads the same layout back. equals and hashCode cover all four fields,
 * and the list is compared with ArrayList equality, which relies on Receipt's own equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ReceiptsResponse implements Parcelable {

    @SerializedName("count")
    public Integer count;

    @SerializedName("next")
    public String next;

    @SerializedName("previous")
    public String previous;

    @SerializedName("results")
    public ArrayList<Receipt> receipts;

    public static final Creator CREATOR = new ReceiptResponseCreator();

    @Override
    public String toString() {
        return "AllReceiptResponseModel(count=" + this.count + ", next=" + this.next + ", previous=" + this.previous + ", receipts=" + this.receipts + ")";
    }

    @Override
    public int hashCode() {
        Integer count = this.count;
        int result;
        if (count != null) {
            result = count.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        String next = this.next;
        int fieldHash;
        if (next != null) {
            fieldHash = next.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (fieldHash + result) * 31;
        String previous = this.previous;
        if (previous != null) {
            fieldHash = previous.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (fieldHash + result) * 31;
        ArrayList<Receipt> receipts = this.receipts;
        int receiptsHash = 0;
        if (receipts != null) {
            receiptsHash = receipts.hashCode();
        }

        return result + receiptsHash;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references return true at once. Otherwise all four fields must match under
        // Intrinsics.areEqual, where two nulls count as equal.
        if (this != o) {
            if (o instanceof ReceiptsResponse) {
                ReceiptsResponse other = (ReceiptsResponse) o;
                if (Intrinsics.areEqual(this.count, other.count) && Intrinsics.areEqual(this.next, other.next) && Intrinsics.areEqual(this.previous, other.previous) && Intrinsics.areEqual(this.receipts, other.receipts)) {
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
        return 0;
    }

    public ReceiptsResponse(Integer count, String next, String previous, ArrayList<Receipt> receipts) {
        super();
        this.count = count;
        this.next = next;
        this.previous = previous;
        this.receipts = receipts;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        // Parcel layout: a flag, then the count if the flag is 1; next; previous; a flag, then the
        // size and each Receipt if that flag is 1. For example, count 5 and no list write the ints
        // 1 and 5, two strings, then 0.
        Integer count = this.count;
        if (count != null) {
            parcel.writeInt(1);
            parcel.writeInt(count);
        } else {
            parcel.writeInt(0);
        }

        // writeString also takes null, so next and previous need no flag of their own.
        parcel.writeString(this.next);
        parcel.writeString(this.previous);
        ArrayList<Receipt> receipts = this.receipts;
        if (receipts != null) {
            parcel.writeInt(1);
            parcel.writeInt(receipts.size());

            for (Receipt receipt : receipts) {
                // Each Receipt writes itself with flags 0, and the reader relies on
                // Receipt.CREATOR consuming exactly what this writes.
                receipt.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public ReceiptsResponse() {
        // count defaults to 0 and next and previous to "", but receipts stays null, so
        // writeToParcel writes the absent-list flag.
        this(0, "", "", (ArrayList) null);
    }

    public static final class ReceiptResponseCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            // The presence flag is read first, and the count is read only when the flag is
            // nonzero, matching writeToParcel.
            Integer count = in.readInt() != 0 ? in.readInt() : null;
            String next = in.readString();
            String previous = in.readString();
            ArrayList<Receipt> receipts;
            int i;
            if (in.readInt() != 0) {
                int size = in.readInt();
                receipts = new ArrayList<>(size);

                // Counts down from size, reading one Receipt each step. A size of 0 gives an empty
                // list, which is different from the null list that a 0 flag produces.
                for (i = size; i != 0; --i) {
                    receipts.add((Receipt) Receipt.CREATOR.createFromParcel(in));
                }
            } else {
                receipts = null;
            }

            return new ReceiptsResponse(count, next, previous, receipts);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ReceiptsResponse[size];
        }
    }
}
