/*
 * A text span that applies a given Typeface to paint for both drawing and measuring. When the old
 * typeface has bold or italic and the new one lacks it, the style is faked instead.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
  public final Typeface typeface;

  public CustomTypefaceSpan(String family, Typeface type) {
    super(family);
    typeface = type;
  }

  public static void applyTypeface(Paint ds, Typeface newType) {
    int oldStyle;
    Typeface old = ds.getTypeface();
    if (old == null) {
      oldStyle = 0;
    } else {
      oldStyle = old.getStyle();
    }
    // These are the style bits that only the old typeface has. Example: old BOLD_ITALIC and new
    // ITALIC leave BOLD, so fake bold is switched on.
    int fake = (oldStyle) & ~ (newType.getStyle());
    if ((fake & Typeface.BOLD) != 0) {
      ds.setFakeBoldText(true);
    }

    if ((fake & Typeface.ITALIC) != 0) {
      // A negative horizontal skew imitates italic.
      ds.setTextSkewX(-0.25f);
    }

    ds.setTypeface(newType);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, typeface);
  }
}
