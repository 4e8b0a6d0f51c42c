/*
 * Base for okio sinks that wrap another sink. close, flush and timeout pass straight through to
 * the delegate, and write is left to subclasses. A null delegate is rejected with
 * IllegalArgumentException, so delegate is never null afterwards.
 */
package unnamed;

import okio.Sink;
import okio.Timeout;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink byteSink) {
        if (byteSink != null) {
            this.delegate = byteSink;
            return;
        }
        throw new IllegalArgumentException("delegate == null");
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // A subclass named Gzip wrapping sink S prints as "Gzip(S)".
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
