/*
 * Reacts to an error sent to this observer on the detail view model: it sets loading to false,
 * passes the Throwable to handleError, then sets errorShown to true.
 */
package unnamed;

public final class ViewModelFailureObserver<T> implements ee3 {
    public final DetailViewModel viewModel;

    public ViewModelFailureObserver(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public void f(Object obj) {
        // Anything other than a Throwable fails this cast before any state changes.
        Throwable error = (Throwable) obj;
        this.viewModel.loading.j(Boolean.FALSE);
        DetailViewModel detailViewModel = this.viewModel;
        detailViewModel.handleError(error);
        this.viewModel.errorShown.j(Boolean.TRUE);
    }
}
