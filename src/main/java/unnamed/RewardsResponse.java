/*
 * Holds the deals list that Gson reads from a response's "results" array.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The special deals from /rewards/api/specialdeals/.
 */
public final class RewardsResponse {
    @SerializedName("results")
    public List<SpecialDealsResult> results;
}
