/*
 * Value object for an attached receipt file: its Uri, whether it is a PDF, and an id, with
 * equality over all three fields and Parcel support. writeToParcel writes the Uri, then the PDF
 * flag as an int, then the id, and UploadDocumentCreator reads them back in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReceiptAttachment implements Parcelable {
    public static final Creator CREATOR = new UploadDocumentCreator();
    public final Uri fileUri;
    public final boolean isPdf;
    public final int id;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.fileUri, flags);
        parcel.writeInt(this.isPdf?1:0);
        parcel.writeInt(this.id);}

    public ReceiptAttachment( Uri fileUri, boolean isPDF,   int id) {


        super();

        this.fileUri = fileUri;
        this.isPdf = isPDF;
        this.id = id;
    }

    // Bit 4 of the mask means no id was given, so it defaults to -1.
    public ReceiptAttachment(Uri fileUri, boolean isPDF, int id , int mask) {
        // For example, mask 4 with id 9 yields -1, while mask 0 or 1 keeps 9.
        int resolvedId = (mask & 4) != 0 ? -1 : id;
        this.fileUri = fileUri;
        this.isPdf = isPDF;
        this.id = resolvedId;
    }

    public String toString() {
        return "UploadDocumentModel(fileUri=" + this.fileUri + ", isPDF=" + this.isPdf + ", id=" + this.id + ")";
    }

    public int hashCode() {
        Uri uri = this.fileUri;
        int fileHash = uri != null?uri.hashCode():0;
        boolean pdfFlag = this.isPdf;
        boolean pdf = pdfFlag;
        if(pdfFlag) {
            pdf = true;
        }

        // Combines the three fields with factor 31, so a null Uri, PDF true and id 5 give (0 * 31
        // + 1) * 31 + 5 = 36.
        return (fileHash * 31 + (pdf?1:0 )) * 31 + this.id;
    }

    public boolean equals( Object other) {
        if(this != other) {
            if(other instanceof ReceiptAttachment) {
                ReceiptAttachment attachment = (ReceiptAttachment)other;
                if(Intrinsics.areEqual(this.fileUri, attachment.fileUri) && this.isPdf == attachment.isPdf && this.id == attachment.id) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class UploadDocumentCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readInt is the PDF flag and the
            // second is the id, matching the write order.
            return new ReceiptAttachment((Uri)in.readParcelable(ReceiptAttachment.class.getClassLoader()), in.readInt() != 0, in.readInt());
        }

        public Object[] newArray(int size) {
            return new ReceiptAttachment[size];
        }
    }
}
