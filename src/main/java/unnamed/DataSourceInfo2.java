/*
 * Parcelable data source that exposes timestamps, pairs of long values, a snapshot and a start
 * time that can be set.
 */
package unnamed;

import android.os.Parcelable;

import java.util.Collection;

public interface DataSourceInfo2<S> extends Parcelable
{
    Collection<ValuePair<Long, Long>> getDataPoints();

    S getSnapshot();

    void setStartTime(long startTime);

    Collection<Long> getTimestamps();
}
