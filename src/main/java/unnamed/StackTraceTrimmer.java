/*
 * Shortens a stack trace to at most maxFrames entries, keeping frames from both ends and dropping
 * the middle.
 */
package unnamed;

public class StackTraceTrimmer implements StackTraceFilter {
   public final int maxFrames;

   public StackTraceTrimmer(int maxFrames) {
      this.maxFrames = maxFrames;
   }

   // Keeps the first and last frames, dropping the middle when the trace is too long
   @Override
   public StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
      int length = elements.length;
      int maxFrames = this.maxFrames;
      // A trace within the limit is returned as the same array, not a copy.
      if(length <= maxFrames) {
         return elements;
      }
      else {
         // Odd limits favor the head: maxFrames 5 on a 10-frame trace keeps frames 0-2 and 8-9.
         int tailCount = maxFrames / 2;
         int headCount = maxFrames - tailCount;
         StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
         System.arraycopy(elements, 0, trimmed, 0, headCount);
         System.arraycopy(elements, elements.length - tailCount, trimmed, headCount, tailCount);
         return trimmed;
      }
   }
}
