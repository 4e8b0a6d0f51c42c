/*
 * Turns an object into text by passing it to a JsonWriter2 built from the builder's object and
 * value encoders, fallback encoder and null-skipping flag.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class ObjectSerializer implements TextEncoder {
  public final JsonEncoderBuilder config;

  public ObjectSerializer(final JsonEncoderBuilder config) {
    this.config = config;
  }

  public String serialize(final Object object) {
    final StringWriter out = new StringWriter();
    // Any IOException is dropped, so the result holds whatever text was written before it.
    try {
      writeTo(object, out);
    } catch (IOException ignored) {
    }
    return out.toString();
  }

  public void writeTo(final Object object, final Writer writer) throws IOException {
    final JsonWriter2 jsonWriter = new JsonWriter2(writer, config.objectEncoders,
        config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
    jsonWriter.writeValue(object, false);
    jsonWriter.finish();
    jsonWriter.output.flush();
  }
}
