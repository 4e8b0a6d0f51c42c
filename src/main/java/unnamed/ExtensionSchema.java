/*
 * Abstract hooks that size a map entry and write it through a FieldWriter, per descriptor type.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends ExtensionDescriptor<T>> {
  public abstract int getEntrySize(Map.Entry<?, ?> entry);
  public abstract void writeEntry(FieldWriter writer, Map.Entry<?, ?> entry) throws IOException;
}
