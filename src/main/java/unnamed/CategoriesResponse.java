/*
 * Gson fills these public fields from the recognition categories reply by their serialized keys,
 * and CategoryItem holds one category's texts, icon addresses and slug. A key missing from the
 * reply leaves its field at the Java default: 0 for count, and null for results and the strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The recognition categories from /profiles/api/recognitions/. count sets the number of grid
 * columns, so it must match the size of results.
 */
public final class CategoriesResponse {
    @SerializedName("count")
    public int count;
    @SerializedName("results")
    public List<CategoryItem> results;

    /**
     * One recognition category. icon is shown for the selected category, disabledIcon for the
     * others; slug selects the category's heroes.
     */
    public static final class CategoryItem {
        @SerializedName("name")
        public String name;
        @SerializedName("slug")
        public String slug;
        @SerializedName("description")
        public String description;
        @SerializedName("icon")
        public String icon;
        @SerializedName("disabled_icon")
        public String disabledIcon;
    }
}
