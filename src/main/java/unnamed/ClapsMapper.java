/*
 * Maps a CommentEntity to its clapsResponse, for use with LiveData Transformations.map.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClapsMapper<I, O> implements Function1 {
    public static final ClapsMapper INSTANCE = new ClapsMapper();

    @Override
    public Object invoke(Object o) {
        return ((CommentEntity) o).clapsResponse;
    }

}
