/*
 * List extension that adds typed insertion, raw access, copying and conversion to a plain list.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
   void addItem(AppSettings value);

   Object getRaw(int index);

   TypedList copy();

   List<?> toList();
}
