/*
 * Base of an optional holder. The of method wraps a non-null value in PresentValue and throws a
 * NullPointerException for null.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue<T> implements Serializable
{
    public static <T> OptionalValue<T> of(final T t) {
        if (t == null) {
            throw null;
        }
        return new PresentValue<T>(t);
    }

    public abstract boolean isPresent();

    public abstract T get();
}
