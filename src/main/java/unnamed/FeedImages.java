/*
 * Immutable image record that Gson fills from the JSON keys named in the annotations and that also
 * travels between Android components as a Parcelable. writeToParcel and the creator's
 * createFromParcel must keep the same field order: one int, then four strings. equals and hashCode
 * compare all five fields, and a null string matches only null and hashes to zero.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeedImages implements Parcelable {
    @SerializedName("id")
    public final int imageID;
    @SerializedName("image")
    public final String image;
    @SerializedName("thumbnail_img_url")
    public final String thumbnailImageUrl;
    @SerializedName("display_img_url")
    public final String displayImageUrl;
    @SerializedName("large_img_url")
    public final String largeImageUrl;

    public FeedImages(int imageID,
                      String image,
                      String thumbnailImageUrl,
                      String displayImageUrl,
                      String largeImageUrl) {
        // Intrinsics.checkNotNullParameter throws when handed null, so a null for any of the four
        // strings stops construction here. This includes a null read back by createFromParcel.
        if (image == null) Intrinsics.checkNotNullParameter(null, "image");
        if (thumbnailImageUrl == null) Intrinsics.checkNotNullParameter(null, "thumbnailImageUrl");
        if (displayImageUrl == null) Intrinsics.checkNotNullParameter(null, "displayImageUrl");
        if (largeImageUrl == null) Intrinsics.checkNotNullParameter(null, "largeImageUrl");

        this.imageID = imageID;
        this.image = image;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.displayImageUrl = displayImageUrl;
        this.largeImageUrl = largeImageUrl;
    }

    @Override public final void writeToParcel(Parcel in, int flags) {
        if (in == null) Intrinsics.checkNotNullParameter(null, "parcel");

        // This write order is the contract with createFromParcel: id first, then the image,
        // thumbnail, display and large strings.
        in.writeInt(this.imageID);
        in.writeString(this.image);
        in.writeString(this.thumbnailImageUrl);
        in.writeString(this.displayImageUrl);
        in.writeString(this.largeImageUrl);
    }

    /**
     * Zero means no special contents such as file descriptors are written.
     */
    @Override public final int describeContents() {
        return 0;
    }

    @Override public final boolean equals(Object obj) {
        // The same reference returns true at once; a null or non-FeedImages argument returns
        // false.
        if (this != obj) {
            if (obj instanceof FeedImages) {
                FeedImages placesImages = (FeedImages) obj;

                return (this.imageID == placesImages.imageID) &&
                        Intrinsics.areEqual(this.image, placesImages.image) &&
                        Intrinsics.areEqual(this.thumbnailImageUrl, placesImages.thumbnailImageUrl) &&
                        Intrinsics.areEqual(this.displayImageUrl, placesImages.displayImageUrl) &&
                        Intrinsics.areEqual(this.largeImageUrl, placesImages.largeImageUrl);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override public final int hashCode() {
        // Standard 31-multiplier chain, wrapping silently on overflow. For example, id 2 with all
        // strings null gives 2·31=62, 1922, 59582, then 1847042.
        int hash = this.imageID * 31;
        hash = (hash + (this.image != null ? this.image.hashCode() : 0)) * 31;
        hash = (hash + (this.thumbnailImageUrl != null ? this.thumbnailImageUrl.hashCode() : 0)) * 31;
        hash = (hash + (this.displayImageUrl != null ? this.displayImageUrl.hashCode() : 0)) * 31;
        hash += (this.largeImageUrl != null ? this.largeImageUrl.hashCode() : 0);

        return hash;
    }

    @Override public final String toString() {
        return "FeedImages(imageID=" + this.imageID + ", image=" + this.image + ", thumbnailImageUrl=" +
                this.thumbnailImageUrl + ", displayImageUrl=" + this.displayImageUrl + ", largeImageUrl=" +
                this.largeImageUrl + ")";
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new FeedImagesCreator();

    public static final class FeedImagesCreator implements Parcelable.Creator {
        @Override public final Object createFromParcel(Parcel in) {
            if (in == null) Intrinsics.checkNotNullParameter(null, "in");
            // Java evaluates arguments left to right, so the reads match the write order: id,
            // image, thumbnail, display, large.
            return new FeedImages(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override public final Object[] newArray(int size) {
            // Returns a correctly typed array whose slots are all null.
            return new FeedImages[size];
        }
    }
}
