/*
 * JSON response model for liking a comment, filled by Gson using the serialized names. Equality,
 * hashing and text output are value-based over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LikeOnCommentResponse {
    @SerializedName("count")
    public int count;
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("message")
    public String message;
    @SerializedName("user_info")
    public UserInfo user_info;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LikeOnCommentResponse) {
                LikeOnCommentResponse likeOnCommentResponse = (LikeOnCommentResponse) other;
                // Message and user info are compared with null-safe equality, so two null messages
                // count as equal.
                if (this.count == likeOnCommentResponse.count && this.liked == likeOnCommentResponse.liked && Intrinsics.areEqual(this.message, likeOnCommentResponse.message) && Intrinsics.areEqual(this.user_info, likeOnCommentResponse.user_info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a 31 multiplier, where liked adds 1 when true and 0 when false.
        // For example, count 2, liked true, and null message and user info give ((2*31+1)*31)*31 =
        // 60543.
        int i = this.count * 31;
        boolean isLiked = this.liked;
        int likedHash = 1;
        if (!isLiked) {
            likedHash = isLiked ? 1 : 0;
        }
        int result = (i + likedHash) * 31;
        String str = this.message;
        int userHash = 0;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        UserInfo userInfo = this.user_info;
        if (userInfo != null) {
            userHash = userInfo.hashCode();
        }
        return hashCode + userHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("LikeOnCommentResponse(count=");
        builder.append(this.count);
        builder.append(", liked=");
        builder.append(this.liked);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", user_info=");
        builder.append(this.user_info);
        builder.append(")");
        return builder.toString();
    }
}
