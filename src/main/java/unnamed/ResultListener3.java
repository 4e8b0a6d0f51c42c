/*
 * Callbacks that deliver either a single id or a name with its phones list.
 */
package unnamed;

import java.util.List;

public interface ResultListener3 {
    void onSingleResult(String id);
    void onListResult(String name, List<?> phones);
}
