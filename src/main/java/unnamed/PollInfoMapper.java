/*
 * Maps a post to a pair of its post_type and pollInfo, used as poll data.
 */
package unnamed;

public final class PollInfoMapper<I,O> implements jg {
    public final static PollInfoMapper pollInfoMapper = new PollInfoMapper();

    @Override
    public Object f(Object o) {
        FeedPost it = (FeedPost) o;
        return new dp3<>(it.post_type, it.pollInfo);
    }

}
