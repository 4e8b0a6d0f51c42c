package unnamed;

import java.util.List;

/**
 * Profile entry mapped from JSON keys; users starts null until filled.
 */
public class ProfileData {

    @JsonKey("name")
    public String name;
    @JsonKey("icon")
    public String icon;
    @JsonKey("pk")
    public Integer pk;
    @JsonKey("disabled_icon")
    public Object disabledIcon;
    @JsonKey("description")
    public String description;
    @JsonKey("users")
    public List<UserInfo> users = null;

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing ProfileData.
     */
    public class AppreciationRatio {

        @JsonKey("received")
        public String received;
        @JsonKey("given")
        public String given;

    }

    /**
     * Also an inner class; appreciateRatio maps the appreciation_ratio key.
     */
    public class UserInfo {

        @JsonKey("appreciation_ratio")
        public AppreciationRatio appreciateRatio;
        @JsonKey("email")
        public String email;
        @JsonKey("profile_pic_url")
        public String profilePicUrl;
        @JsonKey("first_name")
        public String firstName;
        @JsonKey("last_name")
        public String lastName;
        @JsonKey("employee_id")
        public String employeeId;
        @JsonKey("pk")
        public Integer pk;
    }
}
