/*
 * Moves a date to a target weekday, forward when the low bit of mode is clear and backward when it
 * is set. Modes 0 and 1 keep a date already on that weekday, while other modes always step 1 to 7
 * days.
 */
package unnamed;

public final class DayOfWeekAdjuster implements Transformer {
    public final int mode;
    public final int dayOfWeekValue;

    public DayOfWeekAdjuster(int mode, Weekday dayOfWeek, AccessMarker marker) {
        FileUtils2.requireNonNull(dayOfWeek, "dayOfWeek");
        this.mode = mode;
        this.dayOfWeekValue = dayOfWeek.getValue();
    }

    @Override
    public RequestBuilder transform(RequestBuilder temporal) {
        int calDow = temporal.get(CalendarField.DAY_OF_WEEK);
        // Only modes below 2 return a date unchanged; modes 2 and 3 fall through, so a date
        // already on the target day moves a full week.
        if (mode < 2 && calDow == dayOfWeekValue) {
            return temporal;  // very efficient rejection of matches
        }
        if ((mode & 1) == 0) {  // query the next week
            int daysDiff = calDow - dayOfWeekValue;
            // Example: a current weekday value of 3 with target 5 gives daysDiff -2, so it adds 2
            // days; a current and target of 3 in mode 2 gives daysDiff 0, so it adds 7.
            return temporal.plus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, UnitKind.DAYS);
        } else {  // query the previous week
            int daysDiff = dayOfWeekValue - calDow;
            // Mirrors the forward case: a current value of 5 with target 3 gives daysDiff -2 and
            // subtracts 2 days, and equal days subtract 7.
            return temporal.minus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, UnitKind.DAYS);
        }
    }

}
