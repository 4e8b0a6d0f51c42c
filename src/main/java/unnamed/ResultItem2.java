/*
 * Gson-mapped pair of strings read from the JSON keys code and title.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ResultItem2 {
    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
}
