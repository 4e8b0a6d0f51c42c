/*
 * Gson model of one branch with its name and slug and a list of departments, each holding a name,
 * an Integer pk and a slug; departments is null when the JSON omits it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchListResponse {

    @SerializedName("name")
    public String name;

    @SerializedName("slug")
    public String slug;

    @SerializedName("departments")
    public List<Department> departments = null;

    public class Department {

        @SerializedName("name")
        public String name;

        @SerializedName("pk")
        public Integer pk;

        @SerializedName("slug")
        public String slug;
    }
}
