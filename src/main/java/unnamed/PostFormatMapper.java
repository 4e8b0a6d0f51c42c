/*
 * Function that formats a FeedResponse through its PostDetailViewModel target. Kind 0 passes
 * created_on to formatCreatedOn, kind 1 passes description to findGifUrl, and any other kind
 * throws. The target must be a PostDetailViewModel, or the cast fails.
 */
package unnamed;

public final class PostFormatMapper implements Function {
    public final int kind;
    public final Object target;

    public PostFormatMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object it) {
        int i = this.kind;
        if (i == 0) {
            return ((PostDetailViewModel) this.target).formatCreatedOn(((FeedResponse) it).created_on);
        }
        if (i == 1) {
            return ((PostDetailViewModel) this.target).findGifUrl(((FeedResponse) it).description);
        }
        throw null;
    }
}
