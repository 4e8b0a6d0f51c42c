/*
 * Generic contract over a message type T; its methods take messages, a byte array range or a
 * CodedOutputWriter.
 */
package unnamed;

import java.io.IOException;

public interface va1<T> {
    T a();

    int b(T message);

    boolean c(T message);

    boolean d(T message, T other);

    void e(T message);

    int f(T message);

    void g(T message, byte[] data, int position, int limit, y71 registers) throws IOException;

    void h(T message, CodedOutputWriter writer) throws IOException;

    void i(T message, T other);
}
