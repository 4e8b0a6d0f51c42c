/*
 * Value key built from up to three Class objects, with equals and hashCode for use as a hash-map
 * key.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
  public Class<?> firstClass;
  public Class<?> secondClass;
  public Class<?> thirdClass;

  public MultiClassKey() {
  }

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    firstClass = first;
    secondClass = second;
    thirdClass = third;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if ((object == null) || (MultiClassKey.class != object.getClass())) {
      return false;
    }
    MultiClassKey key = (MultiClassKey) object;

    // The first and second classes are compared directly and must be non-null. Only the third may
    // be null, and bothNullOrEqual treats two nulls as equal.
    if (!firstClass.equals(key.firstClass)) {
      return false;
    }
    if (!secondClass.equals(key.secondClass)) {
      return false;
    }
    if (!Util.bothNullOrEqual(thirdClass, key.thirdClass)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the hashes with multiplier 31; a null third class adds 0, in line with equals
    // treating two null thirds as equal.
    int hash = firstClass.hashCode();
    hash = hash * 31 + secondClass.hashCode();
    hash = hash * 31 + (thirdClass != null ? thirdClass.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return "MultiClassKey{first=" + firstClass + ", second=" + secondClass + '}';
  }
}
