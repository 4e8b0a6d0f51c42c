package unnamed;

/**
 * Transforms a stack trace into another one.
 */
public interface StackTraceFilter {
  /**
   * Returns a stack trace derived from the given elements.
   */
  StackTraceElement[] filterStackTrace(StackTraceElement[] element);
}
