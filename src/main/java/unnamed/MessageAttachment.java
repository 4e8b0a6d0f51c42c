/*
 * A Gson model for a message attachment. Each field is filled from the JSON key named in its
 * SerializedName, and data holds rows of strings; it stays null when that key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageAttachment {

    @SerializedName("footer")
    public String footer;
    @SerializedName("color")
    public String color;
    @SerializedName("yDelta")
    public Integer yDelta;
    @SerializedName("xDelta")
    public Integer xDelta;
    @SerializedName("name")
    public String name;
    @SerializedName("data")
    public List<List<String>> data = null;
}
