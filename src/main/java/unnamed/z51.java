/*
 * Caches the result of the wrapped supplier f. The first call of a() runs f once and stores its
 * value, and later calls return the stored value. The flag g and the value h are transient, so a
 * deserialised copy starts empty and calls f again.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class z51<T>
        implements x51<T>, Serializable {

    public transient volatile boolean g;

    @NullableDecl
    public transient T h;

    public final x51<T> f;

    public z51(x51<T> f) {
        if (f == null) {
            throw null;
        }
        this.f = f;
    }

    @Override
    public final T a() {
        // The volatile write of g comes after h is set, so a thread that reads g as true also sees
        // h.
        if (!this.g) {
            synchronized (this) {
                if (!this.g) {
                    // If f.a() throws, g stays false and the next call tries again.
                    T t = this.f.a();
                    this.h = t;
                    // A null result is cached too, because only g decides whether f has run.
                    this.g = true;
                    return t;
                }
            }
        }
        return this.h;
    }

    @Override
    public final String toString() {
        Object value;
        if (this.g) {
            String s = String.valueOf(this.h);
            // 25 is the length of "<supplier that returned " plus ">". For example, a cached 5
            // prints as "Suppliers.memoize(<supplier that returned 5>)".
            value = StringUtils2.concatSized(s.length() + 25, "<supplier that returned ", s, ">");
        } else {
            value = this.f;
        }
        String s = String.valueOf(value);
        return StringUtils2.concatSized(s.length() + 19, "Suppliers.memoize(", s, ")");
    }
}
