/*
 * Forwards a received value, cast to Throwable, to the onError method of the DetailViewModel held
 * as target, with kind choosing the branch.
 */
package unnamed;

public final class ErrorForwarder<T> implements ee3 {

    public final int kind;
    public final Object target;

    public ErrorForwarder(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void f(Object o) {
        // Kinds 0 and 1 take the same path; any other kind reaches throw null, which raises a
        // NullPointerException.
        switch (kind) {
            case 0:
                ((DetailViewModel) target).onError((Throwable) o);
                return;
            case 1:
                Throwable e = (Throwable) o;
                DetailViewModel detailViewModel = (DetailViewModel) target;
                detailViewModel.onError(e);
                return;
            default:
                throw null;
        }
    }


}
