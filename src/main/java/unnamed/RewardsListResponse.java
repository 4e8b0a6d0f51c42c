/*
 * Gson model of a paged rewards response with a count, next and previous strings, and a result
 * list. equals, hashCode and toString each cover all four fields, and null references compare
 * equal and hash as 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RewardsListResponse {
    @SerializedName("count")
    public int count;
    @SerializedName("next")
    public String next;
    @SerializedName("previous")
    public String previous;
    /**
     * alternate lets Gson fill results from either a "results" or a "rewards" key in the JSON.
     */
    @SerializedName(value = "results", alternate = {"rewards"})
    public List<Reward2> results;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RewardsListResponse) {
                RewardsListResponse response = (RewardsListResponse)other;
                // areEqual is null-safe, so two responses whose next fields are both null still
                // match on that field.
                if (this.count == response.count && Intrinsics.areEqual(this.next, response.next) && Intrinsics.areEqual(this.previous, response.previous) && Intrinsics.areEqual(this.results, response.results)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((count * 31 + h(next)) * 31 + h(previous)) * 31 + h(results),
        // with a null field counting as 0. For example, count 2 with all other fields null gives
        // 62, then 1922, then 59582.
        int countValue = this.count;
        int result = countValue * 31;
        String text = this.next;
        int resultsHash = 0;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        text = this.previous;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        List list = this.results;
        if (list != null) {
            resultsHash = list.hashCode();
        }

        result += resultsHash;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("RewardsModel(");
        s.append("count=").append(this.count).append(", ");
        s.append("next=").append(this.next).append(", ");
        s.append("previous=").append(this.previous).append(", ");
        s.append("results=");
        return StringUtils2.appendTail(s, this.results, ")");
    }
}
