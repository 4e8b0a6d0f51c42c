/*
 * Passes each received Throwable to the receiver's handleError, casting the receiver to
 * PostViewModel2. Ids 0 and 1 share this path; any other id throws NullPointerException.
 */
package unnamed;

/**
 * Throwable consumer
 */
public final class ThrowableConsumer<T> implements Consumer {
    public final int switchId;
    public final Object receiver;

    public ThrowableConsumer(int i, Object obj) {
        this.switchId = i;
        this.receiver = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchId) {
            case 0:
            case 1:
                Throwable th = (Throwable) obj;
                ((PostViewModel2) this.receiver).handleError(th);
                return;
            default:
                throw null;
        }
    }
}
