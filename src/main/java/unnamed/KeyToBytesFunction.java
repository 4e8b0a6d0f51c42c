/*
 * Turns a Report into the UTF-8 bytes of the text from the shared encoder; input of any other type
 * fails the cast.
 */
package unnamed;

import java.nio.charset.Charset;

public final class KeyToBytesFunction implements ValueTransformer {
  public static final KeyToBytesFunction INSTANCE = new KeyToBytesFunction();

  @Override
  public Object transform(Object value) {
    Report key = (Report) value;
    return ReportEncoding.ENCODER.encode(key).getBytes(Charset.forName("UTF-8"));
  }
}
