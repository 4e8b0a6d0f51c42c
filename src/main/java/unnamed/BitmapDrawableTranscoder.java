/*
 * A Glide transcoder that turns a decoded Bitmap resource into a BitmapDrawable resource tied to
 * the given Resources.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An {@link ResourceTranscoder}
 * that converts {@link android.graphics.Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // Fails at once with this message when resources is null, so transcode never sees a null
    // Resources.
    Preconditions.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
      Options options) {
    // The options are ignored; the result wraps the same bitmap resource lazily.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
