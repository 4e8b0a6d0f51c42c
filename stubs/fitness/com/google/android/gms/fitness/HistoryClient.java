// Stand-in for Google Fit's HistoryClient (play-services-fitness, not served here): there is no step
// sensor to read, so it reports the steps handed to it with countSteps (what the phone counted today).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class HistoryClient {
    static final HistoryClient DEVICE = new HistoryClient();

    private int stepsToday;

    /** The steps this device counted today (the stand-in's input: what a step sensor would report). */
    public static synchronized void countSteps(int steps) {
        DEVICE.stepsToday = steps;
    }

    /** Today's total of the data type, while it is being recorded (RecordingClient.subscribe). */
    public synchronized Task<DataSet> readDailyTotal(DataType dataType) {
        if (!RecordingClient.DEVICE.isSubscribed(DataType.TYPE_STEP_COUNT_CUMULATIVE)) {
            return Tasks.forException(new IllegalStateException("Steps are not being recorded"));
        }
        // Whatever data type is asked for, the set holds the step count; Fit totals the type asked
        // for.
        return Tasks.forResult(new DataSet(dataType, stepsToday));
    }
}
