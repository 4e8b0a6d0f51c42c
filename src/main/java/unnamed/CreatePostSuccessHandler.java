/*
 * Error callback for a DetailViewModel: it clears the loading flag, passes the Throwable to
 * handleError, and only then raises isError.
 */
package unnamed;

public final class CreatePostSuccessHandler<T> implements ee3 {
    public final DetailViewModel presenter;

    @Override
    public void f(Object o) {
        // The argument is cast to Throwable, so any other type fails with ClassCastException.
        Throwable t = (Throwable) o;
        this.presenter.isLoading.j(Boolean.FALSE);
        this.presenter.handleError(t);
        this.presenter.isError.j(Boolean.TRUE);
    }

    public CreatePostSuccessHandler(DetailViewModel presenter) {
        this.presenter = presenter;
    }
}
