package unnamed;

import java.util.List;

/**
 * Source of component definitions; the element types are left wildcarded.
 */
public interface ComponentProvider {

    List<ComponentDefinition<?>> getComponents();

}
