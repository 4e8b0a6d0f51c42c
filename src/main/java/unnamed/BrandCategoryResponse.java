/*
 * Gson reads one product category, whose pk may be absent and is therefore a nullable Integer. The
 * constructor lets the screen build its own entries, such as the pk -1 prompt.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One product (frame) category a sales receipt can be filed under. The list comes as a bare JSON
 * array. The upload screen also builds one itself as the "select a category" entry, with pk -1.
 */
public final class BrandCategoryResponse {
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public String icon;
    @SerializedName("slug")
    public String slug;
    @SerializedName("pk")
    public Integer pk;

    public BrandCategoryResponse(String name, String description, String icon, String slug, Integer pk) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.slug = slug;
        this.pk = pk;
    }
}
