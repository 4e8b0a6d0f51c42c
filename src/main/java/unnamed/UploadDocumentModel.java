/*
 * An immutable attachment value passed between components as a Parcelable. writeToParcel and
 * CREATOR must agree on the field order: the Uri, then the document flag as an int, then the id.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document or picture attached to a multi-item receipt: its file, whether it is a document (as
 * opposed to a picture) and, for one already on the server, its id (-1 otherwise).
 */
public class UploadDocumentModel implements Parcelable {
    public static final Parcelable.Creator<UploadDocumentModel> CREATOR = new Parcelable.Creator<UploadDocumentModel>() {
        @Override
        public UploadDocumentModel createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes. Java evaluates the arguments left to right,
            // so the first readInt gives the flag and the second the id.
            return new UploadDocumentModel((Uri) in.readParcelable(Uri.class.getClassLoader()), in.readInt() == 1, in.readInt());
        }

        @Override
        public UploadDocumentModel[] newArray(int size) {
            return new UploadDocumentModel[size];
        }
    };

    public final Uri fileUri;
    public final boolean isDocument;
    public final int id;

    public UploadDocumentModel(Uri fileUri, boolean isDocument) {
        // A file that is not yet on the server takes id -1.
        this(fileUri, isDocument, -1);
    }

    public UploadDocumentModel(Uri fileUri, boolean isDocument, int id) {
        this.fileUri = fileUri;
        this.isDocument = isDocument;
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(fileUri, flags);
        // The flag is written as 1 or 0, because it is read back as readInt() == 1.
        out.writeInt(isDocument ? 1 : 0);
        out.writeInt(id);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parcelled contents.
        return 0;
    }
}
