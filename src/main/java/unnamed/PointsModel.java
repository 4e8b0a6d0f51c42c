/*
 * Gson fills one summary category from JSON; points is a primitive int, so a missing points key
 * leaves it 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One point category of the points summary: its name, slug and the points earned in it.
 */
public class PointsModel {
    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
    @SerializedName("points")
    public int points;
}
