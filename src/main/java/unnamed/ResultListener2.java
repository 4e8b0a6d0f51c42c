/*
 * A single-method callback that receives a list of CalendarDate results, so it can be written as a
 * lambda.
 */
package unnamed;

import java.util.List;

@FunctionalInterface
public interface ResultListener2 extends ResultData {

    void onResults(List<CalendarDate> results);
}
