/*
 * Abstract base that provides a shared empty instance and an empty nested interface.
 */
package unnamed;

public abstract class AbstractPlaceholder {
   public static final AbstractPlaceholder Empty = new AbstractPlaceholder() {
   };

   public interface Placeholder {
   }
}
