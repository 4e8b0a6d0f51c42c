/*
 * Gson-mapped item with a title and a color code; toString prints both, each wrapped in single
 * quotes.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @Override
    public String toString() {
        return "DataItem{" +
                "title = '" + title + '\'' +
                ",color_code = '" + colorCode + '\'' +
                "}";
    }

    @SerializedName("title")
    public String title;

    @SerializedName("color_code")
    public ColorCode colorCode;
}
