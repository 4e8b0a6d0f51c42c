package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that wraps another {@link OutputStream} and performs buffered writes to
 * improve write performance, so that small writes are aggregated into larger writes.
 */
public final class PooledOutputStream extends OutputStream {
    /**
     * Wrapped stream; close() always closes it, even when the final flush throws.
     */
    public final OutputStream out;

    /**
     * Default buffer size.
     */
    private static final int BUF_SIZE = 65536;

    /**
     * Pool that supplies the buffer and gets it back on close().
     */
    public ArrayPool pool;
    public byte[] buffer;
    /**
     * Number of buffered bytes not yet written; always below buffer.length after any write
     * returns.
     */
    public int count;

    /**
     * Creates a new instance of this class.
     *
     * @param out the outputstream to wrap
     * @param pool the {@link ArrayPool} for producing buffers for writing
     */
    public PooledOutputStream(OutputStream out, ArrayPool pool) {
        super();
        this.out = out;

        this.pool = pool;
        // The pool decides the actual buffer length, so code below uses buffer.length rather than
        // BUF_SIZE.
        this.buffer = pool.get(BUF_SIZE, byte[].class);
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }

        // The buffer goes back to the pool only after the wrapped stream closes; if either step
        // throws, the buffer is not returned.
        if (buffer != null) {
            pool.put(buffer);
            // Clearing the field makes a second close() skip returning the same array to the pool
            // twice.
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }

        // The wrapped stream is flushed even when nothing was buffered.
        out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Writing after close() fails here, because buffer is null by then.
        buffer[count++] = (byte) oneByte;
        if (count == buffer.length && count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Offset is relative to byteOffset. With a 65536-byte buffer, 10 buffered bytes and a
        // 70000-byte write, 65526 bytes fill and flush the buffer, and the remaining 4474 are
        // buffered.
        int offset = 0;
        // Do-while runs at least once, so a zero-length write still goes through one empty copy.
        do {
            int needed = byteCount - offset;
            // Check if we have an empty buffer and the amount of bytes we have to
            // write is greater or equal to the buffer size. We don't buffer if
            // the write is too large, so the buffer is of no avail
            if (count == 0 && needed >= this.buffer.length) {
                // Just write the complete "chunk" to the output stream which
                // does not involve our buffer
                out.write(buffer, (byteOffset + offset), needed);
                // The direct write happens only when the buffer is empty, which keeps earlier
                // buffered bytes ahead of it.
                break;
            }

            // How many bytes are we able to write into the buffer, the free space
            // left or the requested count
            final int availBuf = this.buffer.length - count;
            int fillBuf = (needed < availBuf) ? needed : availBuf;

            // Do the actual copy and raise the counters accordingly
            System.arraycopy(buffer, byteOffset + offset, this.buffer, count, fillBuf);
            count += fillBuf;
            offset += fillBuf;
            // We need to flush the buffer to the output stream
            if (count == this.buffer.length && count > 0) {
                out.write(this.buffer, 0, count);
                count = 0;
            }
        } while (offset < byteCount);
    }
}
