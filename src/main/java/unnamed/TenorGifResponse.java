/*
 * GSON model of a GIF search page, holding the results and a next value, with equals, hashCode and
 * toString all based on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TenorGifResponse {
    @SerializedName("next")
    public String next;

    @SerializedName("results")
    public List<GifResult> results;

    @Override
    public String toString() {
        return "TenorGifResponse(next=" + this.next + ", results=" + this.results + ")";
    }

    @Override
    public int hashCode() {
        String next = this.next;
        // Uses the 31-multiplier scheme with 0 for a null field; for example, both fields null
        // gives 0.
        int hashCode = (next != null ? next.hashCode() : 0) * 31;
        List<GifResult> results = this.results;
        return hashCode + (results != null ? results.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TenorGifResponse)) {
            return false;
        }
        TenorGifResponse tenorGifResponse = (TenorGifResponse) other;
        // Intrinsics.areEqual treats two nulls as equal, so two responses whose fields are both
        // null compare equal.
        return Intrinsics.areEqual(this.next, tenorGifResponse.next) && Intrinsics.areEqual(this.results, tenorGifResponse.results);
    }
}
