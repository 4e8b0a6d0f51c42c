package unnamed;

import java.io.IOException;

/**
 * Source that opens a ByteSink; open may fail with IOException.
 */
public interface StreamSource {
    ByteSink open() throws IOException;

    void release();
}
