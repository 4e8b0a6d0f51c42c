package unnamed;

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
    // Rejects a null Resources here so that transcode can use the field without checking it.
    Preconditions.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
  }

  @Override
  public Resource2<BitmapDrawable> transcode(Resource2<Bitmap> toTranscode,
      EncodeOptions options) {
    // The options argument is not read; the result depends only on the input and these resources.
    return BitmapDrawableResources.obtain(resources, toTranscode);
  }
}
