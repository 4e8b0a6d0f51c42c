/*
 * Gson fills results from the companies reply; each Company carries a numeric key, a display name
 * and the slug.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Companies under a parent organisation, offered in the sign-up company picker.
 */
public class CompanyListResponse {

    @SerializedName("results")
    public List<Company> results;

    public static class Company {

        /**
         * pk stays 0 when the reply omits it.
         */
        @SerializedName("pk")
        public int pk;

        @SerializedName("name")
        public String name;

        /**
         * Sent as the organization when the user registers.
         */
        @SerializedName("slug")
        public String slug;
    }
}
