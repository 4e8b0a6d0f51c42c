/*
 * Gson model for one page of comments: total count, next and previous links and the result list,
 * with value-based toString, equals and hashCode over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class to parse comments on post, it hold a count a next url and results
 */
public final class CommentsListResponse {

    @SerializedName("count")
    public int count;
    @SerializedName("next")
    public String next;
    /**
     * previous is typed Object, so Gson stores whatever JSON value arrives, such as null or a
     * string, and equality then uses that value's own equals.
     */
    @SerializedName("previous")
    public Object previous;
    @SerializedName("results")
    public List<Comment> results;

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("CommentsResponse(count=");
        sb.append(this.count);
        sb.append(", next=");
        sb.append(this.next);
        sb.append(", previous=");
        sb.append(this.previous);
        sb.append(", results=");
        return StringUtils2.appendTail(sb, this.results, ")");
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the other object must be a
        // CommentsListResponse with the same count and null-safe equal next, previous and results.
        if (this != obj) {
            if (obj instanceof CommentsListResponse) {
                CommentsListResponse commentsResponse = (CommentsListResponse) obj;
                if (this.count == commentsResponse.count && Intrinsics.areEqual(this.next, commentsResponse.next) && Intrinsics.areEqual(this.previous, commentsResponse.previous) && Intrinsics.areEqual(this.results, commentsResponse.results)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold with null fields counted as 0. For example, count=2 with all
        // other fields null gives ((2*31)*31)*31 = 59582.
        int hashCode = Integer.valueOf(this.count).hashCode() * 31;
        String str = this.next;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Object obj = this.previous;
        int hashCode3 = (hashCode2 + (obj != null ? obj.hashCode() : 0)) * 31;
        List<Comment> list = this.results;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode3 + i;
    }
}
