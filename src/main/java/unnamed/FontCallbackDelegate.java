/*
 * Wraps another FontCallback. A retrieved font is first applied to the given TextPaint through the
 * FontAppearance and then passed on; a failure reason is forwarded unchanged.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackDelegate extends FontCallback {
  public final FontAppearance typefaceCache;
  public final TextPaint paint;
  public final FontCallback delegate;

  public FontCallbackDelegate(FontAppearance typefaceCache, TextPaint paint,
                       FontCallback delegate) {
    this.typefaceCache = typefaceCache;
    this.paint = paint;
    this.delegate = delegate;
  }

  @Override public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    // Because the font is applied before forwarding, the delegate already sees the paint using the
    // new typeface.
    typefaceCache.applyTypeface(paint, typeface);
    delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
  }

  @Override public void onFontRetrievalFailed(int reason) {
    delegate.onFontRetrievalFailed(reason);
  }
}
