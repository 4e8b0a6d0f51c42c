/*
 * Measures elapsed time on the boot-based realtime clock: nowNanos gives the start reading, and
 * elapsedMillis turns the difference from it into fractional milliseconds.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class ElapsedTime {
    /**
     * Equals 1e-6, so 2,500,000 ns becomes 2.5 ms.
     */
    public static final double nanosToMillis = 1.0d / Math.pow(10.0d, 6.0d);

    @TargetApi(17)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static double elapsedMillis(long startRealTime) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - startRealTime)) * nanosToMillis;
    }
}
