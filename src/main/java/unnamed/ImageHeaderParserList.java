/*
 * Holds a mutable, initially empty list of Glide image header parsers for callers to fill.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserList {

    public final List<ImageHeaderParser> parsers = new ArrayList<>();
}
