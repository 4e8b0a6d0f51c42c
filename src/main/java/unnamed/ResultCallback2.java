/*
 * Functional callback that receives a data source info, three BaseCalendar values and a list of
 * BaseCalendar values in one call.
 */
package unnamed;

import java.util.List;

@FunctionalInterface
public interface ResultCallback2 {

    public abstract void accept(DataSourceInfo dataSourceInfo,
                                BaseCalendar baseCalendar,
                                BaseCalendar baseCalendar2,
                                BaseCalendar baseCalendar3,
                                List<BaseCalendar> baseCalendar4);
}
