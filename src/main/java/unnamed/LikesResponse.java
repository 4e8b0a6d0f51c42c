package unnamed;

import java.util.List;

/**
 * Response body listing the users who liked an item.
 */
public class LikesResponse {

    @JsonName("liked_by")
    public List<LikedUser> likedBy = null;

    /**
     * One liking user; any field may be null if missing from the JSON.
     */
    public class LikedUser {

        @JsonName("department_name")
        public String departmentName;
        @JsonName("first_name")
        public String firstName;
        @JsonName("last_name")
        public String lastName;
        @JsonName("profile_pic_url")
        public String profilePicUrl;

    }
}
