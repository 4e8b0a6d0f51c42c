/*
 * Models one feed post that Gson fills from JSON and that Android passes between components as a
 * Parcelable. writeToParcel and PostCreator.createFromParcel must keep the same field order,
 * because the parcel holds values without keys. The nullable commentsCount and pollInfo travel
 * behind a 1/0 presence flag, and images are written as a count followed by each image.
 * copy$default builds a changed copy through a bit mask, and equals and hashCode cover all
 * seventeen fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FeedResponse implements Parcelable {
   /**
    * May be null; in a parcel it is preceded by a flag int that tells the reader whether a value
    * follows.
    */
   @SerializedName("comments_count")
   public final Integer commentsCount;
   @SerializedName("can_delete")
   public final boolean canDelete;
   @SerializedName("can_edit")
   public final boolean canEdit;
   /**
    * clapCount and hasClapped are the only non-final fields, so they alone can change after
    * construction.
    */
   @SerializedName("appreciation_count")
   public int clapCount;
   public final int createdBy;
   @SerializedName("created_on")
   public final String created_on;
   @SerializedName("description")
   public final String description;
   @SerializedName("has_appreciated")
   public boolean hasClapped;
   @SerializedName("id")
   public final int id;
   @SerializedName("images")
   public final List<FeedImages> images;
   @SerializedName("is_admin")
   public final boolean isAdmin;
   @SerializedName("is_owner")
   public final boolean isOwner;
   @SerializedName("priority")
   public final boolean priority;
   @SerializedName("poll_info")
   public final PollInfo pollInfo;
   @SerializedName("post_type")
   public final int post_type;
   @SerializedName("title")
   public final String title;
   @SerializedName("created_by_user_info")
   public final UserInfo userInfo;
   /**
    * Android looks up this static CREATOR field to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator CREATOR = new PostCreator();

   public static final class PostCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         // A null parcel is rejected with Kotlin's parameter-null exception.
         if(in == null) {
            Intrinsics.checkNotNullParameter(null, "in");
            throw null;
         } else {
            int createdBy = in.readInt();
            String createdOn = in.readString();
            String description = in.readString();
            int id = in.readInt();
            int imageCount = in.readInt();
            // The list is sized from the count that writeToParcel wrote first. A negative count
            // makes the ArrayList constructor throw IllegalArgumentException.
            ArrayList<FeedImages> images = new ArrayList<>(imageCount);

            // Each image reads its own fields from the parcel, so the images must be read before
            // anything that was written after them.
            while(imageCount != 0) {
               images.add((FeedImages)FeedImages.CREATOR.createFromParcel(in));
               --imageCount;
            }

            // Java evaluates arguments left to right, so these reads follow the write order:
            // post_type, title, isOwner, canEdit, canDelete, the commentsCount flag and value,
            // userInfo, clapCount, hasClapped, the pollInfo flag and object, priority and isAdmin.
            // Any nonzero int reads back as true. userInfo has no flag because writeToParcel
            // always writes it.
            FeedResponse post = new FeedResponse(createdBy, createdOn, description, id, (List<FeedImages>)images, in.readInt(), in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0?Integer.valueOf(in.readInt()):null, (UserInfo)UserInfo.CREATOR.createFromParcel(in), in.readInt(), in.readInt() != 0, in.readInt() != 0?(PollInfo)PollInfo.CREATOR.createFromParcel(in):null, in.readInt() != 0, in.readInt() != 0);
            return post;
         }
      }

      /**
       * Lets Android allocate typed arrays of posts.
       */
      @Override
      public Object[] newArray(int size) {
         return new FeedResponse[size];
      }
   }

   /**
    * created_on, images and userInfo must be non-null, or the constructor throws; description,
    * title, commentsCount and pollInfo may be null.
    */
   public FeedResponse(int createdBy, String created_on, String description, int id, List<FeedImages> images, int post_type, String title, boolean isOwner, boolean canEdit, boolean canDelete, Integer commentsCount, UserInfo userInfo, int clapCount, boolean hasClapped, PollInfo pollInfo, boolean priority, boolean isAdmin) {
      if(created_on == null) {
         Intrinsics.checkNotNullParameter(null, "created_on");
         throw null;
      }
      if(images == null) {
         Intrinsics.checkNotNullParameter(null, "images");
         throw null;
      }
      if(userInfo == null) {
         Intrinsics.checkNotNullParameter(null, "userInfo");
         throw null;
      }
      this.createdBy = createdBy;
      this.created_on = created_on;
      this.description = description;
      this.id = id;
      this.images = images;
      this.post_type = post_type;
      this.title = title;
      this.isOwner = isOwner;
      this.canEdit = canEdit;
      this.canDelete = canDelete;
      this.commentsCount = commentsCount;
      this.userInfo = userInfo;
      this.clapCount = clapCount;
      this.hasClapped = hasClapped;
      this.pollInfo = pollInfo;
      this.priority = priority;
      this.isAdmin = isAdmin;
   }

   // Fields whose mask bit is not set take the given value.
   public static FeedResponse copy$default(FeedResponse source, int createdBy, String created_on, String description, int id, List images, int post_type, String title, boolean isOwner, boolean canEdit, boolean canDelete, Integer commentsCount, UserInfo userInfo, int clapCount, boolean hasClapped, PollInfo pollInfo, boolean priority, boolean isAdmin, int mask) {
      // Bit n of mask stands for parameter n, from createdBy at bit 0 to isAdmin at bit 16.
      // Example: mask 0x1CFFF sets every bit except 0x1000 and 0x2000, so only clapCount and
      // hasClapped come from the arguments and every other field comes from source.
      int newCreatedBy = (mask & 1) != 0?source.createdBy:createdBy;
      String newCreatedOn;
      if((mask & 2) != 0) {
         newCreatedOn = source.created_on;
      } else {
         newCreatedOn = created_on;
      }
      String newDescription = (mask & 4) != 0?source.description:description;
      int newId = (mask & 8) != 0?source.id:id;
      List<FeedImages> newImages;
      if((mask & 0x10) != 0) {
         newImages = source.images;
      } else {
         newImages = images;
      }
      int newPostType = (mask & 0x20) != 0?source.post_type:post_type;
      String newTitle = (mask & 0x40) != 0?source.title:title;
      boolean newIsOwner = (mask & 0x80) != 0?source.isOwner:isOwner;
      boolean newCanEdit = (mask & 0x100) != 0?source.canEdit:canEdit;
      boolean newCanDelete = (mask & 0x200) != 0?source.canDelete:canDelete;
      Integer newCommentsCount = (mask & 0x400) != 0?source.commentsCount:commentsCount;
      UserInfo newUserInfo;
      if((mask & 0x800) != 0) {
         newUserInfo = source.userInfo;
      } else {
         newUserInfo = userInfo;
      }
      int newClapCount = (mask & 0x1000) != 0?source.clapCount:clapCount;
      boolean newHasClapped = (mask & 0x2000) != 0?source.hasClapped:hasClapped;
      PollInfo newPollInfo = (mask & 0x4000) != 0?source.pollInfo:pollInfo;
      boolean newPriority = (mask & 0x8000) != 0?source.priority:priority;
      boolean newIsAdmin = (mask & 0x10000) != 0?source.isAdmin:isAdmin;
      // If any mask bit is set, a null source already fails at its first field read above; this
      // check covers mask 0.
      if(source == null) {
         throw null;
      }
      // created_on, images and userInfo must be non-null, whether taken from the source or from the
      // given values, so a null among them throws here.
      if(newCreatedOn == null) {
         Intrinsics.checkNotNullParameter(null, "created_on");
         throw null;
      }
      if(newImages == null) {
         Intrinsics.checkNotNullParameter(null, "images");
         throw null;
      }
      if(newUserInfo == null) {
         Intrinsics.checkNotNullParameter(null, "userInfo");
         throw null;
      }
      return new FeedResponse(newCreatedBy, newCreatedOn, newDescription, newId, newImages, newPostType, newTitle, newIsOwner, newCanEdit, newCanDelete, newCommentsCount, newUserInfo, newClapCount, newHasClapped, newPollInfo, newPriority, newIsAdmin);
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so the contents flag is 0.
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(this == other) {
         result = same;
      } else {
         result = same;
         if(!(other instanceof FeedResponse)) {
            return false;
         }

         FeedResponse that = (FeedResponse)other;
         // Object and nullable fields are compared with Intrinsics.areEqual, so two nulls match;
         // primitives are compared with !=.
         if(this.createdBy != that.createdBy || !Intrinsics.areEqual(this.created_on, that.created_on) || !Intrinsics.areEqual(this.description, that.description) || this.id != that.id || !Intrinsics.areEqual(this.images, that.images) || this.post_type != that.post_type || !Intrinsics.areEqual(this.title, that.title) || this.isOwner != that.isOwner || this.canEdit != that.canEdit || this.canDelete != that.canDelete || !Intrinsics.areEqual(this.commentsCount, that.commentsCount) || !Intrinsics.areEqual(this.userInfo, that.userInfo) || this.clapCount != that.clapCount || this.hasClapped != that.hasClapped || !Intrinsics.areEqual(this.pollInfo, that.pollInfo) || this.priority != that.priority || this.isAdmin != that.isAdmin) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Each field is added to the running total, which is then multiplied by 31; booleans add 1
      // or 0 and null references add 0. Example: createdBy 1 gives 31, and a created_on of "a"
      // (hashCode 97) gives (31 + 97) * 31 = 3968.
      int result = this.createdBy * 31;
      String created_on = this.created_on;
      result = (result + (created_on != null?created_on.hashCode():0)) * 31;
      String description = this.description;
      result = ((result + (description != null?description.hashCode():0)) * 31 + this.id) * 31;
      List<FeedImages> images = this.images;
      result = ((result + (images != null?images.hashCode():0)) * 31 + this.post_type) * 31;
      String title = this.title;
      result = (result + (title != null?title.hashCode():0)) * 31;
      result = (result + (this.isOwner?1:0)) * 31;
      result = (result + (this.canEdit?1:0)) * 31;
      result = (result + (this.canDelete?1:0)) * 31;
      Integer commentsCount = this.commentsCount;
      result = (result + (commentsCount != null?commentsCount.hashCode():0)) * 31;
      UserInfo userInfo = this.userInfo;
      result = ((result + (userInfo != null?userInfo.hashCode():0)) * 31 + this.clapCount) * 31;
      result = (result + (this.hasClapped?1:0)) * 31;
      PollInfo pollInfo = this.pollInfo;
      result = (result + (pollInfo != null?pollInfo.hashCode():0)) * 31;
      result = (result + (this.priority?1:0)) * 31;
      return result + (this.isAdmin?1:0);
   }

   @Override
   public String toString() {
      // The printed label is Posts, and the keys use the created_by and post_type spellings.
      StringBuilder builder = StringUtils2.newBuilder("Posts(created_by=");
      builder.append(this.createdBy);
      builder.append(", created_on=");
      builder.append(this.created_on);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(", images=");
      builder.append(this.images);
      builder.append(", post_type=");
      builder.append(this.post_type);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", isOwner=");
      builder.append(this.isOwner);
      builder.append(", canEdit=");
      builder.append(this.canEdit);
      builder.append(", canDelete=");
      builder.append(this.canDelete);
      builder.append(", commentsCount=");
      builder.append(this.commentsCount);
      builder.append(", userInfo=");
      builder.append(this.userInfo);
      builder.append(", clapCount=");
      builder.append(this.clapCount);
      builder.append(", hasClapped=");
      builder.append(this.hasClapped);
      builder.append(", pollInfo=");
      builder.append(this.pollInfo);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", isAdmin=");
      return StringUtils2.appendTail(builder, this.isAdmin, ")");
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A null parcel throws before anything is written.
      if(parcel == null) {
         Intrinsics.checkNotNullParameter(null, "parcel");
         throw null;
      } else {
         parcel.writeInt(this.createdBy);
         parcel.writeString(this.created_on);
         parcel.writeString(this.description);
         parcel.writeInt(this.id);
         List<FeedImages> images = this.images;
         // The constructor guarantees that images is non-null. Its size is written first so the
         // reader knows how many images follow.
         parcel.writeInt(images.size());

         for(FeedImages image : images) {
            image.writeToParcel(parcel, 0);
         }

         parcel.writeInt(this.post_type);
         parcel.writeString(this.title);
         parcel.writeInt(this.isOwner ? 1 : 0);
         parcel.writeInt(this.canEdit ? 1 : 0);
         parcel.writeInt(this.canDelete ? 1 : 0);
         Integer commentsCount = this.commentsCount;
         // Writes flag 1 and then the value, or flag 0 alone, so null survives the round trip as
         // distinct from any number.
         if(commentsCount != null) {
            parcel.writeInt(1);
            parcel.writeInt(commentsCount.intValue());
         } else {
            parcel.writeInt(0);
         }

         // Written with no flag, relying on the constructor's non-null check.
         this.userInfo.writeToParcel(parcel, 0);
         parcel.writeInt(this.clapCount);
         parcel.writeInt(this.hasClapped ? 1 : 0);
         PollInfo pollInfo = this.pollInfo;
         // Uses the same flag scheme as commentsCount.
         if(pollInfo != null) {
            parcel.writeInt(1);
            pollInfo.writeToParcel(parcel, 0);
         } else {
            parcel.writeInt(0);
         }

         parcel.writeInt(this.priority ? 1 : 0);
         parcel.writeInt(this.isAdmin ? 1 : 0);
      }
   }
}
