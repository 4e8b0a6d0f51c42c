// Stand-in for Google Fit's DataSet (play-services-fitness, not served here): a daily total holds one
// data point.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final List<DataPoint> points;

    public DataSet(DataType dataType, int value) {
        points = Collections.singletonList(new DataPoint(value));
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public boolean isEmpty() {
        // Never true here; a Fit daily total with no data is empty.
        return points.isEmpty();
    }
}
