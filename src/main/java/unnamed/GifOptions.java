/*
 * Two Glide memory options for GIF loading, not part of cache keys: decode format, default
 * DecodeFormat.DEFAULT, and disable animation, default false.
 */
package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public final class GifOptions {

    public static final Option<DecodeFormat> DECODE_FORMAT =
                    Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    public static final Option<Boolean> DISABLE_ANIMATION =
                    Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
