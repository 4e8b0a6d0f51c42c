/*
 * Gson target for the category browse reply; only the results array is mapped, and Gson ignores
 * any other field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reward categories, each with its rewards, from /rewards/api/browse_reward_categories/.
 * NewRewardsFragment casts results to ArrayList, which is the List type Gson creates.
 */
public final class NormalRewardsResponse {
    @SerializedName("results")
    public List<RewardResults> results;
}
