/*
 * Drains a task queue on its own thread, handling each removed task until the thread is
 * interrupted.
 */
package unnamed;

public class TaskQueueWorker implements Runnable {
    public final TaskQueue taskQueue;

    public TaskQueueWorker(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public void run() {
        TaskQueue taskQueue = this.taskQueue;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                taskQueue.handle((TaskQueue.QueuedTask) taskQueue.queue.remove());
            } catch (InterruptedException e) {
                // Restoring the interrupt flag ends the loop at its next check, because catching
                // the exception cleared it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
