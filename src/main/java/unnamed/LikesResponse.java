/*
 * Gson model for a likes response. The liked_by array maps to a list of users, each with a
 * department, first name, last name and profile picture URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikesResponse {

    @SerializedName("liked_by")
    public List<LikedUser> likedBy = null;

    public class LikedUser {

        @SerializedName("department_name")
        public String departmentName;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("profile_pic_url")
        public String profilePicUrl;

    }
}
