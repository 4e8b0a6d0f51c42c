/*
 * Gson model: next and results map from the JSON keys of the same names, and results holds this
 * page's RedemptionResult items.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's redemptions. next is the URL of the following page; null, or the text
 * "null", means this is the last page.
 */
public final class RedemptionListResponse {
    @SerializedName("next")
    public String next;
    @SerializedName("results")
    public List<RedemptionResult> results;
}
