/*
 * Function that pulls a count out of a FeedResponse for LiveData mapping. CLAP_COUNT (kind 0)
 * returns clapCount unchanged, and COMMENT_COUNT (kind 1) returns commentsCount with null turned
 * into 0. Any other kind throws.
 */
package unnamed;

public final class PostCountMapper<I, O> implements Function {
    public static final PostCountMapper CLAP_COUNT = new PostCountMapper(0);
    public static final PostCountMapper COMMENT_COUNT = new PostCountMapper(1);
    public final int kind;

    public PostCountMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Integer commentsCount = ((FeedResponse) it).commentsCount;
                return Integer.valueOf(commentsCount != null ? commentsCount.intValue() : 0);
            }
            throw null;
        }
        return ((FeedResponse) it).clapCount;
    }
}
