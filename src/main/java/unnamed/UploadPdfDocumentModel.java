/*
 * Parcelable value that holds a file Uri and a PDF flag. The nested creator reads the Uri and then
 * an int flag, the same order in which writeToParcel writes them. Value equality and hashing use
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class UploadPdfDocumentModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UploadPdfDocumentModelCreator();
    public final Uri fileUri;
    public final boolean isPdf;

    /**
     * Rebuilds a model from a parcel. A null parcel is rejected, and any nonzero int reads as
     * true.
     */
    public static final class UploadPdfDocumentModelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                // Reading the Uri first and the flag second must mirror writeToParcel, or the data
                // is misread.
                return new UploadPdfDocumentModel((Uri) parcel.readParcelable(UploadPdfDocumentModel.class.getClassLoader()), parcel.readInt() != 0);
            }
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new UploadPdfDocumentModel[i];
        }
    }

    public UploadPdfDocumentModel(Uri fileUri, boolean isPdf) {
        // A null Uri is rejected, so every instance holds one.
        if (fileUri != null) {
            this.fileUri = fileUri;
            this.isPdf = isPdf;
        } else {
            Intrinsics.checkNotNullParameter(null, "fileUri");
            throw null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeParcelable(this.fileUri, i);
            // The flag is stored as 1 or 0.
            parcel.writeInt(this.isPdf ? 1 : 0);
        } else {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UploadPdfDocumentModel) {
                UploadPdfDocumentModel uploadPdfDocumentModel = (UploadPdfDocumentModel) other;
                if (Intrinsics.areEqual(this.fileUri, uploadPdfDocumentModel.fileUri) && this.isPdf == uploadPdfDocumentModel.isPdf) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The Uri's hash times 31, plus 1 for a PDF and 0 otherwise. For example, a Uri hashing to
        // 10 with the flag set gives 311.
        Uri uri = this.fileUri;
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        boolean pdf = this.isPdf;
        if (pdf) {
            pdf = true;
        }
        return hashCode + (pdf ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("UploadPruDocumentModel(fileUri=");
        builder.append(this.fileUri);
        builder.append(", isPDF=");
        return StringUtils2.appendTail(builder, this.isPdf, ")");
    }
}
