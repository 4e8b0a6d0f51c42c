/*
 * Post detail record filled from JSON by the Gson names on its fields and moved between Android
 * components as a Parcelable. writeToParcel and FeedDetailResponseCreator.createFromParcel walk
 * the fields in the same fixed order. Lists go as a count followed by their elements, booleans as
 * 0 or 1 ints, and the optional pollInfo behind a presence flag. equals, hashCode and toString
 * cover all eighteen fields, which gives the type value semantics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FeedDetailResponse implements Parcelable {

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new FeedDetailResponseCreator();

    /**
     * This field has no SerializedName, so Gson matches it by its own name, createdBy, not
     * created_by.
     */
    public final int createdBy;

    @SerializedName("title")
    public final String title;

    @SerializedName("created_on")
    public final String created_on;

    @SerializedName("description")
    public final String description;

    @SerializedName("id")
    public final int id;

    @SerializedName("images")
    public final List<FeedImages> images;

    /**
     * appreciatedBy, priority and isAdmin are not final. They can change after construction, and
     * equals and hashCode change with them.
     */
    @SerializedName("appreciated_by")
    public ArrayList<AppreciatedBy> appreciatedBy;

    @SerializedName("is_owner")
    public final boolean isOwner;

    @SerializedName("can_edit")
    public final boolean canEdit;

    @SerializedName("can_delete")
    public final boolean canDelete;

    @SerializedName("has_appreciated")
    public final boolean hasAppreciated;

    @SerializedName("created_by_user_info")
    public final UserInfo userInfo;

    @SerializedName("post_type")
    public final int post_type;

    @SerializedName("poll_info")
    public final PollInfo pollInfo;

    @SerializedName("appreciation_count")
    public final int clapsCount;

    @SerializedName("comments_count")
    public final int commentsCount;

    @SerializedName("priority")
    public boolean priority;

    @SerializedName("is_admin")
    public boolean isAdmin;

    /**
     * created_on and userInfo are required: a null for either throws an exception naming it before
     * any field is set. Every other reference field, including title, description, images and
     * pollInfo, may be null here.
     */
    public FeedDetailResponse(int created_by, String title, String created_on, String description, int id, List<FeedImages> images, ArrayList<AppreciatedBy> appreciatedBy, boolean isOwner, boolean canEdit, boolean canDelete, boolean hasAppreciated, UserInfo userInfo, int post_type, PollInfo pollInfo, int clapsCount, int commentsCount, boolean priority, boolean isAdmin) {
        if (created_on == null) {
            Intrinsics.checkNotNullParameter(null, "created_on");
            throw null;
        }
        if (userInfo == null) {
            Intrinsics.checkNotNullParameter(null, "userInfo");
            throw null;
        }
        this.createdBy = created_by;
        this.title = title;
        this.created_on = created_on;
        this.description = description;
        this.id = id;
        this.images = images;
        this.appreciatedBy = appreciatedBy;
        this.isOwner = isOwner;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.hasAppreciated = hasAppreciated;
        this.userInfo = userInfo;
        this.post_type = post_type;
        this.pollInfo = pollInfo;
        this.clapsCount = clapsCount;
        this.commentsCount = commentsCount;
        this.priority = priority;
        this.isAdmin = isAdmin;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change on one side must be
     * mirrored on the other, or every later field is read from the wrong position.
     */
    public static final class FeedDetailResponseCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            if (in != null) {
                int createdBy = in.readInt();
                String title = in.readString();
                String createdOn = in.readString();
                String description = in.readString();
                int id = in.readInt();
                // Each list arrives as its count followed by that many elements, so the rebuilt
                // list is never null. A list written with size 3 is read back through three
                // createFromParcel calls.
                int imageCount = in.readInt();
                ArrayList<FeedImages> images = new ArrayList<>(imageCount);
                for (int i = 0; i < imageCount; i++) {
                    images.add((FeedImages) FeedImages.CREATOR.createFromParcel(in));
                }
                int appreciationCount = in.readInt();
                ArrayList<AppreciatedBy> appreciatedBy = new ArrayList<>(appreciationCount);
                for (int i = 0; i < appreciationCount; i++) {
                    appreciatedBy.add((AppreciatedBy) AppreciatedBy.CREATOR.createFromParcel(in));
                }
                // Booleans travel as ints, and any nonzero value reads as true.
                boolean isOwner = in.readInt() != 0;
                boolean canEdit = in.readInt() != 0;
                boolean canDelete = in.readInt() != 0;
                boolean hasAppreciated = in.readInt() != 0;
                UserInfo userInfo = (UserInfo) UserInfo.CREATOR.createFromParcel(in);
                int postType = in.readInt();
                // A leading 1 means a PollInfo follows. A 0 means none was written, and pollInfo
                // becomes null.
                PollInfo pollInfo = in.readInt() != 0 ? (PollInfo) PollInfo.CREATOR.createFromParcel(in) : null;
                int clapsCount = in.readInt();
                int commentsCount = in.readInt();
                boolean priority = in.readInt() != 0;
                boolean isAdmin = in.readInt() != 0;
                // A null created_on read from the parcel makes the constructor throw.
                return new FeedDetailResponse(
                        createdBy,
                        title,
                        createdOn,
                        description,
                        id,
                        images,
                        appreciatedBy,
                        isOwner,
                        canEdit,
                        canDelete,
                        hasAppreciated,
                        userInfo,
                        postType,
                        pollInfo,
                        clapsCount,
                        commentsCount,
                        priority,
                        isAdmin
                );
            }
            // A null parcel fails with an exception naming the in parameter.
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed array of size null slots for the Parcelable framework to fill.
            return new FeedDetailResponse[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same reference short-circuits to true. Otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal and compares non-null values by equals.
        if (this != o) {
            if (o instanceof FeedDetailResponse) {
                FeedDetailResponse other = (FeedDetailResponse) o;
                if (createdBy == other.createdBy && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(created_on, other.created_on)
                        && Intrinsics.areEqual(description, other.description) && id == other.id
                        && Intrinsics.areEqual(images, other.images)
                        && Intrinsics.areEqual(appreciatedBy, other.appreciatedBy) && isOwner == other.isOwner
                        && canEdit == other.canEdit && canDelete == other.canDelete
                        && hasAppreciated == other.hasAppreciated && Intrinsics.areEqual(userInfo, other.userInfo)
                        && post_type == other.post_type && Intrinsics.areEqual(pollInfo, other.pollInfo)
                        && clapsCount == other.clapsCount && commentsCount == other.commentsCount
                        && priority == other.priority && isAdmin == other.isAdmin) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 after each one; a null
        // reference adds 0 and a boolean adds 1 or 0. For example, createdBy 2 and a null title
        // give 62, then 1922, before created_on is added. Every field that equals compares is
        // included, so equal objects get equal hashes.
        int hash = createdBy * 31;
        hash = (hash + (title != null ? title.hashCode() : 0)) * 31;
        hash = (hash + (created_on != null ? created_on.hashCode() : 0)) * 31;
        // Two values share one step here: description's hash is added and scaled, then id is added
        // and scaled again.
        hash = ((hash + (description != null ? description.hashCode() : 0)) * 31 + id) * 31;
        hash = (hash + (images != null ? images.hashCode() : 0)) * 31;
        hash = (hash + (appreciatedBy != null ? appreciatedBy.hashCode() : 0)) * 31;
        hash = (hash + (isOwner ? 1 : 0)) * 31;
        hash = (hash + (canEdit ? 1 : 0)) * 31;
        hash = (hash + (canDelete ? 1 : 0)) * 31;
        hash = (hash + (hasAppreciated ? 1 : 0)) * 31;
        hash = ((hash + (userInfo != null ? userInfo.hashCode() : 0)) * 31 + post_type) * 31;
        hash = (((hash + (pollInfo != null ? pollInfo.hashCode() : 0)) * 31 + clapsCount) * 31 + commentsCount) * 31;
        hash = (hash + (priority ? 1 : 0)) * 31;
        return hash + (isAdmin ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces FeedDetailResponse(created_by=..., ...) with each field passed to
        // StringBuilder.append, so a null reference prints as null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FeedDetailResponse(created_by=");
        stringBuilder.append(createdBy);
        stringBuilder.append(", title=");
        stringBuilder.append(title);
        stringBuilder.append(", created_on=");
        stringBuilder.append(created_on);
        stringBuilder.append(", description=");
        stringBuilder.append(description);
        stringBuilder.append(", id=");
        stringBuilder.append(id);
        stringBuilder.append(", images=");
        stringBuilder.append(images);
        stringBuilder.append(", appreciatedBy=");
        stringBuilder.append(appreciatedBy);
        stringBuilder.append(", isOwner=");
        stringBuilder.append(isOwner);
        stringBuilder.append(", canEdit=");
        stringBuilder.append(canEdit);
        stringBuilder.append(", canDelete=");
        stringBuilder.append(canDelete);
        stringBuilder.append(", hasAppreciated=");
        stringBuilder.append(hasAppreciated);
        stringBuilder.append(", userInfo=");
        stringBuilder.append(userInfo);
        stringBuilder.append(", post_type=");
        stringBuilder.append(post_type);
        stringBuilder.append(", pollInfo=");
        stringBuilder.append(pollInfo);
        stringBuilder.append(", clapsCount=");
        stringBuilder.append(clapsCount);
        stringBuilder.append(", commentsCount=");
        stringBuilder.append(commentsCount);
        stringBuilder.append(", priority=");
        stringBuilder.append(priority);
        stringBuilder.append(", isAdmin=");
        stringBuilder.append(isAdmin);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel fails with an exception naming that parameter, as in createFromParcel.
        if (parcel != null) {
            parcel.writeInt(createdBy);
            parcel.writeString(title);
            parcel.writeString(created_on);
            parcel.writeString(description);
            parcel.writeInt(id);
            // images and appreciatedBy are written as a size followed by their elements, so both
            // must be non-null at this point. Each element is written with flags 0.
            parcel.writeInt(images.size());
            for (FeedImages image : images) {
                image.writeToParcel(parcel, 0);
            }
            parcel.writeInt(appreciatedBy.size());
            for (AppreciatedBy appreciation : appreciatedBy) {
                appreciation.writeToParcel(parcel, 0);
            }
            // Booleans go out as 1 or 0 so that createFromParcel can read them back with readInt.
            parcel.writeInt(isOwner ? 1 : 0);
            parcel.writeInt(canEdit ? 1 : 0);
            parcel.writeInt(canDelete ? 1 : 0);
            parcel.writeInt(hasAppreciated ? 1 : 0);
            // userInfo is written with no presence flag because the constructor guarantees it is
            // non-null.
            userInfo.writeToParcel(parcel, 0);
            parcel.writeInt(post_type);
            PollInfo pollInfo = this.pollInfo;
            // Presence flag for the optional poll: 1 followed by the poll's own fields, or 0
            // alone.
            if (pollInfo != null) {
                parcel.writeInt(1);
                pollInfo.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeInt(clapsCount);
            parcel.writeInt(commentsCount);
            parcel.writeInt(priority ? 1 : 0);
            parcel.writeInt(isAdmin ? 1 : 0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "parcel");
        throw null;
    }
}
