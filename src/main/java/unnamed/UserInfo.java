/*
 * Carries a user profile read by Gson from the JSON keys departments, email, first_name, last_name
 * and profile_img, and passes it between Android components as a Parcelable with value equality.
 * writeToParcel and UserInfoCreator must agree on one layout: the department count, each
 * Department in order, then email, firstName, lastName and profileImg as strings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserInfo implements Parcelable {
	/**
	 * Static CREATOR lets the Android runtime rebuild UserInfo from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new UserInfoCreator();

	@SerializedName("departments")
	public final List<Department> departments;

	@SerializedName("email")
	public final String email;

	@SerializedName("first_name")
	public final String firstName;

	@SerializedName("last_name")
	public final String lastName;

	@SerializedName("profile_img")
	public final String profileImg;

	public static final class UserInfoCreator implements Parcelable.Creator {
		@Override
		public final Object createFromParcel(Parcel in) {
			if (in == null) {
				Intrinsics.checkNotNullParameter(null, "in");
				throw null;
			}
			// The count comes first; the loop reads exactly that many departments before the
			// strings.
			int size = in.readInt();
			ArrayList<Department> list = new ArrayList<>(size);

			while (true) {
				// Once all departments are read, the four strings follow in the order
				// writeToParcel wrote them.
				if (size == 0) {
					String email = in.readString();
					String firstName = in.readString();
					String lastName = in.readString();
					String profileImg = in.readString();
					// The constructor throws if any string came back null from the parcel.
					return new UserInfo(list, email, firstName, lastName, profileImg);
				}

				list.add((Department) Department.CREATOR.createFromParcel(in));
				--size;
			}
		}

		@Override
		public final Object[] newArray(int i) {
			return new UserInfo[i];
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		if (parcel == null) {
			Intrinsics.checkNotNullParameter(null, "parcel");
			throw null;
		} else {
			// No presence flag precedes the list; the count alone marks its length, so an empty
			// list writes just 0.
			parcel.writeInt(departments.size());
			Iterator iterator = departments.iterator();

			while (iterator.hasNext()) {
				Department department = (Department) iterator.next();
				department.writeToParcel(parcel, 0);
			}

			parcel.writeString(email);
			parcel.writeString(firstName);
			parcel.writeString(lastName);
			parcel.writeString(profileImg);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof UserInfo) {
				UserInfo other = (UserInfo) o;
				if (Intrinsics.areEqual(departments, other.departments) && Intrinsics.areEqual(email, other.email) && Intrinsics.areEqual(firstName, other.firstName) && Intrinsics.areEqual(lastName, other.lastName) && Intrinsics.areEqual(profileImg, other.profileImg)) {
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
		// Folds fields in declaration order with multiplier 31 and 0 for null, with no multiply
		// after profileImg; e.g. an empty list (hash 1) and four empty strings give 1*31^4 =
		// 923521.
		int profileImgHash = 0;
		List list = departments;
		int hash = 0;
		if (list != null) {
			hash = list.hashCode();
		}

		int result = hash * 31;
		String value = email;
		hash = 0;
		if (value != null) {
			hash = value.hashCode();
		}

		result = (result + hash) * 31;
		value = firstName;
		hash = 0;
		if (value != null) {
			hash = value.hashCode();
		}

		result = (result + hash) * 31;
		value = lastName;
		hash = 0;
		if (value != null) {
			hash = value.hashCode();
		}

		result = (result + hash) * 31;
		value = profileImg;
		if (value != null) {
			profileImgHash = value.hashCode();
		}

		return result + profileImgHash;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserInfo(departments=");
		builder.append(departments);
		builder.append(", email=");
		builder.append(email);
		builder.append(", firstName=");
		builder.append(firstName);
		builder.append(", lastName=");
		builder.append(lastName);
		builder.append(", profileImg=");
		builder.append(profileImg);
		builder.append(')');
		return builder.toString();
	}

	/**
	 * departments may be null here; the strings are checked in order and the first null one
	 * throws.
	 */
	public UserInfo(List<Department> departments, String email, String firstName, String lastName, String profileImg) {
		if (email == null) {
			Intrinsics.checkNotNullParameter(null, "email");
			throw null;
		} else if (firstName == null) {
			Intrinsics.checkNotNullParameter(null, "firstName");
			throw null;
		} else if (lastName == null) {
			Intrinsics.checkNotNullParameter(null, "lastName");
			throw null;
		} else if (profileImg == null) {
			Intrinsics.checkNotNullParameter(null, "profileImg");
			throw null;
		} else {
			this.departments = departments;
			this.email = email;
			this.firstName = firstName;
			this.lastName = lastName;
			this.profileImg = profileImg;
		}
	}
}
