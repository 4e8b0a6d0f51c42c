/*
 * Stores up to ten ints by index and records each set slot as a bit in flags, so an unset slot can
 * be told apart from a stored zero.
 */
package unnamed;

public final class IndexedIntTable {
  public final int[] values = new int[10];
  public int flags;

  public IndexedIntTable set(int index, int value) {
    // An index outside 0..9 is ignored, leaving both flags and values unchanged.
    boolean valid = index >= 0 && index < values.length;
    if (valid) {
      flags |= (1 << index);
      values[index] = value;
    }
    return this;
  }

  public int resolveSeventh() {
    if ((flags & (1 << 7)) != 0) {
      return values[7];
    }
    // Reached only when slot 7 was never set.
    return 0xFFFF;
  }
}
