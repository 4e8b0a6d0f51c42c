/*
 * Wraps a replaceable InputStream and forwards each call to it. The read and skip methods catch
 * IOException, store it in pendingException and return -1 or 0, so a caller tells a failure from
 * end of stream by checking that field. release clears both fields and puts the wrapper back into
 * the shared static pool, locking on the pool while offering it.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An input stream that acts as a wrapper around another input stream that allows the underlying stream to be swapped
 * out.
 */
public class PooledInputStream extends InputStream {

  public static final Queue<PooledInputStream> pool = Util.createQueue(0);

  /**
   * Must be assigned before any forwarding call, since each of those methods dereferences it.
   */
  public InputStream stream;
  public IOException pendingException;

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public void mark(int readlimit) {
    stream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read(byte[] buffer) {
    try {
      return stream.read(buffer);
    } catch (IOException e) {
      pendingException = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) {
    try {
      return stream.skip(byteCount);
    } catch (IOException e) {
      pendingException = e;
      return 0;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    try {
      return stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      pendingException = e;
      return -1;
    }
  }

  @Override
  public int read() {
    try {
      return stream.read();
    } catch (IOException e) {
      pendingException = e;
      return -1;
    }
  }

  /**
   * Release the internal state and place this stream back into the pool.
   */
  public void release() {
    // After clearing, a pooled instance keeps no reference to its last source or its last failure.
    pendingException = null;
    stream = null;
    synchronized (pool) {
      pool.offer(this);
    }
  }
}
