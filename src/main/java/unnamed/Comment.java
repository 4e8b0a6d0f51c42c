/*
 * Holds one comment on a post, filled from JSON by Gson through the SerializedName keys, and
 * passed between Android components as a Parcelable. writeToParcel and
 * CommentCreator.createFromParcel must agree on field order: count, content, createdBy,
 * created_on, id, post, the nested UserInfo, likeCount, then hasLiked as an int. The constructor
 * rejects a null content, created_on or commentedByUserInfo, so a parcel that reads back any of
 * these as null fails with an exception. equals and hashCode use all nine fields, including the
 * changeable like count and flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

// File: Comment.java
// Fields: count, content, createdBy, created_on, id, post, commentedByUserInfo, likeCount, hasLiked
public final class Comment implements Parcelable
{
	@SerializedName("count")
	public final int count;
	@SerializedName("content")
	public final String content;
	/**
	 * This field has no SerializedName, so Gson matches it only by its Java field name.
	 */
	public final int createdBy;
	@SerializedName("created_on")
	public final String created_on;
	@SerializedName("id")
	public final int id;
	@SerializedName("post")
	public final int post;
	@SerializedName("commented_by_user_info")
	public final UserInfo commentedByUserInfo;
	/**
	 * likeCount and hasLiked are the only non-final fields, so they can change after construction,
	 * and a change alters equals and hashCode results.
	 */
	@SerializedName("liked_count")
	public int likeCount;
	@SerializedName("has_liked")
	public boolean hasLiked;
	public static final Parcelable.Creator CREATOR = new Comment.CommentCreator();
	
	public Comment(int count, String content, int createdBy, String created_on, int id, int post,
					UserInfo commentedByUserInfo, int likeCount, boolean hasLiked)
	{
		// All null checks run before any field is assigned. checkNotNullParameter throws on null,
		// so the throw null after it is never reached.
		if (content == null)
		{
			Intrinsics.checkNotNullParameter(null, "content");
			throw null;
		}
		if (created_on == null)
		{
			Intrinsics.checkNotNullParameter(null, "created_on");
			throw null;
		}
		if (commentedByUserInfo == null)
		{
			Intrinsics.checkNotNullParameter(null, "commentedByUserInfo");
			throw null;
		}
		this.count = count;
		this.content = content;
		this.createdBy = createdBy;
		this.created_on = created_on;
		this.id = id;
		this.post = post;
		this.commentedByUserInfo = commentedByUserInfo;
		this.likeCount = likeCount;
		this.hasLiked = hasLiked;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		if (parcel == null)
		{
			Intrinsics.checkNotNullParameter(null, "parcel");
			throw null;
		} else
		{
			parcel.writeInt(this.count);
			parcel.writeString(this.content);
			parcel.writeInt(this.createdBy);
			parcel.writeString(this.created_on);
			parcel.writeInt(this.id);
			parcel.writeInt(this.post);
			// The nested UserInfo writes its own fields inline here. createFromParcel reads them
			// back at the same position through UserInfo.CREATOR.
			this.commentedByUserInfo.writeToParcel(parcel, 0);
			parcel.writeInt(this.likeCount);
			// The flag is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
			parcel.writeInt(this.hasLiked ? 1 : 0);
		}
	}
	
	@Override
	public boolean equals(Object other)
	{
		// The same reference is equal at once and a non-Comment is never equal. Otherwise every
		// field must match, with Intrinsics.areEqual comparing the object fields null-safely.
		if (this != other)
		{
			if (other instanceof Comment)
			{
				Comment o = (Comment) other;
				if (this.count != o.count
								|| !Intrinsics.areEqual(content, o.content)
								|| createdBy != o.createdBy
								|| !Intrinsics.areEqual(created_on, o.created_on)
								|| id != o.id
								|| post != o.post
								|| !Intrinsics.areEqual(commentedByUserInfo, o.commentedByUserInfo)
								|| likeCount != o.likeCount
								|| hasLiked != o.hasLiked)
				{
					return false;
				}
			} else
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Folds the fields in declaration order with multiplier 31, and null object fields add 0.
		// For example, count 2 and a content hash of 5 start result at 2*31+5 = 67. At the end
		// hasLiked adds 1 when true and 0 when false.
		int result = this.count * 31 + (content != null ? content.hashCode() : 0);
		result = ((result * 31 + this.createdBy) * 31 + (created_on != null ? created_on.hashCode() : 0)) * 31 + this.id;
		result = ((result * 31 + this.post) * 31 + (commentedByUserInfo != null ? commentedByUserInfo.hashCode() : 0)) * 31 + this.likeCount;
		int liked = this.hasLiked ? 1 : 0;
		return result * 31 + (liked != 0 ? 1 : liked);
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = StringUtils2.newBuilder("Comment(count=");
		sb.append(count);
		sb.append(", content=");
		sb.append(content);
		sb.append(", created_by=");
		sb.append(createdBy);
		sb.append(", created_on=");
		sb.append(created_on);
		sb.append(", id=");
		sb.append(id);
		sb.append(", post=");
		sb.append(post);
		sb.append(", commentedByUserInfo=");
		sb.append(commentedByUserInfo);
		sb.append(", likeCount=");
		sb.append(likeCount);
		sb.append(", hasLiked=");
		return StringUtils2.appendTail(sb, hasLiked, ")");
	}
	
	public static final class CommentCreator implements Parcelable.Creator
	{
		
		@Override
		public final Comment createFromParcel(Parcel in)
		{
			if (in == null)
			{
				Intrinsics.checkNotNullParameter(null, "in");
				throw null;
			} else
			{
				// Java evaluates arguments left to right, so these reads take values from the
				// parcel in the order writeToParcel wrote them. Reordering them would mix up
				// fields.
				return new Comment(in.readInt(),
								in.readString(),
								in.readInt(),
								in.readString(),
								in.readInt(),
								in.readInt(),
								(UserInfo) UserInfo.CREATOR.createFromParcel(in),
								in.readInt(),
								in.readInt() != 0);
			}
		}
		
		@Override
		public final Object[] newArray(int size)
		{
			return new Comment[size];
		}
	}
}
