/*
 * Removes back-to-back repeats of the same run of frames, such as recursion loops.
 * filterStackTrace walks the array once and keeps each frame's most recent index in a map. When a
 * frame recurs, the static equals helper checks whether the frames since then repeat immediately.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A StackTraceElement filter that collapses consecutively repeated runs of stack trace lines,
 * keeping at most {@code maxRepeatCount} copies of each run.
 */
public class StackTraceDeduplicator implements StackTraceFilter {

    public final int maxRepeatCount;

    public StackTraceDeduplicator(int maxRepeatCount) {
        this.maxRepeatCount = maxRepeatCount;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraces) {
        int maxRepeatCount = this.maxRepeatCount;

        final Map<StackTraceElement, Integer> indexOf = new HashMap<>();
        StackTraceElement[] result = new StackTraceElement[stackTraces.length];
        int resultIndex = 0;
        int count = 1;
        for (int i = 0; i < stackTraces.length; i++) {
            StackTraceElement current = stackTraces[i];
            int currentIndex = i;
            Integer prevIndex = indexOf.get(current);
            // A repeat needs the run from prevIndex up to i to recur right after i and to fit in
            // the array. With A,B,A,B,A,B and maxRepeatCount 2, i=2 copies A,B, and i=4 drops the
            // third copy, giving A,B,A,B.
            if (prevIndex != null
                    && i + i - prevIndex <= stackTraces.length
                    && equals(stackTraces, prevIndex, i, i - prevIndex)) {
                int skipped = i - prevIndex;
                if (count < maxRepeatCount) {
                    System.arraycopy(stackTraces, i, result, resultIndex, skipped);
                    resultIndex += skipped;
                    ++count;
                }
                // The run is skipped whether or not it was copied; the loop's own increment
                // supplies the last step.
                i += skipped - 1;
            } else {
                result[resultIndex++] = stackTraces[i];
                count = 1;
            }
            indexOf.put(current, currentIndex);
        }
        StackTraceElement[] r = new StackTraceElement[resultIndex];
        System.arraycopy(result, 0, r, 0, resultIndex);
        // When nothing was removed, the original array is returned instead of the copy.
        return resultIndex < stackTraces.length ? r : stackTraces;
    }

    /** Return true if {@code count} entries starting at {@code a} and {@code b} are equal. */
    private static boolean equals(StackTraceElement[] array, int a, int b, int count) {
        for (int i = 0; i < count; ++i) {
            if (!array[a + i].equals(array[b + i])) {
                return false;
            }
        }
        return true;
    }
}
