/*
 * Holds a non-null value whose presence marks the object as live, and dispose clears it atomically
 * and runs it as a Runnable.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    public DisposableReference(T value) {
        super(value);
        // Null is rejected because a null reference already means disposed.
        ObjectHelper.requireNonNull(value, "value is null");
    }

    public final boolean isDisposed() {
        return this.get() == null;
    }

    @Override
    public final void dispose() {
        if (this.get() != null) {
            // getAndSet hands the value to only one of any concurrent callers, so the action runs
            // at most once.
            T value = this.getAndSet(null);
            if (value != null) {
                // The held value is the action to run on disposal.
                ((Runnable) value).run();
            }
        }
    }
}
