/*
 * Gson-mapped user record for the created_on and user_info JSON keys. It has only the implicit
 * no-argument constructor, so both fields start null until they are set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class User {
    @SerializedName("created_on")
    public String createdOn;
    @SerializedName("user_info")
    public UserInfo userInfo;

    /**
     * Combines the two fields as createdOn hash * 31 + userInfo hash, with null counting as 0. Two
     * nulls give 0, which agrees with equals, since equals treats two nulls as equal.
     */
    @Override
    public int hashCode() {
        String createdOn = this.createdOn;
        int result = (createdOn != null ? createdOn.hashCode() : 0) * 31;
        UserInfo userInfo = this.userInfo;
        return result + (userInfo != null ? userInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "User(createdOn=" + this.createdOn + ", userInfo=" + this.userInfo + ")";
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof User) {
                User other = (User)o;
                if(Intrinsics.areEqual(this.createdOn, other.createdOn) && Intrinsics.areEqual(this.userInfo, other.userInfo)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
