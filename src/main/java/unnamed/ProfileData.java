/*
 * A Gson model for a profile entry with its list of users, where each user carries contact details
 * and an appreciation ratio object. JSON keys map to fields through SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {

    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("pk")
    public Integer pk;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a map
     * or a list.
     */
    @SerializedName("disabled_icon")
    public Object disabledIcon;
    @SerializedName("description")
    public String description;
    @SerializedName("users")
    public List<UserInfo> users = null;

    /**
     * Both counts are kept as the strings received, not parsed into numbers.
     */
    public class AppreciationRatio {

        @SerializedName("received")
        public String received;
        @SerializedName("given")
        public String given;

    }

    public class UserInfo {

        @SerializedName("appreciation_ratio")
        public AppreciationRatio appreciateRatio;
        @SerializedName("email")
        public String email;
        @SerializedName("profile_pic_url")
        public String profilePicUrl;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("employee_id")
        public String employeeId;
        @SerializedName("pk")
        public Integer pk;
    }
}
