/*
 * Gson model whose fields map from the JSON keys named in their SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One reward in a rewards list page (RewardsListResponse). quantity is the stock left, or null
 * when the stock is not limited.
 */
public final class Reward2 {
    @SerializedName("pk")
    public int pk;
    @SerializedName("name")
    public String name;
    /**
     * HTML text.
     */
    @SerializedName("description")
    public String rewardDescription;
    @SerializedName("display_img_url")
    public String displayImageUrl;
    @SerializedName("points")
    public Integer points;
    /**
     * This field is a primitive, so a missing key leaves it false. isFeatured, points and quantity
     * stay null when their keys are absent.
     */
    @SerializedName("redeemable")
    public boolean redeemable;
    @SerializedName("is_featured")
    public Boolean isFeatured;
    @SerializedName("quantity")
    public Integer quantity;
}
