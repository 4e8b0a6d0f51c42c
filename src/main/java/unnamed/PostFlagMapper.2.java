package unnamed;

/**
 * kind 0 reads canDelete and kind 1 reads canEdit. Any other kind throws via throw null.
 */
public final class PostFlagMapper<I,O> implements jg {

    public final int kind;

    public PostFlagMapper(int i) {
        this.kind = i;
    }

    public final static PostFlagMapper deleteFlagMapper = new PostFlagMapper(0);
    public final static PostFlagMapper editFlagMapper = new PostFlagMapper(1);

    @Override
    public final Object f(Object o) {
        FeedPost it = (FeedPost) o;
        switch (this.kind) {
            case 0:
                return it.canDelete;
            case 1:
                return it.canEdit;
            default:
                throw null;
        }
    }

}
