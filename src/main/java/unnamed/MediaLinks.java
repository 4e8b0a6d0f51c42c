/*
 * Gson model with four string fields read from the single-letter JSON keys m, q, w and y.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MediaLinks {

    @SerializedName("m")
    public String message;

    @SerializedName("q")
    public String quality;

    @SerializedName("w")
    public String width;

    @SerializedName("y")
    public String height;

}
