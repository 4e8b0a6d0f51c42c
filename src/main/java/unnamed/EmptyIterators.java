/*
 * Holds shared singleton empty iterator and iterable instances for reuse.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
  public static final Iterator<Object> emptyIterator = new EmptyIterator();

  public static final Iterable<Object> emptyIterable = new EmptyIterable();

}
