/*
 * Holds a parcelable data model of a type string, optional posts, claps dimensions, a list of
 * appreciations, a comment and a label resource id, with value equality. writeToParcel and
 * FeedDetailDataModelCreator.createFromParcel must keep the same field order and flags: each
 * nullable field is preceded by an int that is 1 when present and 0 when null, and the list also
 * by its size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommentEntity implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// A null parcel is reported through checkNotNullParameter; if that call returns, throw
		// null raises a NullPointerException.
		if (parcel == null) {
			Intrinsics.checkNotNullParameter(null, "parcel");
			throw null;
		} else {
			parcel.writeString(type);
			FeedResponse postsValue = posts;
			if (postsValue != null) {
				parcel.writeInt(1);
				postsValue.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}

			DimensionsParcel clapsCommentsValue = clapsComments;
			if (clapsCommentsValue != null) {
				parcel.writeInt(1);
				clapsCommentsValue.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}

			// List layout is the presence flag, then the size, then each AppreciatedBy in
			// iteration order; a null element would throw a NullPointerException here.
			List clapsResponseValue = clapsResponse;
			if (clapsResponseValue != null) {
				parcel.writeInt(1);
				parcel.writeInt(clapsResponseValue.size());
				Iterator iterator = clapsResponseValue.iterator();

				while (iterator.hasNext()) {
					AppreciatedBy appreciatedBy = (AppreciatedBy) iterator.next();
					appreciatedBy.writeToParcel(parcel, 0);
				}
			} else {
				parcel.writeInt(0);
			}

			Comment commentValue = comment;
			if (commentValue != null) {
				parcel.writeInt(1);
				commentValue.writeToParcel(parcel, 0);
			} else {
				parcel.writeInt(0);
			}

			// Written last and with no flag, so the creator reads it right after the comment
			// block.
			parcel.writeInt(labelStringId);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CommentEntity) {
				CommentEntity other = (CommentEntity) o;
				// Compares all six fields; areEqual treats two nulls as equal.
				if (Intrinsics.areEqual(type, other.type) && Intrinsics.areEqual(posts, other.posts) && Intrinsics.areEqual(clapsComments, other.clapsComments) && Intrinsics.areEqual(clapsResponse, other.clapsResponse) && Intrinsics.areEqual(comment, other.comment) && labelStringId == other.labelStringId) {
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
		// Folds the fields in declaration order with multiplier 31, using 0 for a null field; e.g.
		// with every reference null and labelStringId 7, each step stays 0 and the result is
		// 0*31+7 = 7.
		int commentHash = 0;
		String typeValue = type;
		int hash = 0;
		if (typeValue != null) {
			hash = typeValue.hashCode();
		}

		int result = hash * 31;
		FeedResponse postsValue = posts;
		hash = 0;
		if (postsValue != null) {
			hash = postsValue.hashCode();
		}

		result = (result + hash) * 31;
		DimensionsParcel clapsCommentsValue = clapsComments;
		hash = 0;
		if (clapsCommentsValue != null) {
			hash = clapsCommentsValue.hashCode();
		}

		result = (result + hash) * 31;
		List clapsResponseValue = clapsResponse;
		hash = 0;
		if (clapsResponseValue != null) {
			hash = clapsResponseValue.hashCode();
		}

		result = (result + hash) * 31;
		Comment commentValue = comment;
		if (commentValue != null) {
			commentHash = commentValue.hashCode();
		}

		return (result + commentHash) * 31 + labelStringId;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Output starts with FeedDetailDataModel( and prints the id under the key labelStringID.
		builder.append("FeedDetailDataModel(type=");
		builder.append(type);
		builder.append(", posts=");
		builder.append(posts);
		builder.append(", clapsComments=");
		builder.append(clapsComments);
		builder.append(", clapsResponse=");
		builder.append(clapsResponse);
		builder.append(", comment=");
		builder.append(comment);
		builder.append(", labelStringID=");
		builder.append(labelStringId);
		builder.append(')');
		return builder.toString();
	}

	/**
	 * Rebuilds a CommentEntity by reading back exactly the sequence writeToParcel produces.
	 */
	public static final class FeedDetailDataModelCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel in) {
			if (in == null) {
				Intrinsics.checkNotNullParameter(null, "in");
				throw null;
			} else {
				String type = in.readString();
				FeedResponse posts;
				if (in.readInt() != 0) {
					posts = (FeedResponse) FeedResponse.CREATOR.createFromParcel(in);
				} else {
					posts = null;
				}

				DimensionsParcel clapsComments;
				if (in.readInt() != 0) {
					clapsComments = (DimensionsParcel) DimensionsParcel.CREATOR.createFromParcel(in);
				} else {
					clapsComments = null;
				}

				ArrayList<AppreciatedBy> clapsResponse;
				// A present list with size 0 gives an empty, non-null list, while a 0 flag gives
				// null.
				if (in.readInt() != 0) {
					int size = in.readInt();
					clapsResponse = new ArrayList<>(size);

					while (true) {
						if (size == 0) {
							break;
						}

						clapsResponse.add((AppreciatedBy) AppreciatedBy.CREATOR.createFromParcel(in));
						--size;
					}
				} else {
					clapsResponse = null;
				}

				Comment comment;
				if (in.readInt() != 0) {
					comment = (Comment) Comment.CREATOR.createFromParcel(in);
				} else {
					comment = null;
				}

				// The final int read here is the label id, the last value written.
				return new CommentEntity(type, posts, clapsComments, clapsResponse, comment, in.readInt());
			}
		}

		@Override
		public final Object[] newArray(int i) {
			return new CommentEntity[i];
		}
	}

	/**
	 * Only type is null-checked; the other references may be null and labelStringId is stored as
	 * given.
	 */
	public CommentEntity(String type, FeedResponse posts, DimensionsParcel clapsComments, List<AppreciatedBy> clapsResponse, Comment comment, int labelStringId) {
		if (type == null) {
			Intrinsics.checkNotNullParameter(null, "type");
			throw null;
		} else {
			this.type = type;
			this.posts = posts;
			this.clapsComments = clapsComments;
			this.clapsResponse = clapsResponse;
			this.comment = comment;
			this.labelStringId = labelStringId;
		}
	}

	public final String type;
	public FeedResponse posts;
	public DimensionsParcel clapsComments;
	public List<AppreciatedBy> clapsResponse;
	public Comment comment;
	public final int labelStringId;

	// Each set bit in defaults replaces the matching argument with its default value.
	public CommentEntity(String type, FeedResponse posts, DimensionsParcel clapsComments, List clapsResponse, Comment comment, int labelStringId, int defaults) {
		// Example: defaults = 34 sets bits 2 and 32, so posts becomes null and labelStringId
		// becomes -1 while the other arguments are kept; bit 1 is not tested, so type is always
		// taken as passed.
		this(type, (defaults & 2) != 0 ? null : posts, (defaults & 4) != 0 ? null : clapsComments,
				(defaults & 8) != 0 ? null : clapsResponse, (defaults & 16) != 0 ? null : comment,
				(defaults & 32) != 0 ? -1 : labelStringId);
	}

	/**
	 * Android finds this creator through the static CREATOR field when unparceling.
	 */
	public static final Parcelable.Creator CREATOR = new FeedDetailDataModelCreator();
}
