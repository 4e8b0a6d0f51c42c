package unnamed;

import java.io.IOException;

/**
 * Base for sinks that pass close, flush and timeout straight to the delegate.
 */
public abstract class ForwardingSink implements ByteSink {
    public final ByteSink delegate;

    public ForwardingSink(ByteSink byteSink) {
        // A null delegate fails here, not on first use.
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
    public SourceTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
