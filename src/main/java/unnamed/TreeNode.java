/*
 * Lifecycle contract: start, stop, clear, and running, paused or complete queries.
 */
package unnamed;

public interface TreeNode {
  void start();

  void stop();

  boolean isRunning();

  boolean isPaused();

  void clear();

  boolean isComplete();
}
