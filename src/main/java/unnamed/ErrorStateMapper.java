/*
 * Turns an error into an ERROR resource state with no data or message, posted on the view model,
 * and returns null as the mapped value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStateMapper<T, R> implements ValueMapper {

    public final DetailViewModel viewModel;

    @Override
    public Object apply(Object value) {
        Throwable it = (Throwable) value;
        // A null throwable is rejected by Kotlin's parameter null check instead of being mapped.
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        DetailViewModel model = viewModel;
        model.resourceState.postValue(new Resource2(Status2.ERROR, null, null));
        return null;
    }

    public ErrorStateMapper(DetailViewModel viewModel) {
        super();

        this.viewModel = viewModel;
    }
}
