/*
 * Gson maps a clap reply's JSON onto these public fields by their serialized names. A key missing
 * from the JSON leaves its field at its Java default: 0, false or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a clap on a post: the post's new clap count, whether the user's clap now stands, and
 * the user who clapped.
 */
public final class AppreciationResponse {
    @SerializedName("appreciation_count")
    public int appreciationCount;
    @SerializedName("has_appreciated")
    public boolean hasAppreciated;
    @SerializedName("user_info")
    public UserInfo userInfo;
}
