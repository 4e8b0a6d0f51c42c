/*
 * Immutable reward record whose fields carry Gson JSON names and which moves between Android
 * components as a Parcelable. Value semantics cover all eight fields: equals, hashCode and
 * toString each use them in declaration order. The parcel format is positional, so writeToParcel
 * and RewardCreator must agree on one sequence: two strings, points with a presence flag, pk,
 * quantity, two more strings, then isFeatured with a presence flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class Reward implements Parcelable {

    @SerializedName("display_img_url")
    public final String display_img_url;
    @SerializedName("name")
    public final String name;
    /**
     * points and isFeatured are boxed and may be null. The four string fields are required by the
     * constructor.
     */
    @SerializedName("points")
    public final Integer points;
    @SerializedName("pk")
    public final int pk;
    @SerializedName("quantity")
    public final int quantity;
    @SerializedName("thumbnail_img_url")
    public final String thumbnail_img_url;
    @SerializedName("display_description")
    public final String displayDescription;
    @SerializedName("is_featured")
    public final Boolean isFeatured;

    /**
     * The creator Android looks up to unparcel Reward instances.
     */
    public static final Creator CREATOR = new RewardCreator();

    public Reward(String display_img_url, String name, Integer points, int pk, int quantity,
                  String thumbnail_img_url, String displayDescription,
                  Boolean isFeatured) {
        super();

        // Each required string is checked before any field is assigned. A null value throws,
        // naming the parameter, so no partly built object is returned.
        if (display_img_url == null) {
            Intrinsics.checkNotNullParameter(null, "display_img_url");
            throw null;
        }

        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }

        if (thumbnail_img_url == null) {
            Intrinsics.checkNotNullParameter(null, "thumbnail_img_url");
            throw null;
        }

        if (displayDescription == null) {
            Intrinsics.checkNotNullParameter(null, "displayDescription");
            throw null;
        }

        this.display_img_url = display_img_url;
        this.name = name;
        this.points = points;
        this.pk = pk;
        this.quantity = quantity;
        this.thumbnail_img_url = thumbnail_img_url;
        this.displayDescription = displayDescription;
        this.isFeatured = isFeatured;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }

        parcel.writeString(this.display_img_url);
        parcel.writeString(this.name);
        // A nullable Integer is written as a presence flag followed by the value only when
        // present. For example, points = 50 writes 1 then 50, and null writes just 0.
        if (this.points != null) {
            parcel.writeInt(1);

            parcel.writeInt(points);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(pk);
        parcel.writeInt(quantity);
        parcel.writeString(this.thumbnail_img_url);
        parcel.writeString(this.displayDescription);
        // Same scheme for the Boolean, with the value itself written as 1 or 0: true writes 1,1;
        // false writes 1,0; null writes only 0.
        if (this.isFeatured != null) {

            parcel.writeInt(1);
            parcel.writeInt(this.isFeatured ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }

    @Override
    public int describeContents() {
        // The content holds no file descriptors, so no special flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise every field must match, and Intrinsics.areEqual
        // treats two nulls as equal, so two rewards with null points can still be equal.
        if (this != obj) {
            if (obj instanceof Reward) {
                Reward other = (Reward) obj;
                if (Intrinsics.areEqual(this.display_img_url, other.display_img_url) && Intrinsics
                        .areEqual(this.name, other.name) && Intrinsics
                        .areEqual(this.points, other.points) && pk == other.pk && quantity == other.quantity && Intrinsics
                        .areEqual(this.thumbnail_img_url, other.thumbnail_img_url) && Intrinsics
                        .areEqual(this.displayDescription, other.displayDescription) && Intrinsics
                        .areEqual(this.isFeatured, other.isFeatured)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, each null contributing 0.
        // pk and quantity enter as their raw int values. Because equal rewards have equal fields,
        // they always get the same hash.
        int displayImgHash = this.display_img_url != null ? display_img_url.hashCode() : 0;
        int result = displayImgHash * 31;
        String text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer pointsValue = this.points;
        result = (((result + (pointsValue != null ? pointsValue.hashCode() : 0)) * 31 + pk) * 31 + quantity) * 31;
        text = this.thumbnail_img_url;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.displayDescription;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean featured = this.isFeatured;
        return result + (featured != null ? featured.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Produces text of the form Reward(display_img_url=..., name=..., ...), listing all eight
        // fields; null fields print as null.
        return StringUtils2.newBuilder("Reward(display_img_url=").append(display_img_url).append(", name=").append(name)
                .append(", points=").append(points).append(", pk=").append(pk).append(", quantity=").append(quantity)
                .append(", thumbnail_img_url=").append(thumbnail_img_url).append(", displayDescription=")
                .append(displayDescription).append(", isFeatured=").append(isFeatured).append(")").toString();
    }

    public static final class RewardCreator implements Creator {

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Reading one out of order
         * would shift every later read onto the wrong bytes.
         */
        @Override
        public final Reward createFromParcel(Parcel in) {
            Reward reward;
            Integer pointsValue;
            int pk;
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }

            String displayImgUrl = in.readString();
            String name = in.readString();
            // A zero flag means points was null, and no value int follows it.
            if (in.readInt() != 0) {
                pointsValue = in.readInt();
            } else {
                pointsValue = null;
            }

            Integer points = pointsValue;
            pk = in.readInt();
            int quantity = in.readInt();
            String thumbnailImgUrl = in.readString();
            String displayDescription = in.readString();
            Boolean isFeatured;
            // The outer int is the presence flag and the inner int is the boolean value, matching
            // the 1,1 / 1,0 / 0 encoding.
            if (in.readInt() != 0) {
                if (in.readInt() != 0) {
                    isFeatured = true;
                } else {
                    isFeatured = false;
                }
            } else {
                isFeatured = null;
            }

            // Building through the constructor re-applies its null checks, so a parcel that holds
            // a null required string throws here.
            reward = new Reward(displayImgUrl, name, points, pk, quantity, thumbnailImgUrl, displayDescription, isFeatured);
            return reward;
        }

        @Override
        public final Reward[] newArray(int size) {
            return new Reward[size];
        }
    }
}
