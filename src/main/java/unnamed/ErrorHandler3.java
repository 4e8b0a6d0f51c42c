/*
 * Takes a Throwable in f, publishes an ERROR Resource carrying its localized message to the
 * presenter's errorLiveData, and passes false to isLoading.
 */
package unnamed;

public final class ErrorHandler3<T> implements ee3 {
    public final PostPresenter viewModel;

    public ErrorHandler3(PostPresenter postPresenter) {
        viewModel = postPresenter;
    }

    @Override
    public void f(Object o) {
        Throwable th = (Throwable) o;
        viewModel.errorLiveData.j(new Resource<>(Status2.ERROR, th.getLocalizedMessage(), null));
        viewModel.isLoading.j(false);
    }
}
