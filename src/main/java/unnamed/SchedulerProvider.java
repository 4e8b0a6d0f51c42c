package unnamed;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    /**
     * The scheduler calls run on (callers subscribe on it and observe on the main thread).
     */
    Scheduler io();
}
