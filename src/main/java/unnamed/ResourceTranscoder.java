/*
 * Declares converting a Glide resource of one type into another, given options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R>
{
    Resource<R> transcode(final Resource<Z> p0, final Options p1);
}
