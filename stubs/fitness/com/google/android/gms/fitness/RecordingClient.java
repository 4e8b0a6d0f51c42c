// Stand-in for Google Fit's RecordingClient (play-services-fitness, not served here): it keeps which
// data types are subscribed on this device; there is no Fit service to record them.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class RecordingClient {
    static final RecordingClient DEVICE = new RecordingClient();

    private final Set<DataType> subscriptions = new HashSet<>();

    /** Starts recording the data type. */
    public synchronized Task<Void> subscribe(DataType dataType) {
        subscriptions.add(dataType);
        return Tasks.forResult(null);
    }

    synchronized boolean isSubscribed(DataType dataType) {
        return subscriptions.contains(dataType);
    }

    /** Stops recording the data type; fails when it was not subscribed. */
    public synchronized Task<Void> unsubscribe(DataType dataType) {
        if (!subscriptions.remove(dataType)) {
            return Tasks.forException(new IllegalStateException("Not subscribed to " + dataType.getName()));
        }
        return Tasks.forResult(null);
    }
}
