package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads a value from an image through a header parser.
 */
public interface ImageOrientationParser {

    /**
     * Returns the orientation read with the given parser.
     */
    int getOrientation(ImageHeaderParser headerParser) throws IOException;
}
