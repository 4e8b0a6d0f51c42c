package unnamed;

import java.util.List;

public class BranchListResponse {

    @sh2("name")
    public String name;

    @sh2("slug")
    public String slug;

    @sh2("departments")
    public List<Department> departments = null;

    public class Department {

        @sh2("name")
        public String name;

        @sh2("pk")
        public Integer pk;

        @sh2("slug")
        public String slug;
    }
}
