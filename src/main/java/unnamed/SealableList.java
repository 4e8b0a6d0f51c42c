/*
 * Random-access list that can be sealed and asked whether it is sealed.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SealableList<E> extends List<E>, RandomAccess {

  public void seal();

  public boolean isSealed();

  public SealableList<E> first(int min);
}
