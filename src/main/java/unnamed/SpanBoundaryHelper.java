/*
 * Declares how to find span start and end positions in Spanned text, and how to test characters
 * and ranges against an implementation's rules.
 */
package unnamed;

import android.text.Spanned;

public interface SpanBoundaryHelper {
  int findSpanStart(Spanned text, int spanStart);

  int findSpanEnd(Spanned text, int spanEnd);

  boolean isBreakChar(char c);

  boolean isAllowedChar(char c);

  boolean isAllowedRange(Spanned text, int start, int end);
}
