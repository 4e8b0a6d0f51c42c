/*
 * Single-method callback that receives a CalendarDate and two int values.
 */
package unnamed;

@FunctionalInterface
public interface DateChangeListener {
    void onChanged(CalendarDate date, int first, int second);
}
