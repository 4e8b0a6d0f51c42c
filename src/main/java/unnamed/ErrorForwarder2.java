/*
 * Callback that casts its argument to Throwable and passes it straight to the PostViewModel2's
 * handleError, changing nothing else.
 */
package unnamed;

public final class ErrorForwarder2<T> implements ee3 {
    public final PostViewModel2 target;

    @Override
    public void f(Object o) {
        Throwable t = (Throwable) o;
        this.target.handleError(t);
    }

    public ErrorForwarder2(PostViewModel2 target) {
        this.target = target;
    }
}
