/*
 * Gson fills departments from the reply. The nested Department, separate from the parcelable
 * top-level one, carries only a display name and the registration slug.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One organisation with the departments a new user can join.
 */
public class DeptByOrgResponse {

    @SerializedName("departments")
    public List<Department> departments;

    public static class Department {

        @SerializedName("name")
        public String name;

        /**
         * Sent as the department when the user registers.
         */
        @SerializedName("slug")
        public String slug;
    }
}
