/*
 * Wraps a Runnable as a task with a submission time and task context. run executes the block and
 * then calls afterTask on orgRequestCode in a finally block. It therefore runs even when the block
 * throws, and the exception still propagates.
 */
package unnamed;

public final class RunnableTask extends TaskBase {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            this.block.run();
        } finally {
            this.orgRequestCode.afterTask();
        }
    }

    @Override
    public String toString() {
        // Prints as Task[class@hex, strengthRequestCode, orgRequestCode] for the wrapped block.
        StringBuilder builder = StringUtils2.newBuilder("Task[");
        builder.append(FileUtils2.classSimpleName(this.block));
        builder.append('@');
        builder.append(FileUtils2.hexAddress(this.block));
        builder.append(", ");
        builder.append(this.strengthRequestCode);
        builder.append(", ");
        builder.append(this.orgRequestCode);
        builder.append(']');
        return builder.toString();
    }
}
