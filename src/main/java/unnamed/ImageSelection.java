/*
 * Starts with uri equal to originalUri, neither cropped nor selected. Cropping replaces uri and
 * leaves originalUri as picked. Parceling writes and reads the four fields in one fixed order.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked for a post, as the cropper passes it around ("list_of_uris"): the picked
 * picture (originalUri), the one to send (uri: the original, or its crop once cropped), whether it
 * is cropped and whether it is the one shown.
 */
public final class ImageSelection implements Parcelable {
    public Uri uri;
    public Uri originalUri;
    public boolean isCropped;
    public boolean isSelected;

    public ImageSelection(Uri originalUri) {
        this.uri = originalUri;
        this.originalUri = originalUri;
    }

    private ImageSelection(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        // Any non-zero int reads back as true, matching the 1 or 0 written in writeToParcel.
        isCropped = in.readInt() != 0;
        isSelected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the private constructor exactly: uri, originalUri, isCropped,
        // isSelected. Swapping any two would silently mix up their values.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(originalUri, flags);
        dest.writeInt(isCropped ? 1 : 0);
        dest.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances, and arrays of them, when reading a Parcel.
     */
    public static final Creator<ImageSelection> CREATOR = new Creator<ImageSelection>() {
        @Override
        public ImageSelection createFromParcel(Parcel in) {
            return new ImageSelection(in);
        }

        @Override
        public ImageSelection[] newArray(int size) {
            return new ImageSelection[size];
        }
    };
}
