/*
 * A Gson-mapped body with a single field. results stays null when the JSON has no results key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Users matching a typed search, from /profiles/api/users_light. Each row is the same users_light
 * row that UsersListResponse carries, so its class is reused.
 */
public class UserSearchResponse {

    @SerializedName("results")
    public List<UsersListResponse.UserSummary> results;
}
