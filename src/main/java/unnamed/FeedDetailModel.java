/*
 * Immutable pair of a feed detail response and its comments list response, with value equality.
 * Two models are equal when both parts are equal, and a null part matches only null. hashCode and
 * toString use the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FeedDetailModel {

    public final FeedDetailResponse detailResponse;

    public final CommentsListResponse commentsResponse;

    public FeedDetailModel(FeedDetailResponse detailResponse, CommentsListResponse commentsResponse) {
        this.detailResponse = detailResponse;
        this.commentsResponse = commentsResponse;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FeedDetailModel) {
                FeedDetailModel that = (FeedDetailModel) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value.
                if (Intrinsics.areEqual(this.detailResponse, that.detailResponse) && Intrinsics.areEqual(this.commentsResponse, that.commentsResponse)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        FeedDetailResponse detail = this.detailResponse;
        int commentsHash = 0;
        int result;
        if (detail != null) {
            result = detail.hashCode();
        } else {
            result = 0;
        }

        // The hash is 31 times the detail hash plus the comments hash, with a null part counting
        // as 0; for example, detail hash 2 and null comments give 62.
        result *= 31;
        CommentsListResponse comments = this.commentsResponse;
        if (comments != null) {
            commentsHash = comments.hashCode();
        }

        return result + commentsHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FeedDetailModel(detailResponse=");
        builder.append(this.detailResponse);
        builder.append(", commentsResponse=");
        builder.append(this.commentsResponse);
        builder.append(")");
        return builder.toString();
    }
}
