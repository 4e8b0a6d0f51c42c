/*
 * Gson fills these fields from one page of the clapped users reply; results holds the users on
 * that page.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the users who clapped for a post. next is the URL of the following page, or null.
 */
public final class ClappedUsersResponse {
    @SerializedName("next")
    public String next;
    @SerializedName("results")
    public List<AppreciatedBy> results;
}
