/*
 * Reward category mapped from JSON by Gson, carrying texts, image URLs, a points flag and a list
 * of rewards, and passed between Android components as a Parcelable. The constructor rejects null
 * strings. writeToParcel writes the fields in declaration order, with the rewards as a count
 * followed by each reward, and ParcelCreator reads them back in exactly that order. equals and
 * hashCode cover all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RewardResults implements Parcelable {
    /**
     * Each SerializedName gives the JSON key Gson maps onto the field; here every key equals its
     * field name.
     */
    @SerializedName("description")
    public final String description;
    @SerializedName("display_img_url")
    public final String display_img_url;
    @SerializedName("name")
    public final String name;
    @SerializedName("point_required")
    public final boolean point_required;
    @SerializedName("reward")
    public final List<Reward> reward;
    @SerializedName("slug")
    public final String slug;
    @SerializedName("thumbnail_img_url")
    public final String thumbnail_img_url;

    public RewardResults(String description, String display_img_url, String name, boolean point_required,
            List<Reward> reward, String slug, String thumbnail_img_url) {
        // Each string parameter goes through Kotlin's null check, which throws on null;
        // point_required and reward are not checked.
        if (description == null) {
            Intrinsics.checkNotNullParameter(null, "description");
            throw null;
        }
        if (display_img_url == null) {
            Intrinsics.checkNotNullParameter(null, "display_img_url");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (slug == null) {
            Intrinsics.checkNotNullParameter(null, "slug");
            throw null;
        }
        if (thumbnail_img_url == null) {
            Intrinsics.checkNotNullParameter(null, "thumbnail_img_url");
            throw null;
        }
        this.description = description;
        this.display_img_url = display_img_url;
        this.name = name;
        this.point_required = point_required;
        this.reward = reward;
        this.slug = slug;
        this.thumbnail_img_url = thumbnail_img_url;
    }

    /**
     * Raw Creator whose createFromParcel returns Object, so callers must cast the result.
     */
    public static final Creator CREATOR = new ParcelCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }

        parcel.writeString(this.description);
        parcel.writeString(this.display_img_url);
        parcel.writeString(this.name);
        // The boolean travels as 1 or 0, and the reader maps any nonzero int back to true.
        parcel.writeInt(this.point_required ? 1 : 0);
        Collection collection = this.reward;
        // The count goes first so the reader knows how many rewards follow; two rewards write 2,
        // then each reward's fields, before slug.
        parcel.writeInt(collection.size());
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ((Reward) iterator.next()).writeToParcel(parcel, 0);
        }

        // slug and the thumbnail come after the list, so the reader must consume every reward
        // before reading them.
        parcel.writeString(this.slug);
        parcel.writeString(this.thumbnail_img_url);
    }

    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RewardResults) {
                RewardResults other2 = (RewardResults) other;
                // Intrinsics.areEqual is null-tolerant equality, and the reward lists are compared
                // with List.equals, element by element in order.
                if (Intrinsics.areEqual(this.description, other2.description)
                        && Intrinsics.areEqual(this.display_img_url, other2.display_img_url)
                        && Intrinsics.areEqual(this.name, other2.name)
                        && this.point_required == other2.point_required
                        && Intrinsics.areEqual(this.reward, other2.reward)
                        && Intrinsics.areEqual(this.slug, other2.slug)
                        && Intrinsics.areEqual(this.thumbnail_img_url, other2.thumbnail_img_url)
                        ) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int descriptionHash = (description != null ? description.hashCode() : 0);
        String displayImgUrl = this.display_img_url;
        int displayImgUrlHash = (displayImgUrl != null ? displayImgUrl.hashCode() : 0);
        String name = this.name;
        int nameHash = (name != null ? name.hashCode() : 0);
        boolean pointRequired = this.point_required;
        int pointRequiredHash = (pointRequired ? 1 : 0);
        List reward = this.reward;
        int rewardHash = (reward != null ? reward.hashCode() : 0);
        String slug = this.slug;
        int slugHash = (slug != null ? slug.hashCode() : 0);
        String thumbnailImgUrl = this.thumbnail_img_url;
        int thumbnailImgUrlHash = (thumbnailImgUrl != null ? thumbnailImgUrl.hashCode() : 0);
        // Folds all seven fields with a multiplier of 31 in declaration order; false
        // point_required adds 0 and true adds 1.
        return (((((((((((descriptionHash * 31) + displayImgUrlHash) * 31) + nameHash) * 31) + pointRequiredHash) * 31) + rewardHash) * 31) + slugHash) * 31) + thumbnailImgUrlHash;
    }

    public String toString() {
        return "RewardResults(description=" + this.description + ", display_img_url=" + this.display_img_url + ", name=" + this.name + ", point_required=" + this.point_required + ", reward=" + this.reward + ", slug=" + this.slug + ", thumbnail_img_url=" + this.thumbnail_img_url + ")";
    }

    public static final class ParcelCreator implements Creator {
        public ParcelCreator() {
        }

        @Override
        public Object createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            String description = in.readString();
            String display_img_url = in.readString();
            String name = in.readString();
            boolean point_required = in.readInt() != 0;
            int reward_size = in.readInt();
            // Pre-sizes the list to the written count; a negative count would make the ArrayList
            // constructor throw IllegalArgumentException.
            ArrayList reward = new ArrayList(reward_size);
            // Counts down from the written size, so a count of 0 yields an empty list.
            while (reward_size != 0) {
                reward.add(Reward.CREATOR.createFromParcel(in));
                reward_size--;
            }
            String slug = in.readString();
            String thumbnail_img_url = in.readString();

            // The result passes through the same constructor checks, so a parcel holding a null
            // string fails here.
            return new RewardResults(description,
                    display_img_url,
                    name,
                    point_required,
                    reward,
                    slug,
                    thumbnail_img_url
            );
        }

        @Override
        public Object[] newArray(int i) {
            // Typed array so that parcelled arrays come back as RewardResults[].
            return new RewardResults[i];
        }
    }

}
