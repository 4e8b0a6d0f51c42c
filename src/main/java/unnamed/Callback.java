/*
 * One action with no arguments and no result, for callers to run later.
 */
package unnamed;

public interface Callback {
  public void run();
}
