package unnamed;

public interface SchedulerProvider {

    /**
     * Returns a ScheduleResult on each call.
     */
    ScheduleResult provide();
}
