/*
 * Fluent writer: name and value each return a writer for chaining.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriter
{
    JsonWriter name(String str) throws IOException;

    JsonWriter value(boolean bool) throws IOException;
}
