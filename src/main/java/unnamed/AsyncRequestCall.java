/*
 * Runnable task that writes its request through the owner listener's connection writer; on an
 * IOException it passes that connection to FrameConnection.failConnection instead of rethrowing.
 */
package unnamed;

import java.io.IOException;

public class AsyncRequestCall extends NamedRunnable {
  public final FrameConnection.Listener owner;
  public final IndexedIntTable request;

  public AsyncRequestCall(FrameConnection.Listener Listener, String format, Object[] args, IndexedIntTable request) {
    super(format, args);
    this.owner = Listener;
    this.request = request;
  }

  @Override public void execute() {
    try {
      owner.connection.writer.write(request);
    } catch (IOException e) {
      FrameConnection.failConnection(owner.connection);
    }
  }
}
