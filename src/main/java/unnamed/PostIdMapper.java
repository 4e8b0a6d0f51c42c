/*
 * Maps a post to its id, failing on input that is not a FeedPost.
 */
package unnamed;

public final class PostIdMapper<I,O> implements jg {
    public final static PostIdMapper idMapper = new PostIdMapper();

    @Override
    public Object f(Object o) {
        return ((FeedPost) o).id;
    }
}
