package unnamed;

/** Simple {@link ByteArrayCopier} that uses standard JDK APIs to copy a range of the given bytes. */
public final class ByteRangeCopier implements ByteArrayCopier {

  /** Does nothing. */
  public ByteRangeCopier(ByteAllocator allocator) {}

  /**
   * Returns a new array of exactly length bytes. arraycopy throws when the range exceeds input.
   */
  @Override
  public final byte[] copyRange(byte[] input, int offset, int length) {
    byte[] output = new byte[length];
    System.arraycopy(input, offset, output, 0, length);
    return output;
  }
}
