/*
 * Immutable pair of an image id and its URL with value equality; equals and hashCode both use the
 * same two fields, so equal instances always hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ExistingImage {
    public final int imageId;
    public final String imageUrl;

    public ExistingImage(int imageId, String imageUrl) {
        // A null url is rejected through Intrinsics.checkNotNullParameter, which throws, so a
        // built instance always holds a non-null imageUrl.
        if (imageUrl == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        } else {
            this.imageId = imageId;
            this.imageUrl = imageUrl;
        }
    }

    @Override
    public String toString() {
        return "ExistingImages(id=" + this.imageId + ", url=" + this.imageUrl + ")";
    }

    @Override
    public int hashCode() {
        // Example: id 3 and a URL hashing to 10 give 3 * 31 + 10 = 103.
        int result = this.imageId * 31;
        String imageUrl = this.imageUrl;
        return result + (imageUrl != null ? imageUrl.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExistingImage) {
                ExistingImage other = (ExistingImage)o;
                if (this.imageId == other.imageId && Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
