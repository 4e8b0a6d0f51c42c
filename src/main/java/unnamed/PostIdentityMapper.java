/*
 * Function that returns its FeedResponse input unchanged and fails with a ClassCastException on
 * any other non-null type.
 */
package unnamed;

public final class PostIdentityMapper<I, O> implements Function {

    public static final PostIdentityMapper INSTANCE = new PostIdentityMapper();

    @Override
    public Object apply(Object it) {
        return (FeedResponse) it;
    }
}
