/*
 * Passes reads through from an underlying source while copying each chunk into a cache sink. The
 * closed flag makes the cache outcome happen once: either the sink is closed at end of stream, or
 * errorHandler.release runs after a read failure or an unfinished close.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ErrorTrackingSource implements ReadableSource {
    public final ByteBufferSource source;
    public final StreamSource errorHandler;
    public final CacheSink sink;
    public boolean closed;

    public ErrorTrackingSource(ResponseSource source, ByteBufferSource source2, StreamSource errorHandler, CacheSink sink) {

        this.source = source2;
        this.errorHandler = errorHandler;
        this.sink = sink;
    }

    @Override
    public void close() throws IOException {
        // Closing early first tries to drain the rest within 100 ms, and errorHandler is released
        // only if that drain does not succeed.
        if (!closed && !IoUtils.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.closed = true;
            this.errorHandler.release();
        }
        this.source.close();
    }

    @Override
    public long read(ReadBuffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.source.read(sink, byteCount);
        } catch (IOException e) {
            if (!this.closed) {
                this.closed = true;
                this.errorHandler.release();
            }
            throw e;
        }
        if (read != -1) {
            // The new bytes are the last read bytes of sink; a size of 300 after reading 100 bytes
            // copies from offset 200.
            sink.copyTo(this.sink.buffer(), sink.size - ((long) read), (long) read);
            this.sink.emitCompleteSegments();
        } else if (!this.closed) {
            this.closed = true;
            this.sink.close();
        }
        return read;
    }

    @Override
    public SourceTimeout timeout() {
        return this.source.timeout();
    }
}
