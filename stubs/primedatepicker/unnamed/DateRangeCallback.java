// Stand-in for the PrimeDatePicker library (not served here): its range pick callback.
package unnamed;

/** Told the first and last day of the range once both are picked. */
public interface DateRangeCallback extends ResultData {
    void onDatesSet(BaseCalendar startCalendar, BaseCalendar endCalendar);
}
