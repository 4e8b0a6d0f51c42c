/*
 * Function that reads one boolean flag from a FeedResponse for LiveData mapping, chosen by kind: 0
 * canDelete, 1 canEdit, 2 hasClapped, 3 isAdmin, 4 priority. Each named constant fixes one kind,
 * and the mapper holds no other state. A kind outside 0 to 4 throws a NullPointerException.
 */
package unnamed;

public final class PostFlagMapper<I, O> implements Function {
    public static final PostFlagMapper CAN_DELETE = new PostFlagMapper(0);
    public static final PostFlagMapper CAN_EDIT = new PostFlagMapper(1);
    public static final PostFlagMapper HAS_CLAPPED = new PostFlagMapper(2);
    public static final PostFlagMapper IS_ADMIN = new PostFlagMapper(3);
    public static final PostFlagMapper PRIORITY = new PostFlagMapper(4);
    public final int kind;

    public PostFlagMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            return ((FeedResponse) it).canDelete;
        }
        if (kind == 1) {
            return ((FeedResponse) it).canEdit;
        }
        if (kind == 2) {
            return ((FeedResponse) it).hasClapped;
        }
        if (kind == 3) {
            return ((FeedResponse) it).isAdmin;
        }
        if (kind == 4) {
            return ((FeedResponse) it).priority;
        }
        throw null;
    }
}
