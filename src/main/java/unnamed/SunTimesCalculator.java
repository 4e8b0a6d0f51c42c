/*
 * Computes sunrise and sunset for a timestamp and position, and records whether that instant falls
 * between them. The results are stored in the public fields, not returned.
 */
package unnamed;

public class SunTimesCalculator {

    public int state;
    public long sunriseMillis, sunsetMillis;

    public static SunTimesCalculator instance;

    public void computeTimes(long timestamp, double latitude, double longitude) {

        long addToLimit = 946728000000L;         // 2000-01-01 12:00 UTC
        float noonDay = 0.0009f;
        long limit = 86400000;                   // No of milliseconds per day
        double zenith = -0.10471975803375244;    // -6 degree zenith
        final int DAY = 0;                       // Denotes Day time
        final int NIGHT = 1;

        // Time is measured in days, possibly fractional, since the reference instant; the results
        // are converted back to epoch milliseconds the same way.
        float ts = (timestamp - addToLimit) / (float) (limit);
        double ch = zenith;

        float j2 = 0.01720197f * ts + 6.24006f;
        double j2d = j2;
        double j4 = 0.03341960161924362 * Math.sin(j2d);
        double j6 = 0.00034906598739326 * Math.sin(2 * j2d);
        double j8 = 5.236000106378924E-6 * Math.sin(j2 * 3f);
        double j10 = j2d + j4 + j6 + j8 + 1.796593063d + Math.PI;
        double m1 = -longitude / 360;
        double j12 = noonDay + Math.round(ts - noonDay - m1);
        double j13 = j12 + m1;
        double j15 = j13 + 0.0053d * Math.sin(j2d) + (-0.0069d * Math.sin(2 * j10));
        double j17 = Math.sin(j10) * Math.sin(0.4092797040939331);
        double j18 = Math.asin(j17);
        double j19 = 0.01745329238474369 * latitude;
        double j21 = (Math.sin(ch)) - (Math.sin(j19) * Math.sin(j18));
        double j22 = Math.cos(j19);
        double j24 = (Math.cos(j18));
        double j26 = j21 / (j22 * j24);

        // acos has no solution outside (-1, 1). At 1 or above the state is night, and at -1 or
        // below it is day; both times are -1 in either case.
        if (j26 >= 1) {
            state = NIGHT;
            sunriseMillis = -1;
            sunsetMillis = -1;
            return;
        } else if (j26 <= -1) {
            state = DAY;
            sunsetMillis = -1;
            sunriseMillis = -1;
            return;
        }

        // Half the span between the two times, as a fraction of a day; sunset and sunrise lie that
        // far after and before j15. For example, j15 = 0.5 and j29 = 0.25 give sunset 0.75 days
        // (64,800,000 ms) and sunrise 0.25 days (21,600,000 ms) after the reference instant.
        double j29 = (float) (Math.acos(j26) / (2 * Math.PI));

        sunsetMillis = (long) Math.round((j15 + j29) * (limit)) + addToLimit;
        sunriseMillis = ((long) Math.round((j15 - j29) * (limit)) + addToLimit);

        // A timestamp exactly equal to either time counts as night.
        if (sunriseMillis < timestamp && sunsetMillis > timestamp) {
            state = DAY;
        } else {
            state = NIGHT;
        }
    }
}
