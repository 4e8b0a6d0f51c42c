package unnamed;

public final class ClapsMapper<I, O> implements Function {
    public static final ClapsMapper INSTANCE = new ClapsMapper();

    @Override
    public Object apply(Object o) {
        // Returns null when clapsResponse is null.
        return ((CommentEntity) o).clapsResponse;
    }

}
