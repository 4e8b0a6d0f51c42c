/*
 * Maps any post to the current allow-user-post-feed flag from the shared database, using nothing
 * from the post beyond the cast.
 */
package unnamed;

public final class FeedPermissionMapper implements jg {
    public final SharedDatabase sharedDatabase;

    public FeedPermissionMapper(SharedDatabase sharedDatabase) {
        this.sharedDatabase = sharedDatabase;
    }

    @Override
    public Object f(Object o) {
        FeedPost it = (FeedPost) o;
        return sharedDatabase.isAllowUserPostFeed();
    }
}
