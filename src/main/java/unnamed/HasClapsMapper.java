/*
 * Maps a CommentEntity to true when clapsResponse is null or has elements, and to false only when
 * it is empty.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Collection;

public final class HasClapsMapper<I, O> implements Function1 {
    public static final HasClapsMapper INSTANCE = new HasClapsMapper();

    @Override
    public Object invoke(Object o) {
        Collection claps = ((CommentEntity) o).clapsResponse;
        return claps != null ? claps.isEmpty() ^ true : true;
    }

}
