/*
 * Reacts to an error sent to this observer: it clears the post view model's loading flag, passes
 * the Throwable to handleError, then clears the posting flag.
 */
package unnamed;

public final class ErrorObserver<T> implements ee3 {
    public final PostViewModel2 viewModel;

    public ErrorObserver(PostViewModel2 postViewModel2) {
        this.viewModel = postViewModel2;
    }

    @Override
    public void f(Object obj) {
        PostViewModel2 postViewModel2 = this.viewModel;
        postViewModel2.loading.j(Boolean.FALSE);
        postViewModel2.handleError((Throwable) obj);
        postViewModel2.posting.j(Boolean.FALSE);
    }
}
