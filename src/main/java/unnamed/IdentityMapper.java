/*
 * Returns the given post unchanged, after a cast that fails for input that is not a FeedPost.
 */
package unnamed;

public final class IdentityMapper<I,O> implements jg {
    public final static IdentityMapper identityMapper = new IdentityMapper();

    @Override
    public Object f(Object o) {
        return (FeedPost) o;
    }
}
