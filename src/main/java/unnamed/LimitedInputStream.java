package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that limits reads and skips to the read limit given to {@link #mark(int)}
 * until the next {@link #reset()}.
 */
public class LimitedInputStream extends FilterInputStream {

  /**
   * Integer.MIN_VALUE means no limit. mark sets a limit and reset clears it.
   */
  public int remaining = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  /**
   * Returns -1 when the limit is used up, otherwise the smaller of the request and what remains.
   * For example, mark(10) then reading 4 bytes leaves 6, so a request for 8 becomes 6.
   */
  public final long clampToLimit(long wantedSkipOrRead) {
    if (remaining == 0) {
      // Return EOF (-1) - this matches behavior of a regular stream
      return -1;
    } else if (remaining != Integer.MIN_VALUE && wantedSkipOrRead > remaining) {
      // Return fewer bytes than requested
      return remaining;
    } else {
      return wantedSkipOrRead;
    }
  }

  public final void consumeLimit(long readOrSkip) {
    // An EOF result of -1 is not subtracted from the limit.
    if (remaining != Integer.MIN_VALUE && readOrSkip != -1) {
      remaining -= readOrSkip;
    }
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    remaining = readlimit;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // No limit applies after a reset.
    remaining = Integer.MIN_VALUE;
  }

  @Override
  public int available() throws IOException {
    if (remaining != Integer.MIN_VALUE) {
      // The reported count never exceeds the bytes left under the limit.
      return Math.min(remaining, super.available());
    } else {
      return super.available();
    }
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    } else {
      int result = super.read();
      consumeLimit(1);
      return result;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int requestedLength = (int) clampToLimit(len);
    if (requestedLength == -1) {
      // EOF
      return -1;
    } else {
      int read = super.read(b, off, requestedLength);
      consumeLimit(read);
      return read;
    }
  }

  @Override
  public long skip(long bytes) throws IOException {
    long requestedLength = clampToLimit(bytes);
    if (requestedLength == -1) {
      // skip reports 0 rather than -1 when the limit is reached, as the skip contract requires.
      return 0;
    } else {
      long skipped = super.skip(requestedLength);
      consumeLimit(skipped);
      return skipped;
    }
  }
}
