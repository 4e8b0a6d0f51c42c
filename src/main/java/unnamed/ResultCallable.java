/*
 * Shared continuation that ignores the finished task and returns
 * MessagingIntentHandler.getServiceNotFoundCode().
 */
package unnamed;

public final class ResultCallable implements Continuation {
    public static final Continuation INSTANCE = new ResultCallable();

    @Override
    public final Object call(Task task) throws Exception {
        return MessagingIntentHandler.getServiceNotFoundCode();
    }
}
