/*
 * Adapts a stream and an array pool to a header parser's orientation lookup.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class StreamOrientationParser implements ImageOrientationParser {
  public final InputStream stream;
  public final ArrayPool pool;

  public StreamOrientationParser(InputStream stream, ArrayPool pool) {
    this.stream = stream;
    this.pool = pool;
  }

  @Override
  public int getOrientation(ImageHeaderParser parser) throws IOException {
    try {
      return parser.getOrientation(stream, pool);
    } finally {
      // Reset runs even when parsing throws, returning the stream to its mark for later readers.
      // This needs a stream that supports mark and reset.
      stream.reset();
    }
  }
}
