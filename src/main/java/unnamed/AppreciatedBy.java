/*
 * Wraps one non-null UserInfo, read by Gson from the JSON key user_info, and makes it Parcelable
 * so it can pass between Android components. The parcel form is only the UserInfo's own parcel
 * data: writeToParcel writes it and the nested creator reads it back. equals, hashCode and
 * toString all delegate to that single field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model holding the user who clapped.
 */
public final class AppreciatedBy implements Parcelable {

    @SerializedName("user_info")
    public final UserInfo clappedByUserInfo;

    /**
     * A null argument makes Kotlin's checkNotNullParameter throw a NullPointerException naming
     * clappedByUserInfo, so the field is non-null once the object is built.
     */
    public AppreciatedBy(UserInfo clappedByUserInfo) {
        if (clappedByUserInfo == null) {
            Intrinsics.checkNotNullParameter(null, "clappedByUserInfo");
            throw null;
        }
        this.clappedByUserInfo = clappedByUserInfo;
    }

    public static final Parcelable.Creator CREATOR = new AppreciatedByCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        // Writes nothing of its own, so the creator must read exactly one UserInfo through
        // UserInfo.CREATOR to stay in step with this data.
        this.clappedByUserInfo.writeToParcel(parcel, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class AppreciatedByCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            return new AppreciatedBy((UserInfo) UserInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Object[] newArray(int i) {
            return new AppreciatedBy[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppreciatedBy) {
                AppreciatedBy appreciatedBy = (AppreciatedBy) obj;
                // This is a null-safe comparison of the wrapped users, so two wrappers holding
                // equal UserInfo objects are equal.
                return Intrinsics.areEqual(this.clappedByUserInfo, appreciatedBy.clappedByUserInfo);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        UserInfo userInfo = this.clappedByUserInfo;
        return userInfo != null ? userInfo.hashCode() : 0;
    }

    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("AppreciatedBy(clappedByUserInfo=");
        sb.append(this.clappedByUserInfo);
        sb.append(")");
        return sb.toString();
    }
}
