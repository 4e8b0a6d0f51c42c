/*
 * Lookup that checks whether a message class is supported and resolves its ClassInfo.
 */
package unnamed;

public interface fa1 {
  boolean isSupported(Class<?> messageType);

  ClassInfo resolve(Class<?> messageType);
}
