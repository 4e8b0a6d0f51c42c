package unnamed;

import okio.Sink;

import java.io.IOException;

/**
 * Source that opens a Sink; open may fail with IOException.
 */
public interface StreamSource {
    Sink open() throws IOException;

    void release();
}
