/*
 * Wraps a delegate supplier so its a() runs only until it first succeeds; that result is cached
 * and returned by every later call, and the delegate reference is dropped afterwards.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier<T> implements x51<T> {
    public volatile x51<T> delegate;
    public volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    public T value;

    public MemoizingSupplier(x51<T> delegate) {
        // A null delegate is rejected at construction rather than on first use.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override
    public final T a() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If delegate.a() throws, initialized stays false and the delegate is kept, so
                    // the next call retries; value is set before initialized so a reader seeing
                    // true also sees the value.
                    T t = delegate.a();
                    value = t;
                    initialized = true;
                    // Release the delegate to GC.
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // A null delegate means the value was already computed, so the text describes the supplier
        // that returned the cached value instead of the delegate.
        Object whenConstructing = delegate;
        if (whenConstructing == null) {
            String valueString = String.valueOf(value);
            whenConstructing = StringUtils2.concat(valueString.length() + 25, "<supplier that returned ", valueString, ">");
        }
        String delegateString = String.valueOf(whenConstructing);
        return StringUtils2.concat(delegateString.length() + 19, "Suppliers.memoize(", delegateString, ")");
    }
}
