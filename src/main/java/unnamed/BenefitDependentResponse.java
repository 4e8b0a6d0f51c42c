/*
 * Gson reads the dependents reply, a results list giving each dependent's id and first name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's dependents a receipt can be claimed for.
 */
public class BenefitDependentResponse {

    @SerializedName("results")
    public List<DependentItem> results;

    public static class DependentItem {

        @SerializedName("id")
        public int id;

        @SerializedName("first_name")
        public String firstName;
    }
}
